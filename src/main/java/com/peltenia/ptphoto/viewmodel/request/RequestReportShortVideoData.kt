/*
 * Suspending wrapper that sends the seven whole-drama fields to
 * httpRequestCoroutine.reportShortVideoData and returns its BaseResponse unchanged. Nothing here
 * catches errors, so any exception reaches the caller.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 描述　 : 上报短剧总集信息
 */
internal suspend fun requestReportShortVideoData(
    shortDramaId: Long,//剧ID
    shortDramaTitle: String,//剧标题
    shortDramaCoverImage: String,//剧图片地址
    shortDramaStatus: Int,//剧状态
    shortDramaTotal: Int,//剧集数
    shortDramaType: String,//剧分类
    shortDramaDesc: String//剧简介

): BaseResponse<Any>{
    // The last two arguments are always empty strings, so callers of this wrapper cannot set them.
    return httpRequestCoroutine.reportShortVideoData(shortDramaId,shortDramaTitle,shortDramaCoverImage,shortDramaStatus,
        shortDramaTotal,shortDramaType,shortDramaDesc, "","")
}
