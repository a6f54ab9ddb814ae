/*
 * Clears the view model's total-play-rank LiveData, then passes two decoded strings, the second
 * followed by the exception message, to u3bfOu3bfu39f0.ΟoΟΟo.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.network.AppException

class TotalPlayRankError(
    private val viewModel: RequestShortVideoViewModel
) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        // Observers get null as the failure signal, since TotalPlayRankSuccess sets a bean there.
        viewModel.totalPlayRankLiveData().value = null
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + it.message
        )
    }
}
