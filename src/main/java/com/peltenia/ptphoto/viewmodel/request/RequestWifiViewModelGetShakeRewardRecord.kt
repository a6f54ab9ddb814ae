/*
 * Suspend extension on RequestWifiViewModel that fetches the shake reward record and takes no
 * parameters.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShakeRewardRecordBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

//获取摇一摇记录
suspend fun RequestWifiViewModel.getShakeRewardRecord(): BaseResponse<ShakeRewardRecordBean> {
    // The response is returned as received, without unwrapping.
    return httpRequestCoroutine.getShakeRewardRecord()
}
