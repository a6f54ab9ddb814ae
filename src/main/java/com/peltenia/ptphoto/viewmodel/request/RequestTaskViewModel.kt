/*
 * Calls the server through BaseViewModel's request helper and publishes the results both in this
 * model's LiveData and in the shared appViewModel. reportTask stores the returned cash balance,
 * and requestTaskConfig prepares the task list and totals its unclaimed rewards before publishing
 * it. A failure in either call only reaches u3bfOu3bfu39f0.ΟoΟΟo, so every LiveData keeps its
 * previous value.
 */
package com.peltenia.ptphoto.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfOu3bfu3bfO_2
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.data.model.bean.CurrentCashBean
import com.peltenia.ptphoto.data.model.bean.TaskConfig
import com.peltenia.ptphoto.data.model.bean.TaskConfigNewListBean
import com.peltenia.ptphoto.data.model.bean.TaskTemplateNewBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

class RequestTaskViewModel : BaseViewModel() {
    val taskConfigList = MutableLiveData<List<TaskConfig>>()
    val cashAmount = MutableLiveData<Double>()
    val taskConfigNewList = MutableLiveData<List<TaskConfigNewListBean>>()
    val taskTemplateNew = MutableLiveData<TaskTemplateNewBean?>()

    //上报任务完成
    fun reportTask(taskId: Int, cashReward: Double) {
        request(
            { httpRequestCoroutine.reportTask(taskId, cashReward) },
            {
                cashAmount.value = it.userHaveCashNum
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.userHaveCashNum
                )
                // The balance goes into a CurrentCashBean flagged true, and cashChanged is set
                // afterwards, so observers of the flag already find the new balance in
                // currentCash.
                appViewModel.currentCash.value =
                    CurrentCashBean(
                        it.userHaveCashNum,
                        true,
                    )
                appViewModel.cashChanged.value = true
            },
            {
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            })
    }

    //请求获取任务配置
    fun requestTaskConfig() {
        request(
            { httpRequestCoroutine.getTaskConfig() },
            {
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it
                )
                val taskConfig = it.taskConfig
                val completedTaskIdSet = it.completedTaskIdSet
                val todayCompletedTaskIds = completedTaskIdSet
                // Received flags are set only when u3bfOu3bfu3bfO_2.oΟΟΟΟ accepts the id set, and
                // the else branch still copies userRightAnswerDay onto every task.
                if (u3bfOu3bfu3bfO_2.oΟΟΟΟ(todayCompletedTaskIds)) {
                    // The ids form the outer loop, so userRightAnswerDay is reassigned once per id
                    // for every task, which gives the same result as a single pass.
                    for (todayId in todayCompletedTaskIds) {
                        for (task in taskConfig) {
                            if (task.id == todayId) {
                                task.hasReceived = true
                            }
                            task.userRightAnswerDay = it.userRightAnswerDay
                        }
                    }
                } else {
                    for (task in taskConfig) {
                        task.userRightAnswerDay = it.userRightAnswerDay
                    }
                }
                //检查有没有任务完成但没有被领取的
                var totalAmount = 0.0
                for (task in taskConfig) {
                    // For example, a task with receiveAnswerNum 5 and userRightAnswerDay 7 that is
                    // not received adds its showMaximumAmount, while the same task with 4 days or
                    // already received adds nothing, and an empty list gives 0.0.
                    if (task.userRightAnswerDay >= task.receiveAnswerNum && !task.hasReceived) {
                        totalAmount += task.showMaximumAmount
                    }
                }
                // The total is published before taskConfigList, so list observers already see the
                // matching unclaimed amount.
                appViewModel.unclaimedTaskAmount.value = totalAmount
                taskConfigList.value = taskConfig
            },
            {
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + it.message
                )
            })

    }
}
