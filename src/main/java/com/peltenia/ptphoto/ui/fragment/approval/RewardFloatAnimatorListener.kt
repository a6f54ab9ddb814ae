/*
 * Animator listener for reward float animations: on end, type 0 removes the image from the layout
 * and type 9 has the fragment show the reward text for value.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.animation.Animator
import android.widget.ImageView
import android.widget.RelativeLayout

class RewardFloatAnimatorListener(private val type: Int, private val layout: RelativeLayout?, private val imageView: ImageView, private val fragment: VideoApprovalFragment, private val value: Int) :
    Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        // Animator also calls onAnimationEnd after a cancel, so these actions run then too.
        if (type == 0)
            layout?.removeView(imageView)
        // Any type other than 0 or 9 does nothing.
        if (type == 9)
            fragment.showRewardFloatText(value)
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }

}
