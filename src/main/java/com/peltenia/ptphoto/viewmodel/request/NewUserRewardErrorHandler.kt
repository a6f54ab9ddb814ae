/*
 * Singleton handler for AppException that passes two decoded strings to u3bfOu3bfu39f0.ΟoΟΟo,
 * appending the exception message to the second; a null message becomes the text "null".
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.network.AppException

object NewUserRewardErrorHandler: (AppException) -> Unit {
    override fun invoke(t: AppException) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),StringDecoder.decode("", "")+t.message)
    }
}
