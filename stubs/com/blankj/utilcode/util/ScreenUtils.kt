// Stand-in for blankj utilcode's ScreenUtils (plain and obfuscated member names): the display's size.
package com.blankj.utilcode.util

object ScreenUtils {
    private val metrics get() = u3bf0u39fu39fu39f.ΟΟoΟ0().resources.displayMetrics
    @JvmStatic fun getScreenWidth(): Int = metrics.widthPixels
    @JvmStatic fun getScreenHeight(): Int = metrics.heightPixels
    @JvmStatic fun getScreenDensity(): Float = metrics.density
    @JvmStatic fun getScreenDensityDpi(): Int = metrics.densityDpi
    @JvmStatic fun O0Oοο() = getScreenWidth()
    @JvmStatic fun oΟοOΟ() = getScreenHeight()
}
