/*
 * Turns the end of an animation into a delayed click: 1800 ms after the animation ends, the view
 * and fragment are passed to WifiWzHomeFragment.onViewClicked, while start and repeat events do
 * nothing.
 */
package com.peltenia.ptphoto.ui.fragment.home

import android.view.View
import android.view.animation.Animation

/**
 * 延迟点击动画监听器
 * @property view View?
 * @property fragment WifiWzHomeFragment
 */
class DelayedClickAnimationListener(
    private val view: View?,
    private val fragment: WifiWzHomeFragment
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        // With a null view nothing is posted, so no click is ever forwarded.
        view?.apply {
            this.postDelayed({
                onAnimationEndDelayed(fragment, view)
            }, 1800)
        }
    }

    private fun onAnimationEndDelayed(
        fragment: WifiWzHomeFragment,
        view: View
    ) {
        WifiWzHomeFragment.onViewClicked(fragment, view)
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

}
