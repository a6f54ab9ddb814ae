/*
 * Fetches the new-user reward status by running newPeopleRewardStatusAnswerConfig in an async
 * child of the caller's scope and returning its response.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.NewPeopleRewardBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.newPeopleRewardStatus(
): ApiResponse<NewPeopleRewardBean> {
    val answerConfig = async {
        newPeopleRewardStatusAnswerConfig()
    }
    // Awaiting at once means no concurrency; any exception from the request is rethrown here.
    return answerConfig.await()
}
