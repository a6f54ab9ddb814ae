package com.peltenia.ptphoto.utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/** Timers whose ticks arrive on the main thread. */
object RxTimer {
    /** One tick after [ms] milliseconds. */
    @JvmStatic
    fun timer(ms: Long): Observable<Long> = Observable.timer(ms, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun delay(ms: Long) = timer(ms)

    @JvmStatic
    fun countdown(ms: Long) = timer(ms)

    /** A tick every [ms] milliseconds. */
    @JvmStatic
    fun interval(ms: Long): Observable<Long> = Observable.interval(ms, ms, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())

    /** [count] ticks, one every [period] [unit]. */
    @JvmStatic
    fun interval(period: Long, count: Int, unit: TimeUnit): Observable<Long> =
        Observable.intervalRange(0, count.toLong(), period, period, unit).observeOn(AndroidSchedulers.mainThread())
}
