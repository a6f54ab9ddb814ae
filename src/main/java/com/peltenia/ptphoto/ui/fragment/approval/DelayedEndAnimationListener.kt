/*
 * Animation listener that waits 1800 ms after an animation ends, then has the fragment animate the
 * same view back in.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.view.View
import android.view.animation.Animation

class DelayedEndAnimationListener(private val view: View, private val fragment: VideoApprovalFragment) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        // The callback is posted on the view itself and keeps a reference to the fragment until it
        // runs.
        view.postDelayed({
            onDelayedEnd(fragment, view)
        }, 1800)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    companion object {
        private fun onDelayedEnd(fragment: VideoApprovalFragment, view: View) {
            fragment.animateViewIn(view)
        }
    }
}
