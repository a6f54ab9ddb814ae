/*
 * Requests an Alipay sign response for an id and attach amount, with the network call moved onto
 * the IO dispatcher.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.CheckInResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun alipaySign2(id: Int, attachAmount: Int): ApiResponse<CheckInResp> =
    withContext(Dispatchers.IO) {
        // apiService() is looked up inside the IO block, so that lookup also runs off the caller's
        // thread.
        return@withContext apiService().alipaySign(id, attachAmount)
    }
