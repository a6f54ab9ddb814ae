/*
 * Requests one page of a group's hot ranking for yesterday and returns the wrapped short-video
 * list from the shared API service.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.ShortVideoListBean
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun getYesterdayHotRank(
    pageNum: Int,
    pageSize: Int,
    groupId: Int
): ApiResponse<ShortVideoListBean> = coroutineScope {
    val answerConfig = async {
        apiService().yesterdayHotRank(pageNum, pageSize, groupId)
    }
    // The single async child is awaited at once, so this behaves like a direct call and any
    // failure rethrows here.
    answerConfig.await()
}
