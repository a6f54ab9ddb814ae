/*
 * Fetches a LotteryPhoneResultBean response by calling httpRequestCoroutine.lotteryPhoneReward
 * with no arguments.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.LotteryPhoneResultBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getLotteryPhoneResult(): BaseResponse<LotteryPhoneResultBean> {
    // The BaseResponse goes back unchanged for the caller to inspect.
    return httpRequestCoroutine.lotteryPhoneReward()
}
