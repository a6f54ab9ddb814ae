/*
 * Suspending pass-through to httpRequestCoroutine.getWxTaskNew(), returning its BaseResponse of
 * WxTaskNewBean without checking or transforming it.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.WxTaskNewBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun fetchWxTaskNew():BaseResponse<WxTaskNewBean> {
    return httpRequestCoroutine.getWxTaskNew()
}
