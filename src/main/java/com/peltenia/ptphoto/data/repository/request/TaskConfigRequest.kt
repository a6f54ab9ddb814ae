/*
 * Fetches the task configuration through the API service inside a child coroutine of the caller's
 * scope.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.TaskReceiveBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * The caller suspends at await until the response arrives, and any exception from the call is
 * rethrown there.
 */
suspend fun CoroutineScope.getTaskConfig(): ApiResponse<TaskReceiveBean> = async {
    val response = apiService().getTaskConfig()
    return@async response
}.await()
