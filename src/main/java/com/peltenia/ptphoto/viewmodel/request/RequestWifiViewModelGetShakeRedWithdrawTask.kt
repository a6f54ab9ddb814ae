/*
 * Suspend extension fetching one shake withdrawal task by its String id through
 * httpRequestCoroutine.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShakeRedWithdrawlTaskBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 获取摇一摇现金领取任务
 */
suspend fun RequestWifiViewModel.getShakeRedWithdrawTask(taskId: String): BaseResponse<ShakeRedWithdrawlTaskBean> {
    // Here taskId is a String, unlike the Int taskId taken by the withdrawal reward request.
    return httpRequestCoroutine.getShakeRedWihdrawlTaskInfo(taskId)
}
