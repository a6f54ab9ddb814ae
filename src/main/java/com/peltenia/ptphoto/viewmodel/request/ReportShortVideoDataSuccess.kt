/*
 * Success callback for the whole-drama report: it ignores the response and shows a decoded string
 * through ToastUtils.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.ToastUtils
import com.peltenia.ptphoto.StringDecoder

internal val ReportShortVideoDataSuccess : (Any)->Unit = {
    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
}
