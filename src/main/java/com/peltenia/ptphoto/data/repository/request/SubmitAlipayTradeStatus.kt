/*
 * Submits an Alipay trade status code to the backend and returns its untyped wrapped response.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun submitAlipayTradeStatus(status: Int): ApiResponse<Any> = coroutineScope {
    // No dispatcher is given, so the request runs on the caller's dispatcher; a failure inside
    // async cancels the scope and is rethrown.
    val answerConfig: Deferred<ApiResponse<Any>> = async {
        apiService().submitAlipayTradeStatus(status)
    }
    answerConfig.await()
}
