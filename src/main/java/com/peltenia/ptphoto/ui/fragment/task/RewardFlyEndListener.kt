package com.peltenia.ptphoto.ui.fragment.task

import android.animation.Animator
import android.widget.ImageView
import android.widget.RelativeLayout

/**
 * Removes the animated view from its layout once the animation ends, when mode is 0.
 */
class RewardFlyEndListener internal constructor(
    private val mode: Int,
    private val layout: RelativeLayout?,
    private val view: ImageView
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        if (mode == 0) {
            layout?.removeView(view)
        }
    }

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
