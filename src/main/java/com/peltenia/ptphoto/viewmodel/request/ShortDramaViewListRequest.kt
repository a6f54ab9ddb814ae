/*
 * Suspending wrapper that passes pageNum and pageSize unchanged to
 * httpRequestCoroutine.getShortDramaViewList and returns its BaseResponse as is, adding no checks.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShortVideoListBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine

import me.hgj.jetpackmvvm.network.BaseResponse

internal suspend fun fetchShortDramaViewList(
    pageNum: Int,
    pageSize: Int
): BaseResponse<ShortVideoListBean> =
    httpRequestCoroutine.getShortDramaViewList(pageNum, pageSize)
