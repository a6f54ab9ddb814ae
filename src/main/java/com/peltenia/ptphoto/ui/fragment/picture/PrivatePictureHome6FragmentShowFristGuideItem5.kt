/*
 * Guide position callback that offsets the given point in place by (-44).ΟOOoο() on y only; rectF
 * and view go unused.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.graphics.Point
import android.graphics.RectF
import android.view.View
import com.hyy.highlightpro.u39fOOou3bf.ΟOOoο

object PrivatePictureHome6FragmentShowFristGuideItem5 : (Point, RectF, View) -> Unit {
    override fun invoke(p: Point, rectF: RectF, view: View) {
        // Shift the guide position upwards
        p.offset(0, (-44).ΟOOoο())

    }
}
