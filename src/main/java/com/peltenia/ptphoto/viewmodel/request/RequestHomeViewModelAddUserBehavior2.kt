/*
 * Stateless singleton success callback that hands the result, appended to decoded text, to
 * u3bfOu3bfu39f0.ΟoΟΟo and stores nothing.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder

/**
 * 请求成功回调
 */
object RequestHomeViewModelAddUserBehavior2 : ((Any) -> Unit) {
    override fun invoke(it: Any) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)
    }
}
