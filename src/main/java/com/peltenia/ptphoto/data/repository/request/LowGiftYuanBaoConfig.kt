/*
 * Fetches the YuanBao gift configuration for the given type from the shared API service; the type
 * is passed through as given.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean

//按类型获取元宝配置
suspend fun lowGiftYuanBaoConfig(type: Int): ApiResponse<LowGiftYuanBaoBean> {
    return apiService().getLowGiftYuanBaoConfig(type)
}
