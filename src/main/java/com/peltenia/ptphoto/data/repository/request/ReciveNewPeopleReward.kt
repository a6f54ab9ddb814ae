/*
 * Requests the new-people reward for the given type and doubleReward values and returns the
 * wrapped response.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.NewPeopleRewardBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.reciveNewPeopleReward(
    type: Int,
    doubleReward: Int
): ApiResponse<NewPeopleRewardBean> =
    async {
        apiService().newPeopleReward(type, doubleReward)
    }.await()
