/*
 * Provides click throttling, a countdown and formatting of time values as strings. There are two
 * throttles. shouldThrottle keeps a last-call time for each calling source location.
 * isWithinInterval and its wrappers share one lastCheckTime across all callers, so a check from
 * anywhere restarts the window for everyone. The formatting functions get their patterns and time
 * zones from StringDecoder. countDownCoroutines turns a count into a ticking Flow launched in a
 * scope.
 */
package com.peltenia.ptphoto.app.util

import com.peltenia.ptphoto.StringDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

object TimeUtil {
    // the names the callers use for the click throttle and today's time string
    @get:JvmName("nowTimeStringValue")
    val nowTimeString get() = getNowTimeString()
    fun canClick() = isNotRepeatClick()
    fun isFastClick(durationMillis: Long) = isWithinInterval(durationMillis)
    /**
     * Keys are the caller's file name plus line number; the whole map is cleared once it holds
     * more than 1000 entries.
     */
    private val lastCallTimes = HashMap<String, Long>()
    @JvmStatic
    fun shouldThrottle(thresholdMillis: Long): Boolean {
        if (lastCallTimes.size > 1000) {
            lastCallTimes.clear()
        }
        // Index 1 of a fresh stack trace is the method that called shouldThrottle, so each call
        // site gets its own timer.
        val stackTrace = Throwable().stackTrace[1]
        val callLocation = "${stackTrace.fileName}${stackTrace.lineNumber}"
        val lastCallTime = lastCallTimes[callLocation] ?: 0L
        val currentTime = System.currentTimeMillis()
        lastCallTimes[callLocation] = currentTime
        val elapsedTime = currentTime - lastCallTime
        // With threshold 500, a last call at 1000 and now at 1300 gives 300, which is throttled. A
        // first call compares against 0, so it passes. An elapsed time of 0 (same millisecond)
        // also passes, because the range starts at 1.
        return elapsedTime in 1 until thresholdMillis
    }

    fun formatMinuteSecond(millis: Long): String {
        val simpleDateFormat = SimpleDateFormat(StringDecoder.decode("", ""))
        simpleDateFormat.timeZone = TimeZone.getTimeZone(StringDecoder.decode("", ""))
        // Only the remainder within one hour is formatted, so 3,723,000 ms becomes 123,000 ms and
        // the hours are dropped.
        return simpleDateFormat.format(millis % (1000L * 60 * 60))
    }


    fun getMonthDay(): String {
        try {
            val calendar = Calendar.getInstance()
            // Calendar.MONTH is zero-based, hence the +1; month index 2 and day 5 give "3.5".
            return "${calendar.get(Calendar.MONTH) + 1}.${calendar.get(Calendar.DATE)}"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun isNotRepeatClick(): Boolean {
        return !TimeUtil.isRepeatClick()
    }

    fun formatDuration(millis: Long): String {
        val simpleDateFormat = SimpleDateFormat(StringDecoder.decode("", ""))
        simpleDateFormat.timeZone = TimeZone.getTimeZone(StringDecoder.decode("", ""))
        // Hours come from integer division and the rest from the formatter, so 3,723,000 ms gives
        // 1, a colon, then the formatted 123,000 ms remainder.
        return "${millis / 1000 / 60 / 60}:${simpleDateFormat.format(millis % (1000L * 60 * 60))}"
    }

    private var lastCheckTime: Long = 0
    /**
     * Default window in milliseconds for isRepeatClick.
     */
    private var intervalMillis: Long = 800

    /**
     * 判断是否快速点击
     * @return Boolean 是否快速点击
     */
    fun isRepeatClick(): Boolean {
        return TimeUtil.isWithinInterval(intervalMillis)
    }

    fun isWithinInterval(durationMillis: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        // abs means a clock moved backwards is measured by distance too. The timestamp is updated
        // on both branches, so steady taps under the interval keep returning true.
        return if (abs(currentTime - lastCheckTime) >= durationMillis) {
            lastCheckTime = currentTime
            false
        } else {
            lastCheckTime = currentTime
            true
        }
    }


    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit,
        scope: CoroutineScope = GlobalScope
    ): Job {
        return flow {
            // Emits total down to 0 inclusive, so total 3 gives 3, 2, 1, 0. A one-second delay
            // also follows the last value before completion.
            for (i in total downTo 0) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.IO)
            .onCompletion { if (it == null) onFinish() }
            .onEach { onTick(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(scope)
    }

    fun getNowTimeString(): String {
        return SimpleDateFormat(StringDecoder.decode("", "")).format(Date(System.currentTimeMillis()))
    }

    fun formatTimestamp(seconds: Long): String {
        val dateFormat = SimpleDateFormat(StringDecoder.decode("", ""), Locale.getDefault())
        // The input is in seconds, so it is multiplied by 1000 for Date.
        return dateFormat.format(Date(seconds * 1000))
    }

    fun getTodayDateString(): String {
        try {
            val calendar = Calendar.getInstance()
            // Parts are not zero-padded, so month 1 day 12 and month 11 day 2 give the same digits
            // after the year.
            return "${calendar.get(Calendar.YEAR)}${calendar.get(Calendar.MONTH) + 1}${calendar.get(Calendar.DATE)}"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
