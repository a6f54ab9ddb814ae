// Stand-in for blankj utilcode's LogUtils (plain and obfuscated member names): writes to logcat.
package com.blankj.utilcode.util

import android.util.Log

object LogUtils {
    /**
     * Every line is logged under this fixed tag, unlike utilcode, which by default tags lines with
     * the calling file's name.
     */
    private const val TAG = "LogUtils"

    private fun line(contents: Array<out Any?>) = contents.joinToString(" ") {
        if (it is Throwable) Log.getStackTraceString(it) else it.toString()
    }

    @JvmStatic fun d(vararg contents: Any?) { Log.d(TAG, line(contents)) }
    @JvmStatic fun e(vararg contents: Any?) { Log.e(TAG, line(contents)) }
    @JvmStatic fun dTag(tag: String?, vararg contents: Any?) { Log.d(tag ?: TAG, line(contents)) }
    @JvmStatic fun iTag(tag: String?, vararg contents: Any?) { Log.i(tag ?: TAG, line(contents)) }
    @JvmStatic fun ΟoΟΟo(vararg contents: Any?) = d(*contents)
    @JvmStatic fun oOΟoo(vararg contents: Any?) = e(*contents)
    @JvmStatic fun οOοΟ0(vararg contents: Any?) { Log.i(TAG, line(contents)) }
}
