/*
 * Desk-widget failure handler whose listener is non-null, unlike the common and notice handlers,
 * so every AppException reaches onFailed.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.network.AppException

class DeskWidgetConfigFailure:(AppException)->Unit{
    private var callback:RequestConfigViewModel.DeskWidgetConfigListener
    constructor(callback: RequestConfigViewModel.DeskWidgetConfigListener){
        this.callback = callback
    }
    override fun invoke(e: AppException) {
        callback.onFailed(e.message)

        // Runs after onFailed, so an exception thrown by the callback skips this call.
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
    }
}
