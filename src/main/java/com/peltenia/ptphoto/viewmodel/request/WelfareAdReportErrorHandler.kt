/*
 * Serves as an (AppException) -> Unit callback that logs the exception at error level.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.LogUtils
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.network.AppException

internal object WelfareAdReportErrorHandler : (AppException) -> Unit {
    override fun invoke(e: AppException) {
        // Tag and prefix are decoded on each call; a null e.message is appended as "null".
        LogUtils.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
    }
}
