package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.getApiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.home.play.entity.UserCashInfo

/**
 * 回传答题情况
 */
suspend fun reportUserAnswerDataReportData1(
    answerResults: Int,
    answerTime: Long,
    isGuideGesture: Int,
    isRedPacket: Int,
    answerId: Long,
    sceneType: Int,
    doubleReward: Int
): ApiResponse<UserCashInfo> =
    getApiService().reportUserAnswerData(
        answerResults,
        answerTime,
        isGuideGesture,
        isRedPacket,
        answerId,
        sceneType,
        doubleReward
    )
