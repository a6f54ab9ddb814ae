/*
 * Animator listener that, for type 0, removes the animated image from its parent layout once the
 * animation ends; other types leave it in place.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.animation.Animator
import android.widget.ImageView
import android.widget.RelativeLayout

class RemoveViewAnimatorListener(private val type: Int, private val layout: RelativeLayout?, private val imageView: ImageView) :
    Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        if (type == 0)
            // A null layout skips the removal.
            layout?.removeView(imageView)
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }

}
