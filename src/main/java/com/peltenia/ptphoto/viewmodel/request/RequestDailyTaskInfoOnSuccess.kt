/*
 * Turns the daily task response into a list of EverydayWithdrawBean, caches it in KvCache and
 * publishes it to everydayWithdraw. Each entry combines per-task fields from taskInfo with
 * template fields picked by taskId from answerExtractTemplat. When taskInfo is empty, two default
 * entries for tasks 1 and 2 are built instead.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.EverydayWithdrawBean
import com.peltenia.ptphoto.data.model.bean.EverydayWithdrawDirtyData

internal class RequestDailyTaskInfoOnSuccess(private val model: RequestHomeViewModel) :
    Function1<EverydayWithdrawDirtyData, Unit> {
    override fun invoke(result: EverydayWithdrawDirtyData) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + result)
        val arrayList = arrayListOf<EverydayWithdrawBean>()
        // Only taskIds 1 and 2 are mapped. Any other id is skipped, so the list can be shorter
        // than taskInfo or even empty, and a repeated id produces repeated entries.
        if (result.taskInfo.isNotEmpty()) {
            for (everydayWithdrawBean in result.taskInfo) {
                if (everydayWithdrawBean.taskId == 1) {
                    // The template countdown is multiplied by 60 * 1000L, treating it as minutes
                    // and giving milliseconds as a Long. For example, 5 becomes 300000.
                    arrayList.add(
                        EverydayWithdrawBean(
                            result.userRightAnswerDay,
                            result.answerExtractTemplat.task1Answer,
                            everydayWithdrawBean.taskId,
                            result.answerExtractTemplat.task1AddAmount,
                            result.answerExtractTemplat.task1ExtractCountdown * 60 * 1000L,
                            everydayWithdrawBean.time,
                            everydayWithdrawBean.status,
                            everydayWithdrawBean.cash
                        )
                    )
                } else if (everydayWithdrawBean.taskId == 2) {
                    arrayList.add(
                        EverydayWithdrawBean(
                            result.userRightAnswerDay,
                            result.answerExtractTemplat.task2Answer,
                            everydayWithdrawBean.taskId,
                            result.answerExtractTemplat.task2AddAmount,
                            result.answerExtractTemplat.task2ExtractCountdown * 60 * 1000L,
                            everydayWithdrawBean.time,
                            everydayWithdrawBean.status,
                            everydayWithdrawBean.cash
                        )
                    )
                }
            }
        } else {
            // Defaults use time 0, status 1 and cash 0.0, while still taking answer, amount and
            // countdown values from the template.
            arrayList.add(
                EverydayWithdrawBean(
                    result.userRightAnswerDay,
                    result.answerExtractTemplat.task1Answer,
                    1,
                    result.answerExtractTemplat.task1AddAmount,
                    result.answerExtractTemplat.task1ExtractCountdown * 60 * 1000L,
                    0L,
                    1,
                    0.0
                )
            )
            arrayList.add(
                EverydayWithdrawBean(
                    result.userRightAnswerDay,
                    result.answerExtractTemplat.task2Answer,
                    2,
                    result.answerExtractTemplat.task2AddAmount,
                    result.answerExtractTemplat.task2ExtractCountdown * 60 * 1000L,
                    0L,
                    1,
                    0.0
                )
            )
        }
        // The list is cached before it is posted, so a reader of the cache gets the same entries
        // as observers.
        KvCache.putObject(StringDecoder.decode("", ""), arrayList)
        model.everydayWithdraw.value = (arrayList)
    }
}
