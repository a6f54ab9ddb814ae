/*
 * Cleans up after a property animation of an image: when it ends, the constructor flag alone
 * decides whether the image leaves its container.
 */
package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.animation.Animator
import android.widget.ImageView
import android.widget.RelativeLayout

/**
 * 动画结束时，flag 为 0 则从容器中移除图片视图
 */
internal class CoinFlyAnimatorListener(
    private val flag: Int,
    private val layout: RelativeLayout?,
    private val view: ImageView
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(p0: Animator) {
    }
    override fun onAnimationEnd(p0: Animator) {
        // Any nonzero flag keeps the image in place, and a null layout turns removal into a no-op.
        if (flag == 0) layout?.removeView(view)
    }
    override fun onAnimationCancel(p0: Animator) {}
    override fun onAnimationStart(p0: Animator) {}
}
