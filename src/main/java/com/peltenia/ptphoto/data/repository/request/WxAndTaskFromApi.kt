/*
 * Calls the network service's wxAndTask endpoint; getWxAndTask runs it on the IO dispatcher.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.WxAndTaskBean

suspend fun wxAndTaskFromApi(): ApiResponse<WxAndTaskBean> = apiService().wxAndTask()
