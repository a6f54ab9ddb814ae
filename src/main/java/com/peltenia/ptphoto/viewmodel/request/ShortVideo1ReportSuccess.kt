/*
 * Success callback for the short video 1 reward report. It fills the returned response with values
 * held from the request side, stores two of its fields in KvCache, and then publishes it through
 * the view model's videoReport.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse

/**
 * ---------------------------------------------------
 * 文件功能描述：短视频1奖励上报成功返回
 * ---------------------------------------------------
 */
class ShortVideo1ReportSuccess(
    val type: Int,
    val isShowAnima: Boolean,
    val userYuanBao: Int,
    val yuanBao: Int,
    private val viewModel: RequestHomeViewModel

) : (VideoReportResponse) -> Unit {
    override fun invoke(videoReportResponse: VideoReportResponse) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "")
                .plus(videoReportResponse))
        // All fields are set before the final assignment to videoReport, so observers only receive
        // the completed object.
        videoReportResponse.type = type
        videoReportResponse.isShowAnima = isShowAnima
        // This is the yuan bao total after the reward, for example 100 held plus 20 earned gives
        // 120.
        videoReportResponse.userHaveYuanbao = userYuanBao + yuanBao
        // Short video 1 responses always carry scene type 1, whatever the server returned.
        videoReportResponse.sceneType = 1
        KvCache.apply {
            putInt(StringDecoder.decode("", ""), videoReportResponse.answerProgress)
            putDouble(StringDecoder.decode("", ""), videoReportResponse.addCash)
        }
        viewModel.videoReport.value = videoReportResponse

    }

}
