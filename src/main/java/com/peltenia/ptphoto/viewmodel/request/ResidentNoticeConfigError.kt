/*
 * Handles a failed resident notice config request by reporting the exception message to the
 * ConfigCallback given at construction, then passing it, after a decoded prefix, to
 * u3bfOu3bfu39f0.ΟoΟΟo.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.network.AppException

class ResidentNoticeConfigError(private val noticeConfigListener: RequestConfigViewModel.ConfigCallback) {

    operator fun invoke(e: AppException) {
        noticeConfigListener.onFailed(e.message)
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
    }
}
