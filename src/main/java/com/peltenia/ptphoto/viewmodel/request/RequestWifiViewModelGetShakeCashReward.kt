/*
 * Suspend extension on RequestWifiViewModel that requests the shake cash reward through the shared
 * httpRequestCoroutine.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShakeRedCashRewardBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

//获取摇一摇现金奖励
suspend fun RequestWifiViewModel.getShakeCashReward(): BaseResponse<ShakeRedCashRewardBean> {
    // The BaseResponse is handed back unwrapped, so callers check it themselves.
    return httpRequestCoroutine.getRedPacketShakeCashReward()
}
