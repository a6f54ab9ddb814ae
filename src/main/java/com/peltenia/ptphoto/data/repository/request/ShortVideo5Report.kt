/*
 * Moves the short-video-5 reward report call onto Dispatchers.IO, so callers on the main thread do
 * not block, and returns the wrapped VideoReportResponse.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 短视频5获取收益上报
 * @param type 获取元宝类型
 * @param yuanBao 元宝数量
 */
suspend fun shortVideo5Report(type: Int, yuanBao: Int): ApiResponse<VideoReportResponse> =
    withContext(Dispatchers.IO) {
        // The caller stays suspended until this request completes.
        apiService().reportShortVideo5(type, yuanBao)
    }
