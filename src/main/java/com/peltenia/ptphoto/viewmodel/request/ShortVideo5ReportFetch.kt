/*
 * Suspending fetch for shortVideo5Report; the first argument is fixed at 1, so only the yuanBao
 * amount differs between calls.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine

import me.hgj.jetpackmvvm.network.BaseResponse

internal suspend fun shortVideo5ReportFetch(yuanBao: Int): BaseResponse<VideoReportResponse> {
    return httpRequestCoroutine.shortVideo5Report(1, yuanBao)
}
