/*
 * Fetches the other YuanBao gift configuration, which takes no type, from the shared API service
 * and returns its response.
 */
package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean

//获取其他元宝配置
suspend fun lowGiftYuanBaoOtherConfig(): ApiResponse<LowGiftYuanBaoBean> {
    return apiService().getLowGiftYuanBaoOtherConfig()
}
