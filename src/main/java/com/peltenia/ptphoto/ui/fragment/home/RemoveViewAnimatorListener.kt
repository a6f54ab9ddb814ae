/*
 * Animator listener that detaches an ImageView from its RelativeLayout once the animation ends,
 * but only for the listener built with index 0; other indices, and the start, cancel and repeat
 * events, do nothing.
 */
package com.peltenia.ptphoto.ui.fragment.home

import android.animation.Animator
import android.widget.ImageView
import android.widget.RelativeLayout

/**
 * 移除视图动画监听
 * @property index Int
 * @property layout RelativeLayout?
 * @property view ImageView?
 */
class RemoveViewAnimatorListener(
    private val index: Int,
    private val layout: RelativeLayout?,
    private val view: ImageView?
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        if (index == 0) {
            // Removal needs both layout and view to be non-null.
            layout?.apply {
                view?.apply {
                    layout.removeView(view)
                }

            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
