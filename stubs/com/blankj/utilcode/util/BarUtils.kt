// Stand-in for blankj utilcode's BarUtils (plain member names): the status bar.
package com.blankj.utilcode.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object BarUtils {
    @JvmStatic fun getStatusBarHeight(): Int {
        val res = u3bf0u39fu39fu39f.ΟΟoΟ0().resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    @JvmStatic fun setStatusBarLightMode(activity: Activity?, isLightMode: Boolean) {
        val decor = activity?.window?.decorView ?: return
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (isLightMode) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    @JvmStatic fun transparentStatusBar(activity: Activity?) {
        val window = activity?.window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * This stub only sets the window's status bar colour and returns nothing, unlike utilcode,
     * which makes the bar transparent and places a coloured view under it, returning that view.
     */
    @JvmStatic fun setStatusBarColor(activity: Activity?, color: Int) {
        activity?.window?.statusBarColor = color
    }
}
