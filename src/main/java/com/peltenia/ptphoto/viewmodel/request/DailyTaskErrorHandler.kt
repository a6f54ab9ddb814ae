/*
 * Logs an AppException's message under a decoded tag; unlike DoubleErrorHandler, it sets no
 * view-model state.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.LogUtils
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.network.AppException

object DailyTaskErrorHandler : (AppException) -> Unit {
    override fun invoke(error: AppException) {
        LogUtils.dTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + error.message)
    }
}
