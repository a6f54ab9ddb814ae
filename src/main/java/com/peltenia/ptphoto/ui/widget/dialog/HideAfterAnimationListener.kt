/*
 * Animation listener. When an animation ends, it posts to the view a call to the fragment's
 * startRewardAnimation with the same view, delayed by 1800 ms; start and repeat do nothing.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.view.View
import android.view.animation.Animation
import com.peltenia.ptphoto.ui.fragment.me.ttdnj.TtdnjMineFragment

class HideAfterAnimationListener(
    private val view: View,
    private val fragment: TtdnjMineFragment
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        view.postDelayed({
            fragment.startRewardAnimation(view)
        }, 1800L)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
