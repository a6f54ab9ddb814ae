/*
 * Once the guide animation ends, schedules the fragment's reward tips animation on the same view
 * after an 1800 ms delay posted through that view.
 */
package com.peltenia.ptphoto.ui.fragment.me

import android.view.View
import android.view.animation.Animation

class DelayedGuideAnimationListener(
    private val guideView: View, private val fragment: MineFragment
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) = Unit
    override fun onAnimationRepeat(animation: Animation) = Unit
    override fun onAnimationEnd(animation: Animation) {
        guideView.postDelayed({ fragment.playRewardTipsAnim(guideView) }, 1800)
    }


}
