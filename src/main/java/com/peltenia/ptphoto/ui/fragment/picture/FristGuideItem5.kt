/*
 * Moves the caller's Point in place by a converted vertical offset of -44.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.graphics.Point
import android.graphics.RectF
import android.view.View
import com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0

private val FristGuideItem5: (Point, RectF, View) -> Unit = { point, rectF, view ->
    // Shift the guide anchor upwards.
    point.offset(0, u39fu39fou39f0.ΟOOoο(-44))
}
