/*
 * Shows an AppException's message via MessageHelper, then hands u3bfOu3bfu39f0.ΟoΟΟo two decoded
 * strings, the second ending with that message.
 */
package com.peltenia.ptphoto.viewmodel.request

import toast.core.MessageHelper
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.network.AppException

internal object UpdateUserDataError : (AppException) -> Unit {
    override fun invoke(error: AppException) {
        // Show the failure to the user, then log it
        MessageHelper.showMessage(error.message)
        // A null message is appended as the text null.
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + error.message
        )
    }

}
