/*
 * Error callback for the see-data report. It first sets the view model's seeDataState to false so
 * observers see the failure. It then passes a decoded string and a second decoded string with the
 * exception message appended to an external call.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.network.AppException

internal class ReportShortVideoSeeDataError(private val viewModel:RequestShortVideoViewModel): (AppException)->Unit{
    override fun invoke(p1: AppException) {
        viewModel.seeDataState.value = false
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + p1.message)
    }
}
