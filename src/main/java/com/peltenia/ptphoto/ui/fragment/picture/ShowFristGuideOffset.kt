/*
 * Moves the guide's anchor point vertically by a helper result on -44 and leaves x unchanged; rect
 * and view are ignored.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.graphics.Point
import android.graphics.RectF

internal object ShowFristGuideOffset : (Point, RectF, android.view.View) -> Unit {
    override fun invoke(point: Point, rect: RectF, view: android.view.View) {
        point.offset(
            0, com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.ΟOOoο(-44)
        )
    }
}
