/*
 * An animator listener that removes an ImageView from its RelativeLayout when the animation ends,
 * but only when flag is 0. Its other callbacks do nothing.
 */
package com.peltenia.ptphoto.ui.fragment.task

import android.animation.Animator
import android.widget.ImageView
import android.widget.RelativeLayout

class ViewRemovingAnimatorListener(
    private val flag: Int,
    private val layout: RelativeLayout?,
    private val view: ImageView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        // 空实现
    }

    override fun onAnimationEnd(animator: Animator) {
        // Any nonzero flag leaves the view attached, and a null layout makes this a no-op.
        if (flag == 0) {
            layout?.removeView(view)
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        // 空实现
    }

    override fun onAnimationRepeat(animator: Animator) {
        // 空实现
    }
}
