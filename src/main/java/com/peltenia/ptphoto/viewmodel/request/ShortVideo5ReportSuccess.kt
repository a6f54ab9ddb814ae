/*
 * Success callback for shortVideo5Report: it stamps the caller's sceneType and isShowAnima on the
 * response, sets the combined yuanBao total, caches answerProgress and addCash, then posts the
 * response to videoReport, with no counter change or config request.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.LogUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse

internal class ShortVideo5ReportSuccess(
    private val sceneType: Int,
    private val userYuanBao: Int,
    private val yuanBao: Int,
    private val isShowAnima: Boolean,
    private val viewModel: RequestHomeViewModel
) : (VideoReportResponse) -> Unit {
    override fun invoke(data: VideoReportResponse) {
        LogUtils.e(StringDecoder.decode("", ""), StringDecoder.decode("", "")+data)
        data.sceneType=sceneType
        // Prior plus newly reported amount, e.g. 50 + 10 gives 60.
        data.userHaveYuanbao=userYuanBao+yuanBao
        data.isShowAnima=isShowAnima
        KvCache.putInt(StringDecoder.decode("", ""), data.answerProgress)
        KvCache.putDouble(StringDecoder.decode("", ""), data.addCash)
        // Assigned last so observers see the fields already filled in.
        viewModel.videoReport.value = data
    }
}
