/*
 * Callback that takes any value, ignores it, and passes two decoded strings to
 * u3bfOu3bfu39f0.ΟoΟΟo.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder

internal object GetClaimBonus2 : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
}
