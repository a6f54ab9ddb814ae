/*
 * Suspends on httpRequestCoroutine.getLotteryPhoneStatus and hands back its LotteryPhoneStatusBean
 * response untouched, with no retries or mapping.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.LotteryPhoneStatusBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getLotteryPhoneStatus(): BaseResponse<LotteryPhoneStatusBean> {
    return httpRequestCoroutine.getLotteryPhoneStatus()
}
