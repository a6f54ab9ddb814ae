/*
 * Error callback for an AppException: it refetches the withdraw config with false, then passes the
 * exception message to ToastUtils.ΟΟoΟO and u3bfOu3bfu39f0.ΟoΟΟo.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.network.AppException

internal class ReportLotteryInfoOnError(private val model: RequestHomeViewModel) : (AppException) -> Unit {
    override fun invoke(e: AppException) {
        model.fetchAnswerWithdrawConfig(false)
        ToastUtils.ΟΟoΟO(e.message)

        // A null message is appended as the text null.
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
    }
}
