// Stand-in for blankj utilcode's ScreenUtils under its obfuscated class and member names.
package com.blankj.utilcode.util

object u3bfo0u39f0 {
    /** getScreenWidth */
    @JvmStatic fun O0Oοο() = ScreenUtils.getScreenWidth()
    /** getScreenHeight */
    @JvmStatic fun oΟοOΟ() = ScreenUtils.getScreenHeight()
    /** the screen's width in dp */
    @JvmStatic fun OοOΟO(): Float = ScreenUtils.getScreenWidth() / ScreenUtils.getScreenDensity()
    /** getScreenDensity */
    @JvmStatic fun oΟΟΟΟ() = ScreenUtils.getScreenDensity()
    /** getScreenDensityDpi */
    @JvmStatic fun ΟOOoο() = ScreenUtils.getScreenDensityDpi()
}
