// Stand-in for hjq Shape's TextColorBuilder under its obfuscated member names: a plain or gradient text colour.
package com.hjq.shape.builder

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

class TextColorBuilder(private val view: TextView) {
    private var gradient: IntArray? = null

    /** setTextGradientColors */
    fun OO0oO(vararg colors: Int) = apply { gradient = colors }

    /** intoTextColor */
    fun ΟOOoο() {
        val colors = gradient ?: return
        if (colors.size == 1) {
            view.paint.shader = null
            view.setTextColor(colors[0])
            return
        }
        val width = view.paint.measureText(view.text.toString()).coerceAtLeast(1f)
        view.paint.shader = LinearGradient(0f, 0f, width, 0f, colors, null, Shader.TileMode.CLAMP)
        view.invalidate()
    }
}
