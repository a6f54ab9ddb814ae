// Stand-in for the log helper the code calls as com.blankj.utilcode.util.Logger: writes to logcat through LogUtils.
package com.blankj.utilcode.util

object Logger {
    @JvmStatic fun log(tag: String?, message: Any?) = LogUtils.dTag(tag, message)
    @JvmStatic fun info(tag: String?, message: Any?) = LogUtils.iTag(tag, message)
}
