/*
 * Reports a task as completed by its id and returns the server's response, making the call on the
 * IO dispatcher.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.CompleteWxTaskBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun completeWxTask(taskId: Int): ApiResponse<CompleteWxTaskBean> =
    withContext(Dispatchers.IO) {
        apiService().completeWxTask(taskId)
    }
