/*
 * Error callback for the short video 2 reward report, taking the AppException and passing two
 * decoded strings to u3bfOu3bfu39f0.ΟoΟΟo.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.network.AppException

/**
 * ---------------------------------------------------
 * 文件功能描述： 领取失败
 * ---------------------------------------------------
 */
object ShortVideo2ReportError : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        // The exception message is appended to the second string, and a null message is appended
        // as the text "null" because String.plus uses toString.
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "")
                .plus(it.message))
    }

}
