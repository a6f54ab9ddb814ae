/*
 * Chains two animations: once a view animation ends, the fragment's reward-tips end animation is
 * started on the same view.
 */
package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.view.View
import android.view.animation.Animation

class DelayedHighlightListener(private val view: View, private val fragment: CgybMineFragment) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        // The 1800 ms delay is queued on the view, so it runs on the UI thread.
        view.postDelayed({ fragment.playRewardTipsEndAnim(view) }, 1800)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
