package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShortVideoConfig
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 获取 短视频配置
 */
suspend fun requestShortVideoConfig(): BaseResponse<ShortVideoConfig> =
    httpRequestCoroutine.getShortVideoConfig()
