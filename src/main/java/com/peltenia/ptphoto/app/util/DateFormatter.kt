/*
 * Turns epoch-millisecond timestamps into text using a pattern the caller passes in, and also
 * exposes three decoded strings.
 */
package com.peltenia.ptphoto.app.util

import android.annotation.SuppressLint
import com.peltenia.ptphoto.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date

object DateFormatter {
    val data = StringDecoder.decode("")
    val month = StringDecoder.decode("")
    val day = StringDecoder.decode("")

    @SuppressLint("SimpleDateFormat")
    fun formatTime(time: Long, format: String): String {
        // A new formatter is built on every call, using the device's default locale and time zone.
        // An invalid pattern throws IllegalArgumentException.
        val df = SimpleDateFormat(format)
        return df.format(Date(time))
    }
}
