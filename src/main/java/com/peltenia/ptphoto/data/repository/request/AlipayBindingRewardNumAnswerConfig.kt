/*
 * Fetches the Alipay binding reward count with one suspend call on the API service and returns its
 * response as is.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.AlipayBindingRewardNumBean
import com.peltenia.ptphoto.data.model.bean.ApiResponse

internal suspend fun fetchAlipayBindingRewardNum(): ApiResponse<AlipayBindingRewardNumBean> {
    return apiService().getAlipayBindingRewardNum()
}
