/*
 * Suspends while httpRequestCoroutine loads the search page configuration, and returns the
 * unwrapped BaseResponse for the caller to handle.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.SearchPageConfigBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun searchPageConfigRequest(): BaseResponse<SearchPageConfigBean> = httpRequestCoroutine.getSearchPageConfig()
