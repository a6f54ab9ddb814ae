/*
 * Passes the paging arguments straight to the API service and returns its response as received.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.getApiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.ExtractBean
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 提现记录
 */
suspend fun getExtractRecord(pageNum:Int,pageSize:Int): ApiResponse<ExtractBean> = coroutineScope {
    // Neither value is checked, so zero or negative page numbers or sizes reach the service
    // exactly as given.
    val answerConfig = async {  getApiService().getExtractRecord(pageNum, pageSize) }
    answerConfig.await()
}
