/*
 * An animator listener that, when flag is 0, removes an ImageView from its RelativeLayout once the
 * animation ends. Start, cancel and repeat events do nothing.
 */
package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.animation.Animator
import android.widget.ImageView
import android.widget.RelativeLayout

class RemoveViewOnEndListener(
    private val flag: Int,
    private val layout: RelativeLayout?,
    private val view: ImageView?
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // Android's Animator also calls onAnimationEnd after a cancel, so removal happens on
        // cancel too. A null layout skips the call.
        if (flag == 0) {
            // Remove the ImageView from the parent layout
            layout?.removeView(view)
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
