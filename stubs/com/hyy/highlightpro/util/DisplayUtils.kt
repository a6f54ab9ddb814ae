// Stand-in for HighlightPro's DisplayUtils: dp to pixels.
package com.hyy.highlightpro.util

import android.content.res.Resources

object DisplayUtils {
    @JvmStatic
    fun dp2px(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
