// Stand-in for blankj utilcode's ConvertUtils under its obfuscated class and member names.
package com.blankj.utilcode.util

object Ou39fO0u3bf {
    /** dp2px */
    @JvmStatic fun ΟΟoΟ0(dpValue: Float) = SizeUtils.dp2px(dpValue)
}
