/*
 * Fetches the lottery phone-number status in an async child of the caller's scope and awaits it at
 * once.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.LotteryPhoneStatusBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 查询手机号状态
 */
suspend fun CoroutineScope.lotteryPhoneStatus(): ApiResponse<LotteryPhoneStatusBean> = async {
    // The scope's own dispatcher is used; nothing here switches to IO.
    lotteryPhoneStatusAnswerConfig()
}.await()
