package com.peltenia.ptphoto.ui.fragment.picture

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0

/**
 * Guide highlight drawer – custom highlight drawer that draws rounded corner rectangles.
 * Kotlin SAM: (Canvas, RectF, Paint) -> Unit
 */
object GuideHighlightDrawer : (Canvas, RectF, Paint) -> Unit {

    override fun invoke(canvas: Canvas, rect: RectF, paint: Paint) {
        val rr = u39fu39fou39f0.ΟOOoο(16).toFloat()
        canvas.drawRoundRect(RectF(rect), rr, rr, paint)
    }
}
