/*
 * Requests the double Alipay sign response for an id; withContext(Dispatchers.IO) keeps the call
 * off the caller's thread and returns its result.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.CheckInResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun alipaySignDouble2(id: Int): ApiResponse<CheckInResp> =
    withContext(Dispatchers.IO) {
        return@withContext apiService().alipaySignDouble(id)
    }
