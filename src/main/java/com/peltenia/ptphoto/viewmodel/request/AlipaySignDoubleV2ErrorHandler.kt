/*
 * Error callback for the V2 double sign request: it keeps no state and only logs the AppException
 * message, giving the user no feedback.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.network.AppException

object AlipaySignDoubleV2ErrorHandler : (AppException) -> Unit {
    override fun invoke(e: AppException) {
        // log the failure message under a tag
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
    }

}
