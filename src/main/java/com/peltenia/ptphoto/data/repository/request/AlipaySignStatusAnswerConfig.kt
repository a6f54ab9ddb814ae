/*
 * Fetches the Alipay sign status with one suspend call on the API service and returns its response
 * unchanged.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.AlipaySignStatusBean
import com.peltenia.ptphoto.data.model.bean.ApiResponse

internal suspend fun fetchAlipaySignStatus(): ApiResponse<AlipaySignStatusBean> {
    return apiService().getAlipaySignStatus()
}
