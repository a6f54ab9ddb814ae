/*
 * Calls the network API's shake reward endpoint directly; its response shares the cash reward bean
 * type.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.networkApi
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.ShakeRedCashRewardBean

suspend fun getShakeRewardConfig(): ApiResponse<ShakeRedCashRewardBean> =
        networkApi().getShakeReward()
