/*
 * Error callback for the shortVideo4Report request; it logs two decoded strings and the exception
 * message and changes no state.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.LogUtils
import com.peltenia.ptphoto.StringDecoder

import me.hgj.jetpackmvvm.network.AppException

internal object ShortVideo4ReportError : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        LogUtils.e(StringDecoder.decode("", ""), StringDecoder.decode("", "")+it.message)
    }
}
