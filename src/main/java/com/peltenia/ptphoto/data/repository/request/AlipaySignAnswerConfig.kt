/*
 * Fetches the Alipay sign data with one suspend call on the API service; fetchAlipaySignTask calls
 * it.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.AlipaySignBean
import com.peltenia.ptphoto.data.model.bean.ApiResponse

internal suspend fun fetchAlipaySign(): ApiResponse<AlipaySignBean> {
    return apiService().getAlipaySign()
}
