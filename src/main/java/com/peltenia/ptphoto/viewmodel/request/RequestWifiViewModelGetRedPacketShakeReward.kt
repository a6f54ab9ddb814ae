/*
 * Adds to RequestWifiViewModel a suspending call that returns the getRedPacketShakeReward response
 * from httpRequestCoroutine.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShakeRedCashRewardBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Takes no parameters, so every call sends the same request, and nothing is stored on the view
 * model.
 */
suspend fun RequestWifiViewModel.getRedPacketShakeReward(): BaseResponse<ShakeRedCashRewardBean> {
    return httpRequestCoroutine.getRedPacketShakeReward()
}
