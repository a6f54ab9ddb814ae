package com.peltenia.ptphoto.utils

object FloatStringUtils {

    fun formatFloat(data: Float, endStr: String): String? {
        return try {
            var str = data.toString()
            str = if (str.endsWith(endStr)) {
                str.substring(0, str.length - 2)
            } else {
                data.toString()
            }
            str
        } catch (e: Exception) {
            e.toString()
            data.toString()
        }
    }
}
