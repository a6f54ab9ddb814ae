/*
 * Runs the shake cash reward request as an async child of the caller's scope and waits for it.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.ShakeRedCashRewardBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * A failed request rethrows from await and, under a regular job, also cancels the receiver scope.
 */
suspend fun CoroutineScope.getRedPacketShakeCashReward(): ApiResponse<ShakeRedCashRewardBean> = async {
    getShakeCashRewardConfig()
}.await()
