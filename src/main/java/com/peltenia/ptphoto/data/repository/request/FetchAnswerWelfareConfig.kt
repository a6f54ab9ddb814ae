/*
 * Fetches the answer welfare configuration through apiService and returns its ApiResponse to the
 * suspending caller.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.AnswerWelfareBean
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun getAnswerWelfareConfig(): ApiResponse<AnswerWelfareBean> = coroutineScope {
    val answerConfig = async {
        apiService.answerWelfareConfig()
    }
    // Awaiting at once keeps this sequential, and request failures propagate out.
    answerConfig.await()
}
