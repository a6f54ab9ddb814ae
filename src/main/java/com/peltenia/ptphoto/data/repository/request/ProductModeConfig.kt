/*
 * Fetches the product mode configuration from the API service and returns its wrapped response.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.utils.sf.SfModeConfigBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.productModeConfigAnswerConfig(): ApiResponse<SfModeConfigBean> =
    async {
        apiService().productModeConfig()
    }.await()
