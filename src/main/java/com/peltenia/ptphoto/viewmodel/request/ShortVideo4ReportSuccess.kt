/*
 * Success callback for shortVideo4Report: it sets the caller's type, isShowAnima and summed
 * yuanBao on the response, forces sceneType to 1, caches progress and addCash, lowers a cached
 * counter, publishes on videoReport, then requests the welfare config.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.LogUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse

internal class ShortVideo4ReportSuccess(
    private val type: Int,
    private val isShowAnima: Boolean,
    private val userYuanBao: Int,
    private val yuanBao: Int,
    private val viewModel: RequestHomeViewModel
) : (VideoReportResponse) -> Unit {
    override fun invoke(data: VideoReportResponse) {
        LogUtils.e(StringDecoder.decode("", ""), StringDecoder.decode("", "")+data)
        data.type=type
        data.isShowAnima=isShowAnima
        // Local sum, e.g. userYuanBao 40 plus yuanBao 5 gives 45.
        data.userHaveYuanbao=userYuanBao+yuanBao
        data.sceneType=1
        KvCache.putInt(StringDecoder.decode("", ""), data.answerProgress)
        KvCache.putDouble(StringDecoder.decode("", ""), data.addCash)

        val answerTimesCardNum = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
        // A missing entry reads as 0 and is left alone; a stored 3 becomes 2.
        if (answerTimesCardNum != 0) {
            KvCache.putInt(StringDecoder.decode("", ""), answerTimesCardNum - 1)
        }

        viewModel.videoReport.value = data
        // Called after publishing, so observers get this report before the config request starts.
        viewModel.getAnswerWelfareNewConfig()
    }
}
