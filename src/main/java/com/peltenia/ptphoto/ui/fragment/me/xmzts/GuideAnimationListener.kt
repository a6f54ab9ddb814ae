/*
 * Chains a guide animation to the fragment's reward-tips animation on the same view, 1800 ms after
 * the first one ends.
 */
package com.peltenia.ptphoto.ui.fragment.me.xmzts

import android.view.View
import android.view.animation.Animation

/**
 * 动画结束 1.8 秒后交给页面处理该视图
 */
class GuideAnimationListener(
    private val view: View,
    private val fragment: XmztsMineFragment
) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        // The delay is posted on the view itself, so the tips animation starts on the UI thread.
        view.postDelayed({ fragment.startRewardTipsAnimation(view) }, 1800L)
    }
}
