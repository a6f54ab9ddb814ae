/*
 * Animator listener that removes the given image view from the root layout when the animation
 * ends, but only when typeRewardFlag is 0. The other callbacks do nothing.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.animation.Animator
import android.widget.ImageView
import android.widget.RelativeLayout

class ViewRemoveAnimatorListener(
    private val typeRewardFlag: Int,
    private val mRootLayout: RelativeLayout?,
    private val imageView: ImageView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        if (typeRewardFlag == 0) {
            // A null root layout turns this into a no-op.
            mRootLayout?.removeView(imageView)
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
