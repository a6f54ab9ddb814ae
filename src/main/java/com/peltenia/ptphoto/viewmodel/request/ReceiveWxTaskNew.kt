/*
 * Suspending wrapper that forwards id unchanged to httpRequestCoroutine.receiveWxTaskNew and
 * returns its BaseResponse of ReceiveWxBean; id is not validated here.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ReceiveWxBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun receiveWxTaskNew(id: Int):BaseResponse<ReceiveWxBean> {
    return httpRequestCoroutine.receiveWxTaskNew(id)
}
