/*
 * Loads the ranking list by running rankingListReportTask in an async child of the caller's scope.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.RankingBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.rankingList(): ApiResponse<RankingBean> {
    val reportTask = async {
        rankingListReportTask()
    }
    // Awaited immediately, so callers suspend until the response arrives; request errors are
    // rethrown here.
    return reportTask.await()
}
