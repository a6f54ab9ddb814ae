package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 按类型获取 LowGiftYuanBao 配置
 */
suspend fun requestLowGiftYuanBaoConfig(type : Int): BaseResponse<LowGiftYuanBaoBean> =
        httpRequestCoroutine.getLowGiftYuanBaoConfig(type)
