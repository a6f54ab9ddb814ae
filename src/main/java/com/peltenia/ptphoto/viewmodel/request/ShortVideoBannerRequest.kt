/*
 * Suspending wrapper that returns the BaseResponse of
 * httpRequestCoroutine.getShortVideoBannerList() unchanged, with no parameters and no added
 * handling.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShortVideoBannerListBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine

import me.hgj.jetpackmvvm.network.BaseResponse

internal suspend fun fetchShortVideoBannerList(): BaseResponse<ShortVideoBannerListBean> =
    httpRequestCoroutine.getShortVideoBannerList()
