/*
 * Forgoing a reward returns the answerConfig response; the async block is awaited at once, so it
 * acts as a direct call.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun forgoReward(): ApiResponse<Any> = coroutineScope {
    async { apiService().answerConfig() }.await()
}
