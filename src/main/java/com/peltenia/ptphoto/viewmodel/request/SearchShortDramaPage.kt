/*
 * Suspends on httpRequestCoroutine.shortDramaSearch and returns the raw BaseResponse, forwarding
 * pageNum, pageSize and keyWord unchanged and in that same order.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.SearchShortVideoResultBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun searchShortDramaPage(
    pageNum: Int, pageSize: Int, keyWord: String
): BaseResponse<SearchShortVideoResultBean> {
    return httpRequestCoroutine.shortDramaSearch(pageNum, pageSize, keyWord)
}
