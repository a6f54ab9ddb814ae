/*
 * Calls alipaySignDoubleV2 directly, without switching dispatcher, so it runs on whatever context
 * the caller suspends in.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.CheckInResp

suspend fun alipaySignDoubleV2Inner(id: Int): ApiResponse<CheckInResp> = apiService().alipaySignDoubleV2(id)
