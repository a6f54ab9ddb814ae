/*
 * Draws a guide highlight as a rounded rectangle over a copy of the given bounds, with both corner
 * radii from 16.ΟOOoο(), using the caller's paint.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.hyy.highlightpro.u39fOOou3bf.ΟOOoο

object PrivatePictureHome6FragmentShowFristGuideItem2 : (Canvas, RectF, Paint) -> Unit {
    override fun invoke(c: Canvas, rectF: RectF, paint: Paint) {
        c.drawRoundRect(RectF(rectF), 16.ΟOOoο().toFloat(), 16.ΟOOoο().toFloat(), paint)
    }
}
