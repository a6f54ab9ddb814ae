/*
 * Formats millisecond times with a pattern in the default locale, and counts whole days between
 * two parsed strings.
 */
package com.peltenia.ptphoto.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 日期按格式输出，以及两个日期相隔的天数。 */
object DateUtils {
    /**
     * Two parsed times 36 hours apart give 36/24 = 1, and −36 hours gives −1, since Long division
     * truncates toward zero.
     */
    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    @JvmStatic
    fun formatMillis(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    @JvmStatic
    fun formatNow(pattern: String): String = formatMillis(System.currentTimeMillis(), pattern)

    /** 从 start 到 end 的天数（按 pattern 解析）；解析不了时为 0 */
    @JvmStatic
    fun daysBetween(start: String, end: String, pattern: String): Long = runCatching {
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        (format.parse(end)!!.time - format.parse(start)!!.time) / DAY_MILLIS
    }.getOrDefault(0L)
}
