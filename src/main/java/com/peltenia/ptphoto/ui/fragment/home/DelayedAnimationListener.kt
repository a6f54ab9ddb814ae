/*
 * Once an animation ends, schedules WifiWzHomeFragment.onViewClicked with the fragment and anchor
 * view 1800 milliseconds later.
 */
package com.peltenia.ptphoto.ui.fragment.home

import android.view.View
import android.view.animation.Animation

class DelayedAnimationListener(
    private val anchorView: View?,
    private val fragment: WifiWzHomeFragment
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        // A null anchor view posts nothing, so the delayed call never runs.
        anchorView?.postDelayed({
            WifiWzHomeFragment.onViewClicked(fragment, anchorView)
        }, 1800L)
    }

    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}
