/*
 * Sends the user's answer result to the server by forwarding all seven arguments, in the same
 * order, to reportUserAnswerDataReportData1 in a child coroutine and returning its UserCashInfo
 * response.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.home.play.entity.UserCashInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 回传答题情况
 */
suspend fun reportUserAnswerData2(
    answerResults: Int,
    answerTime: Long,
    isGuideGesture: Int,
    isRedPacket: Int,
    answerId: Long,
    sceneType: Int,
    doubleReward: Int
): ApiResponse<UserCashInfo> =
        coroutineScope {
            val deferred1 = async {
                reportUserAnswerDataReportData1(
                    answerResults,
                    answerTime,
                    isGuideGesture,
                    isRedPacket,
                    answerId,
                    sceneType,
                    doubleReward
                )
            }
            // Only one child runs and coroutineScope waits for it, so the call behaves like a
            // direct sequential request.
            deferred1.await()
        }
