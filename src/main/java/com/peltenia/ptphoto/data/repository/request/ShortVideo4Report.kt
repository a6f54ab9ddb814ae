/*
 * Sends the short-video-4 reward report through the shared API service on the IO dispatcher and
 * returns the wrapped server response.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun shortVideo4Report(type: Int, yuanBao: Int): ApiResponse<VideoReportResponse> =
    withContext(Dispatchers.IO) {
        // Both arguments pass through unchanged; any exception from the call is rethrown by
        // withContext to the caller.
        apiService().reportShortVideo4(type, yuanBao)
    }
