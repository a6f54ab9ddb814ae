/*
 * Suspend extension requesting a shake withdrawal reward for an integer task id and pay type, both
 * passed straight to httpRequestCoroutine.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShakeRedWithdrawlRewardBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 获取摇一摇现金领取奖励
 */
suspend fun RequestWifiViewModel.getShakeRedWihdrawlReward(
    taskId: Int,
    payType: Int
): BaseResponse<ShakeRedWithdrawlRewardBean> {
    // Argument order matters: taskId goes first, then payType, and since both are Int the compiler
    // cannot catch a swap.
    return httpRequestCoroutine.getShakeRedWihdrawlReward(taskId, payType)
}
