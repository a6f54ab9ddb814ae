// Stand-in for blankj utilcode's BarUtils under its obfuscated class and member names.
package com.blankj.utilcode.util

import android.app.Activity

object Ou3bfOu39fO_2 {
    /** transparentStatusBar */
    @JvmStatic fun OoοOO(activity: Activity?) = BarUtils.transparentStatusBar(activity)
    /** setStatusBarLightMode */
    @JvmStatic fun o0OOΟ(activity: Activity?, isLightMode: Boolean) = BarUtils.setStatusBarLightMode(activity, isLightMode)
    /** setStatusBarColor */
    @JvmStatic fun οOοοO(activity: Activity?, color: Int) = BarUtils.setStatusBarColor(activity, color)
}
