/*
 * Listens for the end of an animation tied to one view and one task fragment, ignoring the start
 * and repeat events, and passes the view to the fragment's reward-tips handler.
 */
package com.peltenia.ptphoto.ui.fragment.task

import android.view.View
import android.view.animation.Animation

/**
 * Runs the fragment's follow-up action on the view 1.8 s after the animation ends.
 */
class DelayedActionAnimationListener internal constructor(
    private val view: View,
    private val fragment: NewTaskDtzzFragment
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        // View.postDelayed queues the action on the view's UI thread, and each animation end
        // queues a separate action.
        view.postDelayed({ runDelayedAction(fragment, view) }, 1800L)
    }

    private fun runDelayedAction(fragment: NewTaskDtzzFragment, view: View) {
        fragment.onRewardTipsClick(view)
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}
