/*
 * Hands an animated view to the fragment's reward-tip display once its view animation finishes, so
 * the tip follows the motion rather than overlapping it.
 */
package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.view.View
import android.view.animation.Animation

/**
 * 动画结束后延迟 1800 毫秒交由页面处理该视图
 */
internal class CoinAnimationEndListener(
    private val view: View,
    private val fragment: DtzzMineFragment
) : Animation.AnimationListener {
    override fun onAnimationRepeat(p0: Animation?) {}
    override fun onAnimationEnd(p0: Animation?) {
        // The call is queued on the view's main-thread handler and fires 1800 ms after the end,
        // not the start, of the animation.
        view.postDelayed({ fragment.showRewardTips(view) }, 1800)
    }
    override fun onAnimationStart(p0: Animation?) {}
}
