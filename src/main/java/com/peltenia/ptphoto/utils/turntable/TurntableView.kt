/*
 * Draws eight equal slices coloured by reward kind and spins them by animating one angle that
 * onDraw reads. rotateTo picks a matching slice, animates to it over three seconds, and reports
 * only when the spin ends without cancellation. Both stopAnimation and detaching from the window
 * cancel the spin.
 */
package com.peltenia.ptphoto.utils.turntable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * 大转盘：八格，每格一种奖励（1 金币，2 红包，3 提现抽奖）。
 * [rotateTo] 转到服务器给出的奖励所在的格子，停下后回调 (格子, 奖励)。
 */
class TurntableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val sectors = intArrayOf(1, 2, 1, 3, 1, 2, 1, 3)
    private val sectorColors = mapOf(1 to Color.rgb(255, 193, 7), 2 to Color.rgb(229, 57, 53), 3 to Color.rgb(67, 160, 71))
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val oval = RectF()
    private var angle = 0f
    private var animator: ValueAnimator? = null
    private var endListener: ((position: Int, state: Int) -> Unit)? = null

    fun setAnimationEndListener(listener: (position: Int, state: Int) -> Unit) {
        endListener = listener
    }

    /** Turns a few rounds and stops with the pointer (top) on a sector holding [state]. */
    fun rotateTo(state: Int) {
        stopAnimation()
        val candidates = sectors.indices.filter { sectors[it] == state }
        // With several matches the slice is chosen at random. A reward kind with no slice falls
        // back to slice 0, yet the callback still reports the requested kind.
        val position = if (candidates.isEmpty()) 0 else candidates.random()
        val sweep = 360f / sectors.size
        // Each slice spans 45°. For slice 3, target = 1440 + 360 − (135 + 22.5) = 1642.5. onDraw
        // then puts that slice's centre at 1642.5 − 90 + 157.5 = 1710 = 4·360 − 90, which is the
        // top.
        val target = 360f * 4 + (360f - (position * sweep + sweep / 2))
        // Starting from angle % 360 keeps the value small between spins without a visible jump.
        // Since target is at least 1462.5, the wheel always turns forward.
        val a = ValueAnimator.ofFloat(angle % 360f, target)
        a.duration = 3000
        a.interpolator = DecelerateInterpolator()
        a.addUpdateListener {
            angle = it.animatedValue as Float
            invalidate()
        }
        a.addListener(object : AnimatorListenerAdapter() {
            // Cancelling a ValueAnimator also fires onAnimationEnd, so this flag keeps a stopped
            // spin from reporting a result.
            private var cancelled = false
            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) endListener?.invoke(position, state)
            }
        })
        animator = a
        a.start()
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, height).toFloat()
        oval.set((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2)
        val sweep = 360f / sectors.size
        for (i in sectors.indices) {
            paint.color = sectorColors.getValue(sectors[i])
            // Canvas angles start at three o'clock, so −90 makes slice 0 begin at the top.
            // getValue cannot fail, because every sector holds 1, 2 or 3.
            canvas.drawArc(oval, angle - 90 + i * sweep, sweep, true, paint)
        }
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }
}
