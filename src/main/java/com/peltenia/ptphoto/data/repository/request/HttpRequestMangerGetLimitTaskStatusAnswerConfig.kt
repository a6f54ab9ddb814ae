/*
 * Requests the limited-time task status from the API service and returns the response as it is,
 * taking no arguments.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.getApiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.LimitedTimeTaskBean

internal object HttpRequestMangerGetLimitTaskStatusAnswerConfig {
    suspend fun load(): ApiResponse<LimitedTimeTaskBean> {
        return getApiService().getLimitTaskStatus()
    }

}
