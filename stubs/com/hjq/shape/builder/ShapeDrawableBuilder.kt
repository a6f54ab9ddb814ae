// Stand-in for hjq Shape's ShapeDrawableBuilder (plain and obfuscated member names): colours a
// view's background shape. A GradientDrawable background that the layout gives keeps its form;
// any other background becomes a plain rectangle.
package com.hjq.shape.builder

import android.graphics.drawable.GradientDrawable
import android.view.View

class ShapeDrawableBuilder(private val view: View) {
    private var solidColor: Int? = null
    private var solidGradient: IntArray? = null
    private var angle = 0
    private var strokeColor: Int? = null
    private var strokeSize = 0

    fun setSolidColor(color: Int) = apply { solidColor = color; solidGradient = null }
    fun setSolidGradientColors(vararg colors: Int) = apply { solidGradient = colors }
    fun clearSolidGradientColors() = apply { solidGradient = null }
    fun setSolidGradientOrientation(angle: Int) = apply { this.angle = angle }
    fun setStrokeColor(color: Int) = apply { strokeColor = color }
    fun setStrokeSize(size: Int) = apply { strokeSize = size }

    fun intoBackground() {
        val drawable = (view.background?.mutate() as? GradientDrawable) ?: GradientDrawable()
        solidGradient?.let {
            drawable.colors = it
            drawable.orientation = orientation(angle)
        } ?: solidColor?.let { drawable.setColor(it) }
        strokeColor?.let { drawable.setStroke(strokeSize.coerceAtLeast(1), it) }
        view.background = drawable
    }

    private fun orientation(angle: Int) = when (((angle % 360) + 360) % 360) {
        90 -> GradientDrawable.Orientation.BOTTOM_TOP
        180 -> GradientDrawable.Orientation.RIGHT_LEFT
        270 -> GradientDrawable.Orientation.TOP_BOTTOM
        else -> GradientDrawable.Orientation.LEFT_RIGHT
    }

    /** setSolidColor */
    fun OoοOO(color: Int) = setSolidColor(color)
    /** intoBackground */
    fun O0Oοο() = intoBackground()
    /** intoBackground */
    fun ΟΟoΟ0() = intoBackground()
    /** setSolidGradientColors */
    fun oοO00(vararg colors: Int) = setSolidGradientColors(*colors)
    /** clearSolidGradientColors */
    fun oΟΟΟΟ() = clearSolidGradientColors()
    /** setSolidGradientOrientation, in degrees */
    fun oOΟoo(angle: Int) = setSolidGradientOrientation(angle)
    /** setSolidGradientColors(start, center, end) */
    fun ooοοo(startColor: Int, centerColor: Int, endColor: Int) = setSolidGradientColors(startColor, centerColor, endColor)
    /** setStrokeSize */
    fun oo0οο(size: Int) = setStrokeSize(size)
    /** setStrokeColor */
    fun oοΟoO(color: Int) = setStrokeColor(color)
    /** setStrokeGradientColors: the stroke takes the first colour */
    fun οΟ0ΟO(vararg colors: Int) = apply { colors.firstOrNull()?.let { strokeColor = it } }
}
