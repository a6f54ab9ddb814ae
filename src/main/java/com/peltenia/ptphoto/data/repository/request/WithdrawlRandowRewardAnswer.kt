/*
 * Passes type and payType unchanged to withdrawlRandowReward on apiService and returns its result.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService

suspend fun withdrawlRandowRewardAnswer(type: Int, payType: Int) = apiService().withdrawlRandowReward(type, payType)
