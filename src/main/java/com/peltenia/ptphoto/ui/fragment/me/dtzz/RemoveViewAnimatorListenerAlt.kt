/*
 * Detaches the image view from the given layout when the Animator ends. This happens only for
 * index 0; other indexes do nothing.
 */
package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.animation.Animator
import android.widget.ImageView
import android.widget.RelativeLayout

class RemoveViewAnimatorListenerAlt(
    private val index: Int,
    private val layout: RelativeLayout?,
    private val view: ImageView
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        if (index == 0) {
            // The safe call makes a null layout a no-op.
            layout?.removeView(view)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
