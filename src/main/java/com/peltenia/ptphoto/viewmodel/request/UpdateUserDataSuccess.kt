/*
 * Function object taking any result and handing u3bfOu3bfu39f0.ΟoΟΟo two strings decoded by
 * StringDecoder.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder

internal object UpdateUserDataSuccess : (Any) -> Unit {
    override fun invoke(result: Any) {
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

}
