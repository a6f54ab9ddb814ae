/*
 * Suspending wrapper for the unlock report. It takes the same nine parameters as
 * requestReportShortVideoSeeData but sends them to
 * httpRequestCoroutine.reportShortVideoUnLockData. It returns that BaseResponse unchanged, and
 * nothing here catches errors, so any exception reaches the caller.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

internal suspend fun requestReportShortVideoUnLockData(shortDramaId: Long,//剧ID
                                                       shortDramaTitle: String,//剧标题
                                                       shortDramaCoverImage: String,//剧图片地址
                                                       shortDramaStatus: Int,//剧状态
                                                       shortDramaTotal: Int,//剧集数
                                                       shortDramaCurrent: Int,//当前集数
                                                       shortDramaType: String,//剧分类
                                                       shortDramaDesc: String,//剧简介
                                                       shortDramaUnlock: Int//是否解锁
):BaseResponse<Any>{
    // As in the see-data call, two empty strings go between shortDramaDesc and shortDramaUnlock.
    // Keep that position if either service signature changes.
    return httpRequestCoroutine.reportShortVideoUnLockData(shortDramaId,shortDramaTitle,shortDramaCoverImage,shortDramaStatus,
        shortDramaTotal,shortDramaCurrent,shortDramaType,shortDramaDesc, "","",shortDramaUnlock)
}
