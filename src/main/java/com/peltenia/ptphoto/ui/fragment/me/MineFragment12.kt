/*
 * Serves as an animation listener that, in mode 0, removes the animated ImageView from its
 * RelativeLayout when the animation ends. Other modes leave the view in place, and start, repeat
 * and cancel do nothing.
 */
package com.peltenia.ptphoto.ui.fragment.me

import android.animation.Animator
import android.widget.ImageView
import android.widget.RelativeLayout

class MineFragment12(
    private val mode: Int,
    private val layout: RelativeLayout?,
    private val view: ImageView
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        //结束
        if (mode == 0) {
            if (layout != null) {
                layout!!.removeView(view!!)
            }
        }

    }

    override fun onAnimationCancel(animation: Animator) {
        //取消/关闭在onAnimationEnd之前执行
    }
}
