/*
 * Runs an external command for a host on a background pool and reads its output line by line,
 * filling one PingResult and sending results to a PingCallback on the UI thread. pingWithCount
 * schedules runPing. While reading, runPing may emit per-line latencies. After the output ends, it
 * calls onSuccess if a positive average was parsed and onFailed otherwise. Any exception ends the
 * run with onFailed.
 */
package com.peltenia.ptphoto.tools.utils

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.peltenia.ptphoto.StringDecoder
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.regex.Pattern

object PingRunner {
    private val logTag = StringDecoder.decode("", "")


    /**
     * Fields are mutable and start at zero so runPing can fill them as lines arrive; an avg still
     * at zero counts as no result.
     */
    data class PingResult(
        var min: Float = 0f,
        var avg: Float = 0f,
        var max: Float = 0f,
        var mdev: Float = 0f,
        var host: String = StringDecoder.decode("", "")
    ) {
        override fun toString(): String {
            return StringDecoder.decode("", "") + min +
                    StringDecoder.decode("", "") + avg +
                    StringDecoder.decode("", "") + max +
                    StringDecoder.decode("", "") + mdev +
                    StringDecoder.decode("", "") + host + ")"
        }
    }

    /**
     * Every method is posted through ThreadUtils.runOnUiThread; onLatency may fire several times
     * before one onSuccess or onFailed.
     */
    interface PingCallback {
        fun onFailed(message: String?)
        fun onSuccess(result: PingResult)
        fun onLatency(latency: Float)
    }

    /**
     * With count 4, the second number in the command becomes 4 * 5 / 4 = 5.
     */
    fun ping(host: String, callback: PingCallback?) {
        pingWithCount(host, 4, callback)
    }

    /**
     * Returns at once; a null callback still runs the command but drops every notification.
     */
    fun pingWithCount(host: String, count: Int, callback: PingCallback?) {
        LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + host)
        ThreadUtils.getFixedPool(5).execute {
            runPing(host, count, callback)
        }
    }

    private val rttPattern: Pattern =
        Pattern.compile(StringDecoder.decode("", ""))

    private fun runPing(host: String, count: Int, callback: PingCallback?) {
        try {
            // The command is a prefix chosen by whether host contains a decoded marker, then
            // count, then count * 5 / 4 with integer division, then host; count 3 gives 15 / 4 =
            // 3.
            val process =
                Runtime.getRuntime().exec(
                    (if (host.contains(StringDecoder.decode("", ""))) StringDecoder.decode("", "")
                    else StringDecoder.decode("", "")) + StringDecoder.decode("", "") +
                            count + StringDecoder.decode("", "") +
                            count * 5 / 4 + ' ' + host
                )
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            val result = PingResult()
            var lines: String?
            while (reader.readLine().also { lines = it } != null) {
                LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + lines)

                // 解析最小值，平均值，最大值，标准差
                if (lines!!.contains(StringDecoder.decode("", "")) && lines!!.contains(
                        StringDecoder.decode("", "")
                    )
                ) {
                    LogUtils.ΟoΟΟo(logTag,
                        StringDecoder.decode("", "") + lines)
                    // The line must split into exactly two parts, otherwise it adds nothing to
                    // result.
                    val dataLines = lines!!.split(StringDecoder.decode("", "")).toTypedArray()
                    // 上述结果会得到两个元素，我们取第二个元素
                    if (dataLines.size == 2) {
                        val datas = dataLines[1].split(" ").toTypedArray()
                        // The first matching token must split into exactly four values, read as
                        // min, avg, max, mdev; a failing toFloat here is not caught locally and
                        // ends the run through the outer catch.
                        datas.firstOrNull { str -> str.contains(StringDecoder.decode("", "")) }
                            ?.split(StringDecoder.decode("", ""))
                            ?.takeIf { it.size == 4 }
                            ?.apply {
                                result.min = this[0].toFloat()
                                result.avg = this[1].toFloat()
                                result.max = this[2].toFloat()
                                result.mdev = this[3].toFloat()
                            }
                    }
                }

                //解析域名
                if (lines!!.contains(StringDecoder.decode("", ""))) {
                    LogUtils.ΟoΟΟo(logTag,
                        StringDecoder.decode("", "") + lines)
                    // Each matching token overwrites result.host, so the last match is kept.
                    val strs = lines!!.split(" ").toTypedArray()
                    for (str in strs) {
                        if (str.contains(StringDecoder.decode("", ""))) {
                            result.host = str
                        }
                    }
                }

                //解析rtt时延
                if (count > 1) {
                    val matcher = rttPattern.matcher(lines)
                    if (!matcher.find()) {
                        LogUtils.ΟoΟΟo(logTag,
                            StringDecoder.decode("", "")
                        )
                        continue
                    }
                    try {
                        // A decoded substring and all spaces are removed before parsing; a value
                        // still failing toFloat is dropped without notifying.
                        val rtt = matcher.group().replace(StringDecoder.decode("", ""), "").replace(" ", "")
                        val finalRtt = rtt.toFloat()
                        ThreadUtils.runOnUiThread { notifyLatency(callback, finalRtt) }
                    } catch (e: Exception) {
                        // unparsable rtt values are skipped
                    }
                }
            }

            // An average of zero or below, including when no summary line was parsed, goes to
            // notifyEmpty.
            if (result.avg > 0) {
                ThreadUtils.runOnUiThread { notifySuccess(callback, result) }
            } else {
                ThreadUtils.runOnUiThread { notifyEmpty(callback) }
            }
        } catch (e: Exception) {
            LogUtils.ΟoΟΟo(logTag,
                StringDecoder.decode("", "") + e)
            // The callback receives e.message, which may be null.
            ThreadUtils.runOnUiThread { notifyError(callback, e) }
        }
    }


    private fun notifyEmpty(callback: PingCallback?) {
        callback?.onFailed(StringDecoder.decode("", ""))
    }

    private fun notifyLatency(callback: PingCallback?, finalRtt: Float) {
        callback?.onLatency(finalRtt)
    }

    private fun notifySuccess(callback: PingCallback?, result: PingResult) {
        callback?.onSuccess(result)
    }

    private fun notifyError(callback: PingCallback?, e: Exception) {
        callback?.onFailed(e.message)
    }
}
