// Stand-in for HighlightPro's dp helper, under the obfuscated names the app's build uses.
package com.hyy.highlightpro.u39fOOou3bf

import android.content.res.Resources

object u39fu39fou39f0 {
    /** [dp] in pixels, rounded. */
    @JvmStatic
    fun ΟOOoο(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** [dp] in pixels. */
    @JvmStatic
    fun oΟΟΟΟ(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}

/** This many dp in pixels, rounded. */
fun Int.ΟOOoο(): Int = u39fu39fou39f0.ΟOOoο(this)

/** This many dp in pixels. */
val Int.ΟOOoο: Float
    get() = u39fu39fou39f0.oΟΟΟΟ(toFloat())
