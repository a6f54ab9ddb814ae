/*
 * Calls the API service for the ingots withdrawal configuration and returns its response
 * unchanged, with no parameters.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.getApiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean

internal object HttpRequestMangerGetIngotsWithdrawConfigInner {
    suspend fun load(): ApiResponse<IngotsWithdrawBean> {
        return getApiService().getIngotsWithdrawConfig()
    }

}
