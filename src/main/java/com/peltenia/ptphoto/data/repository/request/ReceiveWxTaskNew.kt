/*
 * Sends a task id to the API service's receive-task call and returns the wrapped response.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.ReceiveWxBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun receiveWxTaskNew(id: Int): ApiResponse<ReceiveWxBean> =
    withContext(Dispatchers.IO) {
        apiService().receiveWxTask(id)
    }
