/*
 * Exposes the reward-count fetch as an extension on CoroutineScope, for callers that already run
 * inside a scope.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.data.model.bean.AlipayBindingRewardNumBean
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.requestAlipayBindingRewardNum(): ApiResponse<AlipayBindingRewardNumBean> {
    // The async child is awaited at once, so the caller suspends until the response arrives.
    return async { fetchAlipayBindingRewardNum() }.await()
}
