/*
 * Fetches new task data for a days type without running the request on the calling thread.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.WxTaskNewBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun choseWxTaskNew(daysType: Int): ApiResponse<WxTaskNewBean> =
    withContext(Dispatchers.IO) {
        apiService().fetchWxTaskNew(daysType)
    }
