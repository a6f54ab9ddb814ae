package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.PlayerConfigBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 获取播放器配置
 */
suspend fun requestPlayerConfig(): BaseResponse<PlayerConfigBean> =
    httpRequestCoroutine.getPlayerConfig()
