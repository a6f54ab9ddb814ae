package com.peltenia.ptphoto.ui.fragment.picture

import android.graphics.Point
import android.graphics.RectF
import android.view.View
import com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0

/**
 * Guide offset adjuster – shifts the Y offset of the location info point by the converted value of -44.
 * Kotlin SAM: (Point, RectF, View) -> Unit
 */
object GuideOffsetAdjuster : (Point, RectF, View) -> Unit {

    override fun invoke(point: Point, rect: RectF, view: View) {
        point.offset(0, u39fu39fou39f0.ΟOOoο(-44))
    }
}
