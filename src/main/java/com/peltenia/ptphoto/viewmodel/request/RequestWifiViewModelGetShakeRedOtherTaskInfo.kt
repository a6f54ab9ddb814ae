/*
 * Suspend extension on RequestWifiViewModel that fetches the shake feature's other-task
 * information via httpRequestCoroutine.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShakeRedOtherTaskInfoBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

//获取摇一摇现金其他奖励信息
suspend fun RequestWifiViewModel.getShakeRedOtherTaskInfo(): BaseResponse<ShakeRedOtherTaskInfoBean> {
    // The BaseResponse is returned unchecked to the caller.
    return httpRequestCoroutine.getShakeRedOtherTaskInfo()
}
