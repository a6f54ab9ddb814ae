/*
 * While running, a self-rescheduling runnable asks the factory for a view for the next data entry,
 * cycling through the list, starts it at the right edge of a random lane and slides it left at
 * constant speed until it has left and is removed. start clears old items and callbacks before the
 * first emission, so only one chain runs; stop ends the chain and clears the screen.
 */
package com.peltenia.ptphoto.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import kotlin.random.Random

/** Barrage: items made by a [BarrageItemFactory] run right to left on [displayLines] lines. */
class BarrageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface BarrageItemFactory {
        fun createItemView(context: Context?, data: Any?, randomPosition: Int): View
    }

    var displayLines = 1
    var minIntervalTime = 2000L
    var maxIntervalTime = 2000L
    var animationTime = 6000L

    private var data: List<Any?> = emptyList()
    private var factory: BarrageItemFactory? = null
    private var next = 0
    private var running = false

    /**
     * An empty list or a null factory ends the chain without rescheduling, and start must then be
     * called again.
     */
    private val emit = object : Runnable {
        override fun run() {
            if (!running || data.isEmpty()) return
            val line = Random.nextInt(displayLines.coerceAtLeast(1))
            val item = factory?.createItemView(context, data[next++ % data.size], line) ?: return
            // The lane top is the integer lane height times the lane: height 300 with 3 lines
            // gives lanes at 0, 100 and 200.
            item.translationY = (height / displayLines.coerceAtLeast(1) * line).toFloat()
            item.translationX = width.toFloat()
            addView(item, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            // The item's width is only known after layout, so the slide to minus its width is
            // posted.
            item.post {
                item.animate().translationX(-item.width.toFloat()).setDuration(animationTime)
                    .setInterpolator(LinearInterpolator()).withEndAction { removeView(item) }.start()
            }
            postDelayed(this, Random.nextLong(minIntervalTime, maxIntervalTime + 1))
        }
    }

    fun setData(data: List<Any?>?, factory: BarrageItemFactory) {
        this.data = data ?: emptyList()
        this.factory = factory
    }

    fun start() {
        stop()
        running = true
        post(emit)
    }

    fun stop() {
        running = false
        removeCallbacks(emit)
        removeAllViews()
    }
}
