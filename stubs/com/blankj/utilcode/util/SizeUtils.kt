// Stand-in for blankj utilcode's SizeUtils (plain member names): dp and px.
package com.blankj.utilcode.util

object SizeUtils {
    @JvmStatic fun dp2px(dpValue: Float): Int =
        (dpValue * u3bf0u39fu39fu39f.ΟΟoΟ0().resources.displayMetrics.density + 0.5f).toInt()
    @JvmStatic fun px2dp(pxValue: Float): Int =
        (pxValue / u3bf0u39fu39fu39f.ΟΟoΟ0().resources.displayMetrics.density + 0.5f).toInt()
}
