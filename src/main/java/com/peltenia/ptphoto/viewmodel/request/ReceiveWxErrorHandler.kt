/*
 * Failure callback for the receive-Wx request: it hands the raw error message to ToastUtils, then
 * forwards it behind a decoded prefix.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder

import me.hgj.jetpackmvvm.network.AppException

object ReceiveWxErrorHandler : (AppException) -> Unit {

    override fun invoke(error: AppException) {
        //失败回调
        ToastUtils.ΟΟoΟO(error.message)
        // A null message is joined as "null".
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + error.message)
    }
}
