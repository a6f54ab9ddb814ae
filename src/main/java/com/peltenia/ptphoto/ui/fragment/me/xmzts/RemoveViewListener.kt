/*
 * Removes an image view from its parent layout when an animation ends, but only when the flag is
 * 0. The repeat, cancel and start events are ignored.
 */
package com.peltenia.ptphoto.ui.fragment.me.xmzts

import android.animation.Animator
import android.widget.ImageView
import android.widget.RelativeLayout

class RemoveViewListener(
    private val flag: Int,
    private val relativeLayout: RelativeLayout?,
    private val imageView: ImageView

) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        if (flag == 0) {
            // When the layout is null, nothing is removed.
            relativeLayout?.removeView(imageView)
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }
}
