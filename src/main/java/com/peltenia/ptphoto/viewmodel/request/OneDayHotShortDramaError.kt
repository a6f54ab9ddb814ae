/*
 * Handles a failed one-day hot short drama request. It resets that LiveData to null and passes the
 * exception message to u3bfOu3bfu39f0.ΟoΟΟo.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.network.AppException

internal class OneDayHotShortDramaError(private val model: RequestShortVideoViewModel) :
    (AppException) -> Unit {
    override fun invoke(p1: AppException) {
        model.oneDayHotShortDramaLiveData().value = null
        // The decoded prefix is joined with p1.message, which may be null and would then appear as
        // the text "null".
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + p1.message)
    }
}
