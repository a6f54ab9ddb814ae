/*
 * Calling CommonBeforeConfigRequest() inside a coroutine suspends on
 * httpRequestCoroutine.getCommonBeforeConfig() and returns its BaseResponse directly, adding no
 * handling of its own.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.commonBeforeConfigBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

object CommonBeforeConfigRequest {
    suspend operator fun invoke(): BaseResponse<commonBeforeConfigBean> =
        httpRequestCoroutine.getCommonBeforeConfig()
}
