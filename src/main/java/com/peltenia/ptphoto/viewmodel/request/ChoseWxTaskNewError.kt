/*
 * Error handler for choseWxTaskNewRequest that passes the exception message to ToastUtils.ΟΟoΟO
 * and then to u3bfOu3bfu39f0.ΟoΟΟo.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.network.AppException

object ChoseWxTaskNewError : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        ToastUtils.ΟΟoΟO(it.message)
        // The logging matches AdMaterialInfoError, and a null message is appended as "null".
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + it.message)
    }
}
