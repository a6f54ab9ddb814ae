/*
 * Fetches one page of home video entries through the list-data loader, suspending the caller until
 * that response arrives.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.home.play.entity.HomeVideoEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal object HttpRequestMangerGetHomeVideoData0 {
    suspend fun load(switchData: Boolean, pageNum: Int, pageSize: Int): ApiResponse<ArrayList<HomeVideoEntity.RespData>> = coroutineScope {
        // Awaiting at once keeps the call sequential, and a failure inside is rethrown to the
        // caller.
        async {
            HttpRequestMangerGetHomeVideoDataListData.load(switchData, pageNum, pageSize)
        }.await()
    }

}
