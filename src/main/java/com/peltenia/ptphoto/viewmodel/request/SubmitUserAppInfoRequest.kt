package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 提交用户应用信息
 */
internal suspend fun submitUserAppInfoRequest(appInfo: String): BaseResponse<Any> =
    httpRequestCoroutine.submitUserAppInfo(appInfo)
