/*
 * Suspends while httpRequestCoroutine.reportUserAnswerData runs, forwarding all eight arguments
 * unchanged and in the same order, so this order must match that call's parameters.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine

internal suspend fun reportUserAnswerDataRequest(
    answerResults: Int,
    cashReward: Double,
    answerTime: Long,
    isGuideGesture: Int,
    isRedPacket: Int,
    answerId: Long,
    sceneType: Int,
    doubleReward: Int
) = httpRequestCoroutine.reportUserAnswerData(
    answerResults,
    cashReward,
    answerTime,
    isGuideGesture,
    isRedPacket,
    answerId,
    sceneType,
    doubleReward
)
