/*
 * Starts endless property animations on views (a scale bounce, a scale pulse, a rotation and a
 * vertical float) and stores each AnimatorSet in a map keyed by view id, so that stopAnimation can
 * find and cancel it later. A later start for the same id overwrites the stored entry, and views
 * without an id all share the key View.NO_ID. A separate helper loops a PAG animation from assets.
 */
package com.peltenia.ptphoto.app.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import org.libpag.PAGFile
import org.libpag.PAGView

object ViewAnimations {

    @JvmField val instance = this

    /**
     * Values are typed Any so that stopAnimation can handle both AnimatorSet and ObjectAnimator,
     * although the start methods store AnimatorSet.
     */
    private val animators = HashMap<Int, Any>()

    fun startBounce(view: View) {
        /**
         * 1.展示View
         */
        view.visibility = View.VISIBLE
        val animatorSet = AnimatorSet()
        // Each axis goes 1 to 1.15 and back to 1 in every one-second cycle. repeatCount sits on
        // the child animators because AnimatorSet has no repeat of its own. The set's duration and
        // interpolator apply to both children.
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.15f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.15f, 1f)
        scaleX.repeatCount = ObjectAnimator.INFINITE
        scaleY.repeatCount = ObjectAnimator.INFINITE
        animatorSet.duration = 1000
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.play(scaleX).with(scaleY)
        animatorSet.start()
        animators[view.id] = animatorSet
    }

    fun pulse(view: View) {
        /**
         * 1.展示View
         */
        view.visibility = View.VISIBLE
        val animatorSet = AnimatorSet()
        // The resting scale here is 0.9, so the view sits 10% smaller and grows to full size in
        // the middle of each cycle.
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.9f, 1f, 0.9f)
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.9f, 1f, 0.9f)
        scaleX.repeatCount = ObjectAnimator.INFINITE
        scaleY.repeatCount = ObjectAnimator.INFINITE
        animatorSet.duration = 1000
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.play(scaleX).with(scaleY)
        animatorSet.start()
        animators[view.id] = animatorSet
    }

    fun startRotation(view: View) {
        val animatorSet = AnimatorSet()
        // One full turn every 2 s with a linear interpolator, so 360 meets 0 and the repeats join
        // smoothly. Visibility is left as it is.
        val scaleX = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f)
        scaleX.repeatCount = ObjectAnimator.INFINITE
        animatorSet.duration = 2000
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.play(scaleX)
        animatorSet.start()
        animators[view.id] = animatorSet
    }

    fun startFloat(view: View) {
        val animatorSet = AnimatorSet()
        // The four values give three equal legs of about 667 ms each, so the view moves 20 px
        // down, 40 px up, then back to rest.
        val scaleX = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, 20f, -20f, 0f)
        scaleX.repeatCount = ObjectAnimator.INFINITE
        animatorSet.duration = 2000
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.play(scaleX)
        animatorSet.start()
        animators[view.id] = animatorSet
    }

    fun stopAnimation(view: View) {
        // Views that are not VISIBLE are skipped. No call removes an entry from the map.
        // clearAnimation only clears a view Animation and does not touch these property animators.
        if (view.visibility == View.VISIBLE) {
            view.clearAnimation()
            if (animators.isNotEmpty()) {
                when (val animator = animators[view.id]) {
                    is AnimatorSet -> {
                        animator.cancel()
                        animator.end()
                    }

                    is ObjectAnimator -> {
                        animator.cancel()
                        animator.end()
                    }
                }
            }
        }
    }

    /**
     * 循环播放assets中的PAG动画
     */
    fun playPagAnimation(context: Context, view: PAGView, assetPath : String) {
        // The composition has to be set before play() so the view has content to run. Each call
        // loads the asset again and replaces the previous composition.
        val pagFile: PAGFile = PAGFile.Load(context.assets, assetPath)
        val pagView = view
        pagView.composition = pagFile
        pagView.repeatCount = -1 // 循环播放
        pagView.play()
    }
}
