/*
 * Suspend wrapper that forwards the short video 1 reward report, with its type, cash reward and
 * yuanBao amount, unchanged to httpRequestCoroutine and returns that call's BaseResponse.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * ---------------------------------------------------
 * 文件功能描述： 领取奖励 短视频1上报
--------------------------------------------------
 */

suspend fun shortVideo1Report(type: Int, cashReward: Double, yuanBao: Int): BaseResponse<VideoReportResponse> {
    return httpRequestCoroutine.shortVideo1Report(type, cashReward, yuanBao)
}
