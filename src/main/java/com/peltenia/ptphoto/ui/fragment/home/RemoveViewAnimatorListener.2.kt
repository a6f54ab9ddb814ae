package com.peltenia.ptphoto.ui.fragment.home

import android.animation.Animator
import android.widget.ImageView
import android.widget.RelativeLayout

class RemoveViewAnimatorListener(
    private val flag: Int,
    private val parentLayout: RelativeLayout?,
    private val childView: ImageView?
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        if (flag == 0) parentLayout?.let {
            if (childView != null) {
                parentLayout.removeView(childView)
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
