/*
 * Sends the short video 2 reward report for yuanBao only, capping the scene value at 3 before the
 * repository call.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * ---------------------------------------------------
 * 文件功能描述： 领取奖励 短视频2上报（仅元宝），场景值最大为3
--------------------------------------------------
 */

suspend fun shortVideo2Report2(yuanBao: Int, sceneType: Int): BaseResponse<VideoReportResponse> {
    // For example, a scene of 4 is sent as 3, while 1 is sent as 1.
    val type = if (sceneType > 3) 3 else sceneType
    return httpRequestCoroutine.shortVideo2Report2(yuanBao, type)

}
