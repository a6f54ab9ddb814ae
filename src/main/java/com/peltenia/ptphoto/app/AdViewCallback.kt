/*
 * Implements AdContract.View by passing a fixed pair of decoded strings to u3bfOu3bfu39f0.oOΟoo,
 * with one pair for success and one for failure.
 */
package com.peltenia.ptphoto.app

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.elvetor.ad.contract.AdContract
import com.peltenia.ptphoto.StringDecoder

class AdViewCallback : AdContract.View {
    override fun onAdSuccess() {
        u3bfOu3bfu39f0.oOΟoo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

    override fun onAdFail(msg: String) {
        u3bfOu3bfu39f0.oOΟoo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }
}
