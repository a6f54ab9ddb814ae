/*
 * Draws the highlight as a rounded rectangle over the given bounds, using one radius, converted
 * from 16 by a library helper, for both corner axes.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/**
 * 圆角矩形高亮形状绘制逻辑。
 */
object RoundRectHighlightShape : (Canvas, RectF, Paint) -> Unit {
    override fun invoke(canvas: Canvas, rectF: RectF, paint: Paint) {
        canvas.drawRoundRect(
            RectF(rectF),
            com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.ΟOOoο(16).toFloat(),
            com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.ΟOOoο(16).toFloat(),
            paint
        )
    }
}
