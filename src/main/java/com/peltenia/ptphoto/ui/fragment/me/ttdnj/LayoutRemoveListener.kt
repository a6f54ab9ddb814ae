/*
 * Animator listener that, when an animation ends and mode is 0, removes the given ImageView from
 * its RelativeLayout; any other mode, and the start, cancel and repeat events, do nothing.
 */
package com.peltenia.ptphoto.ui.fragment.me.ttdnj

import android.animation.Animator
import android.widget.ImageView
import android.widget.RelativeLayout

class LayoutRemoveListener(
    private val mode: Int,
    private val layout: RelativeLayout?,
    private val view: ImageView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // A null layout turns the removal into a no-op.
        if (mode == 0) {
            layout?.removeView(view)
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
