/*
 * Suspends while httpRequestCoroutine.getShortDramaGroupDirectory runs, and returns its
 * BaseResponse unchanged so the caller does the unwrapping and error handling.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShortVideoClassfiyDirectoryBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun fetchShortDramaGroupDirectory(): BaseResponse<ShortVideoClassfiyDirectoryBean> {
    return httpRequestCoroutine.getShortDramaGroupDirectory()
}
