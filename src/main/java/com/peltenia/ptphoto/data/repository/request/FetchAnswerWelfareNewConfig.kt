/*
 * Requests the newer answer welfare configuration from apiService, suspending until its
 * ApiResponse arrives.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.AnswerWelfareConfigBean
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun getAnswerWelfareNewConfig(): ApiResponse<AnswerWelfareConfigBean> = coroutineScope {
    // The enclosing coroutineScope cancels this child when the caller is cancelled.
    val answerConfig = async {
        apiService.answerWelfareNewConfig()
    }
    answerConfig.await()
}
