/*
 * Requests the V2 new-people reward with the given type and doubleReward values.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.NewPeopleRewardBean

suspend fun reciveNewPeopleRewardV2AnswerConfig(
    type: Int,
    doubleReward: Int
): ApiResponse<NewPeopleRewardBean> =
    apiService().newPeopleRewardV2(type, doubleReward)
