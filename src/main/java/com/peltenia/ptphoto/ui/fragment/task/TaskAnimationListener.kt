/*
 * An animation listener that waits 1800 ms after the animation ends, then passes its view and
 * fragment to NewTaskFragment.onRewardTipShown. Start and repeat events are ignored.
 */
package com.peltenia.ptphoto.ui.fragment.task

import android.view.View
import android.view.animation.Animation

class TaskAnimationListener(
    private val view: View,
    private val fragment: NewTaskFragment
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        view.postDelayed({
            view.let { view ->
                NewTaskFragment.onRewardTipShown(fragment, view)
            }
        }, 1800)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
