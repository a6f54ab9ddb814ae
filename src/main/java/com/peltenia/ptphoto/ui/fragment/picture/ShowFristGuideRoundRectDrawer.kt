/*
 * Draws a rounded rectangle on a copy of the given bounds, using 16.ΟOOoο for both corner radii
 * and the supplied paint.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import com.hyy.highlightpro.u39fOOou3bf.ΟOOoο

internal val ShowFristGuideRoundRectDrawer: (Canvas, RectF, Paint) -> Unit =
    { canvas, rectF, paint ->
        val roundRect = RectF(rectF)
        canvas.drawRoundRect(roundRect, 16.ΟOOoο, 16.ΟOOoο, paint)
    }
