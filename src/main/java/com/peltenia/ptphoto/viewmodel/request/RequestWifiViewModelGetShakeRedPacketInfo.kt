/*
 * Suspend extension on RequestWifiViewModel that loads the shake red packet information through
 * httpRequestCoroutine.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShakeRedInfoBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

//获取摇一摇现金信息
suspend fun RequestWifiViewModel.getShakeRedPacketInfo(): BaseResponse<ShakeRedInfoBean> {
    // The BaseResponse comes back unchanged for the caller to inspect.
    return httpRequestCoroutine.getRedPacketShakeInfo()
}
