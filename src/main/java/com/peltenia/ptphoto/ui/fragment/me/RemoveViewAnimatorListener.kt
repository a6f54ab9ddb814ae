/*
 * Removes the animated image view from its parent layout when the animation ends, but only when
 * type is 0 and the layout is non-null. Other animator events do nothing.
 */
package com.peltenia.ptphoto.ui.fragment.me

import android.animation.Animator
import android.widget.ImageView
import android.widget.RelativeLayout

class RemoveViewAnimatorListener(
    private val type: Int,
    private val layout: RelativeLayout?,
    private val view: ImageView
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
        if (type == 0) {
            layout?.removeView(view)
        }
    }

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationStart(animator: Animator) = Unit
}
