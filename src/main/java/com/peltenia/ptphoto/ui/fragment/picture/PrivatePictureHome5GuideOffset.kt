/*
 * Shifts the guide's placement point vertically by the value derived from -44, truncated to Int; x
 * stays unchanged.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.graphics.Point
import android.graphics.RectF
import android.view.View
import com.hyy.highlightpro.u39fOOou3bf.ΟOOoο

internal object PrivatePictureHome5GuideOffset : (Point, RectF, View) -> Unit {
    override fun invoke(offset: Point, rectF: RectF, targetView: View) {
        offset.offset(0, (-44).ΟOOoο.toInt())
    }
}
