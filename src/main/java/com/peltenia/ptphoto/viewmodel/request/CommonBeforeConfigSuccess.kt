/*
 * Success counterpart of CommonBeforeConfigFailure: hands the commonBeforeConfigBean's string form
 * to u3bfOu3bfu39f0.ΟoΟΟo, then forwards the bean itself to the listener if one exists.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.commonBeforeConfigBean

class CommonBeforeConfigSuccess(private val listener: RequestConfigViewModel.CommonConfigListener?): (commonBeforeConfigBean) -> Unit {
    override fun invoke(bean: commonBeforeConfigBean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + bean)

        listener?.onSuccess(bean)
    }
}
