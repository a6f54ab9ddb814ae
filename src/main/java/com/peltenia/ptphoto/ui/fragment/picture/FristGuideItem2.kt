/*
 * Draws a rounded rectangle on a copy of the given bounds with the caller's paint, using one
 * converted value of 16 for both corner radii.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0

private val FristGuideItem2: (Canvas, RectF, Paint) -> Unit = { canvas, rectF, paint ->
    canvas.drawRoundRect(
        RectF(rectF),
        u39fu39fou39f0.ΟOOoο(16).toFloat(), u39fu39fou39f0.ΟOOoο(16).toFloat(),
        paint
    )
}
