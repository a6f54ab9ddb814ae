/*
 * Suspending wrapper that passes pageNum, pageSize and groupId straight to
 * httpRequestCoroutine.getTotalChaseRank and returns the BaseResponse of ShortVideoListBean
 * without inspecting it.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShortVideoListBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getTotalChaseRankRequest(pageNum: Int, pageSize: Int, groupId: Int)
        :BaseResponse<ShortVideoListBean> {
            return httpRequestCoroutine.getTotalChaseRank(pageNum,pageSize,groupId)
        }
