package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.network.AppException

/**
 * Error callback of the second withdraw configuration request: logs the error message.
 */
internal object RequestMineWithdrawTwoConfigFailure : Function1<AppException, Unit> {
    override fun invoke(e: AppException) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
    }
}
