package com.peltenia.ptphoto.ui.fragment.picture

import android.graphics.Point
import android.graphics.RectF
import android.view.View
import com.hyy.highlightpro.u39fOOou3bf.ΟOOoο
import com.peltenia.ptphoto.utils.FeatureFlags

/**
 * Shifts the guide tip position; the vertical offset depends on the flag.
 */
internal class PrivatePictureHome1FragmentShowFristGuideItem5 : (Point, RectF, View) -> Unit {
    override fun invoke(p1: Point, p2: RectF, p3: View) {
        if (FeatureFlags.isFeatureDisabled()) {
            p1.offset(-100, -80.ΟOOoο())
        } else {
            p1.offset(-100, -44.ΟOOoο())
        }
    }
}
