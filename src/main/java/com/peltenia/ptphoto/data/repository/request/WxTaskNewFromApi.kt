/*
 * Calls the network service's wxTaskNew endpoint and returns its response, with no dispatcher
 * switch here.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.WxTaskNewBean

suspend fun wxTaskNewFromApi(): ApiResponse<WxTaskNewBean> = apiService().wxTaskNew()
