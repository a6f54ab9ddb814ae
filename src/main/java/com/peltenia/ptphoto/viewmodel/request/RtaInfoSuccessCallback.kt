/*
 * Handles a successful RTA info response by passing decoded strings and the bean's text to
 * u3bfOu3bfu39f0.ΟoΟΟo, then handing the bean to the optional status listener.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.RtaBean

internal class RtaInfoSuccessCallback(
    private val rtaListener: RequestConfigViewModel.RtaStatusCallback?
) : (RtaBean) -> Unit {

    override fun invoke(bean: RtaBean) {
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + bean
        )
        // Skipped when the listener is null.
        rtaListener?.onSuccess(bean)
    }
}
