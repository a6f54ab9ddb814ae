// Stand-in for blankj utilcode's SizeUtils under its obfuscated class and member names.
package com.blankj.utilcode.util

object o0OOu39f {
    /** dp2px */
    @JvmStatic fun ΟΟoΟ0(dpValue: Float) = SizeUtils.dp2px(dpValue)
    /** px2dp */
    @JvmStatic fun oΟΟΟΟ(pxValue: Float) = SizeUtils.px2dp(pxValue)
}
