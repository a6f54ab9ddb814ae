/*
 * Suspend extension requesting an other-task reward for a task id; the result uses the same bean
 * type as the shake cash reward.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShakeRedCashRewardBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

//获取摇一摇现金其他任务奖励
suspend fun RequestWifiViewModel.getShakeRedOtherTaskReward(taskId: String): BaseResponse<ShakeRedCashRewardBean> {
    // taskId is forwarded unchanged, with no empty or format check here.
    return httpRequestCoroutine.getShakeRedOtherTaskReward(taskId)
}
