/*
 * Exposes the sign-status fetch as an extension on CoroutineScope, for callers inside a scope.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.data.model.bean.AlipaySignStatusBean
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.requestAlipaySignStatus(): ApiResponse<AlipaySignStatusBean> {
    // Awaiting right after async makes this behave like a direct call.
    return async { fetchAlipaySignStatus() }.await()
}
