/*
 * Loads the limited-time task status by delegating to the answer-config loader in a child
 * coroutine and awaiting it before returning.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.LimitedTimeTaskBean
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal object HttpRequestMangerGetLimitTaskStatus {
    suspend fun load(): ApiResponse<LimitedTimeTaskBean> = coroutineScope {
        async {
            HttpRequestMangerGetLimitTaskStatusAnswerConfig.load()
        }.await()
    }

}
