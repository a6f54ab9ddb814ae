/*
 * On success, hands the DeskWidgetConfigBean's string form to u3bfOu3bfu39f0.ΟoΟΟo, then passes
 * the bean itself to the callback.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.commonfunction.desktopWidget.bean.DeskWidgetConfigBean

class DeskWidgetConfigSuccess:(DeskWidgetConfigBean)->Unit{
    private var callback:RequestConfigViewModel.DeskWidgetConfigListener
    constructor(callback: RequestConfigViewModel.DeskWidgetConfigListener){
        this.callback = callback
    }
    override fun invoke(bean: DeskWidgetConfigBean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + bean)

        // The callback is non-null, so it is reached on every success unless the preceding call
        // throws.
        callback.onSuccess(bean)
    }

}
