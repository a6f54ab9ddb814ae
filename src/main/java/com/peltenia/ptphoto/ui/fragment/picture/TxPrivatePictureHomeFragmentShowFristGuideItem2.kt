/*
 * Draws the highlight area as a rounded rectangle with the supplied paint and the same corner
 * radius on both axes.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.hyy.highlightpro.u39fOOou3bf.ΟOOoο

object TxPrivatePictureHomeFragmentShowFristGuideItem2 : (Canvas, RectF, Paint) -> Unit {
    override fun invoke(canvas: Canvas, rect: RectF, paint: Paint) {
        // RectF(rect) hands the canvas a copy of the bounds.
        canvas.drawRoundRect(RectF(rect), 16.ΟOOoο().toFloat(), 16.ΟOOoο().toFloat(), paint)
    }

}
