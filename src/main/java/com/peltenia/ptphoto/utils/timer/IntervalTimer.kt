/*
 * Drives its own self-reposting Runnable on a main-thread Handler and reports each state change to
 * the subclass hooks. Elapsed time is counted in whole intervals, not read from a clock.
 */
package com.peltenia.ptphoto.utils.timer

import android.os.Handler
import android.os.Looper

/**
 * 正计时器：start 后每隔 interval 毫秒在主线程回调一次已计时长。
 * state：0 停止，1 计时中，2 暂停。
 */
abstract class IntervalTimer(private val interval: Long) {
    var state = 0
        private set
    private var elapsed = 0L
    private val handler = Handler(Looper.getMainLooper())
    private val ticker = object : Runnable {
        override fun run() {
            // With interval 1000, ticks report 1000, 2000 and so on. A pause 2.5 s in keeps 2000.
            // After resume the next tick waits a full second and reports 3000, so the half
            // interval is lost.
            elapsed += interval
            onTick(elapsed)
            handler.postDelayed(this, interval)
        }
    }

    fun start() {
        // Removing any pending tick first keeps a restart from running two tickers at once.
        handler.removeCallbacks(ticker)
        elapsed = 0L
        state = 1
        onStart(elapsed)
        handler.postDelayed(ticker, interval)
    }

    fun pause() {
        if (state != 1) return
        handler.removeCallbacks(ticker)
        state = 2
        onPause(elapsed)
    }

    fun resume() {
        if (state != 2) return
        state = 1
        onResume(elapsed)
        handler.postDelayed(ticker, interval)
    }

    fun stop() {
        // stop calls onStop even when the timer is already stopped, while cancel stops quietly.
        // Neither clears elapsed; only start resets it.
        cancel()
        onStop(elapsed)
    }

    fun cancel() {
        handler.removeCallbacks(ticker)
        state = 0
    }

    abstract fun onTick(timeInMillis: Long)
    abstract fun onStart(timeInMillis: Long)
    abstract fun onPause(timeInMillis: Long)
    abstract fun onResume(timeInMillis: Long)
    abstract fun onStop(timeInMillis: Long)
}
