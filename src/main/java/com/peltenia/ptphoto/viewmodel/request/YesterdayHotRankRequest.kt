/*
 * Fetches one page of yesterday's hot-rank short-video list for a group through
 * httpRequestCoroutine, and returns the raw response for the caller to unwrap.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShortVideoListBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

//请求短视频-昨日热搜榜
suspend fun RequestShortVideoViewModel.getYesterdayHotRank(pageNum: Int, pageSize: Int, groupId: Int): BaseResponse<ShortVideoListBean> {
    return httpRequestCoroutine.getYesterdayHotRank(pageNum, pageSize, groupId)
}
