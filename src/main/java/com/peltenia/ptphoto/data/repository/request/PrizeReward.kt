/*
 * Requests a lottery result for the given type and payType by running prizeRewardAnswerConfig in
 * an async child of the caller's scope.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.WifiLotteResultBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.prizeReward(
    type: Int,payType:Int
): ApiResponse<WifiLotteResultBean> {
    val answerConfig = async {
        prizeRewardAnswerConfig(type,payType)
    }
    // The child is awaited at once, so this acts as a plain suspending call; request errors
    // surface here.
    return answerConfig.await()
}
