package com.peltenia.ptphoto.ui.fragment.picture

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.hyy.highlightpro.u39fOOou3bf.ΟOOoο

internal object GuideRoundRectDrawer : (Canvas, RectF, Paint) -> Unit {

    override fun invoke(
        canvas: Canvas,
        rectF: RectF,
        paint: Paint,
    ) {
        canvas.drawRoundRect(
            RectF(rectF),
            16.ΟOOoο().toFloat(),
            16.ΟOOoο().toFloat(),
            paint
        )
    }
}
