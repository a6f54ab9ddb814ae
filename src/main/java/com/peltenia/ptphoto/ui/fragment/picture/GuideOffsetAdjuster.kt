/*
 * Shifts a guide's point vertically by the result of ΟOOoο on -44; rect and view go unread.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.graphics.Point
import android.graphics.RectF
import android.view.View
import com.hyy.highlightpro.u39fOOou3bf.ΟOOoο

object GuideOffsetAdjuster : (Point, RectF, View) -> Unit {

    override fun invoke(point: Point, rect: RectF, view: View) {
        // offset changes the caller's Point in place.
        point.offset(0, (-44).ΟOOoο())
    }
}
