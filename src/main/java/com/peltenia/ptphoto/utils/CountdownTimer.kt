/*
 * Counts down from a total number of seconds, passing each remaining value to a tick callback on
 * the Android main thread and then calling a finish callback. start first calls stop to end any
 * running countdown, then stores the totals and callbacks, and startCountdown builds an RxJava
 * interval stream from them. stop clears the callbacks, disposes the subscription and resets both
 * totals to -1, and the stream calls it again once it completes or fails.
 */
package com.peltenia.ptphoto.utils

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class CountdownTimer {
    
    private var totalSeconds = -1
    private var intervalSeconds = -1
    private var currentTick = 0
    
    private var onTick: ((Int) -> Unit)? = null
    private var onFinish: (() -> Unit)? = null
    private var subscription: Disposable? = null
    
    fun start(totalTime: Int, interval: Int, onTick: (Int) -> Unit, onFinish: () -> Unit) {
        u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", ""))
        stop()
        this.totalSeconds = totalTime
        this.intervalSeconds = interval
        this.onTick = onTick
        this.onFinish = onFinish
        startCountdown()
    }
    
    fun stop() {
        u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", ""))
        this.onTick = null
        this.onFinish = null
        subscription?.takeIf { !it.isDisposed }?.dispose()
        totalSeconds = -1
        intervalSeconds = -1
    }
    
    private fun startCountdown() {
        try {
            // A total or interval of zero or less calls onFinish at once and never subscribes; for
            // example, start(0, 1, ...) finishes immediately.
            if (totalSeconds <= 0 || intervalSeconds <= 0) {
                onFinish?.invoke()
                return
            }
            
            // The first tick fires at once, and take(totalSeconds + 1) emits the values from
            // totalSeconds down to 0. For example, a total of 3 with an interval of 2 emits 3, 2,
            // 1, 0 at 0, 2, 4 and 6 seconds, so the interval sets only the spacing, not the count.
            subscription = Observable.interval(0L, intervalSeconds.toLong(), TimeUnit.SECONDS)
                .take(totalSeconds + 1L)
                .map { ticks -> totalSeconds - ticks }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { ticksLeft ->
                        currentTick = ticksLeft.toInt()
                        onTick?.invoke(ticksLeft.toInt())
                    },
                    { error ->
                        currentTick = -1
                        onFinish?.invoke()
                        stop()
                    },
                    {
                        // onFinish must run before stop, because stop sets the callback to null.
                        currentTick = -1
                        onFinish?.invoke()
                        stop()
                    }
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    companion object {
        @JvmField
        val logTag = StringDecoder.decode("", "")
    }
}
