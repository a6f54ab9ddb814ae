/*
 * Singleton failure handler for the random question request. It only forwards the exception
 * message to u3bfOu3bfu39f0.ΟoΟΟo and publishes no state.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.network.AppException

internal object RequestHomeViewModelRandomAnswerError :
    Function1<AppException, Unit> {

    override fun invoke(it: AppException) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it.message)

    }
}
