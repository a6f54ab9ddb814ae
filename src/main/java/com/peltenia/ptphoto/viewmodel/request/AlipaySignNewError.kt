/*
 * Error callback for the new sign request: unlike the double sign handlers, it passes the
 * exception message to ToastUtils before logging it.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.network.AppException

object AlipaySignNewError : (AppException) -> Unit {
    override fun invoke(e: AppException) {
        ToastUtils.ΟΟoΟO(e.message)
        // log the failure message under a tag
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
    }

}
