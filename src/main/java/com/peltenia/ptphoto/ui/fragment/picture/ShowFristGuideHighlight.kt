/*
 * Draws a guide highlight as a rounded rectangle over the given bounds, using one helper result on
 * 16 for both corner radii.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.graphics.Paint
import android.graphics.RectF

internal object ShowFristGuideHighlight : (android.graphics.Canvas, RectF, Paint) -> Unit {
    override fun invoke(
        canvas: android.graphics.Canvas,
        rect: RectF,
        paint: Paint
    ) {
        val cornerRadius: Float =
            com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.ΟOOoο(16).toFloat()
        // A new RectF copy of the bounds is passed, so the drawing call never receives the
        // caller's own instance.
        canvas.drawRoundRect(
            RectF(rect), cornerRadius, cornerRadius, paint
        )
    }
}
