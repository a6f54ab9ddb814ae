/*
 * Draws a guide highlight as a rounded rectangle over a copy of the given bounds, with both corner
 * radii set by u39fu39fou39f0.ΟOOoο(16) and the caller's paint.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0

object FristGuideHighlightDraw : (Canvas, RectF, Paint) -> Unit {
    override fun invoke(canvas: Canvas, rect: RectF, paint: Paint) {
        // 绘制新的矩形区域，四角圆角
        canvas.drawRoundRect(
            RectF(rect),
            u39fu39fou39f0.ΟOOoο(16).toFloat(),
            u39fu39fou39f0.ΟOOoο(16).toFloat(),
            paint
        )
    }
}
