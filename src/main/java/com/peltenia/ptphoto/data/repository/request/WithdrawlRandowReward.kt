/*
 * Requests the withdrawal random reward for a type and pay type inside the caller's coroutine
 * scope.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.WithdrawlRandowResultBean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * async starts a child of the receiver scope and await suspends until it ends, rethrowing any
 * failure; both arguments pass through unchanged.
 */
suspend fun CoroutineScope.getWithdrawlRandowReward(
    type: Int, payType: Int
): ApiResponse<WithdrawlRandowResultBean> = this.async { withdrawlRandowRewardAnswer(type, payType) }.await()
