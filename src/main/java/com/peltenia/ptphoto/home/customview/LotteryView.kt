/*
 * Draws a translucent gold rectangle over one cell of a 3 by 3 grid, on top of the child views,
 * and moves it with a ValueAnimator. The listener is read when the animation ends, so addClick has
 * to be called before then. resIds from addResInfo maps the grid cell where the highlight stops to
 * the id that is reported.
 */
package com.peltenia.ptphoto.home.customview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Nine-cell lottery board: [startFun] runs a highlight round the eight outer cells
 * and stops on the lucky step, then reports the cell's id through [onClick.onFinish].
 */
class LotteryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface onClick {
        fun onFinish(type: Int)
    }

    // Grid index (row * 3 + column) of each outer cell, clockwise from the top left.
    private val ring = intArrayOf(0, 1, 2, 5, 8, 7, 6, 3)
    private var resIds = IntArray(0)
    private var listener: onClick? = null
    private var current = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#66FFD700")
    }

    init {
        setWillNotDraw(false)
    }

    fun addResInfo(ids: IntArray) {
        resIds = ids
    }

    fun addClick(click: onClick) {
        listener = click
    }

    fun startFun(luckyNumber: Int) {
        // The value runs from 0 to luckyNumber + 32 over 5000 ms, which is four laps of the
        // eight-cell ring plus luckyNumber steps. With luckyNumber 3 it ends at 35, and 35 % 8 = 3
        // gives ring[3], grid cell 5.
        ValueAnimator.ofInt(0, luckyNumber + 32).setDuration(5000).apply {
            addUpdateListener {
                current = ring[(it.animatedValue as Int) % ring.size]
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // current is a grid index from 0 to 8, not a ring position, so resIds is
                    // indexed by grid cell. If resIds is too short, the grid index itself is
                    // reported.
                    listener?.onFinish(resIds.getOrElse(current) { current })
                }
            })
            start()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // current stays -1 until the first animation frame, so nothing is highlighted before
        // startFun.
        if (current < 0) return
        val cellWidth = width / 3f
        val cellHeight = height / 3f
        // The column is current % 3 and the row is current / 3, so cell 5 is column 2, row 1.
        val left = current % 3 * cellWidth
        val top = current / 3 * cellHeight
        canvas.drawRect(left, top, left + cellWidth, top + cellHeight, paint)
    }
}
