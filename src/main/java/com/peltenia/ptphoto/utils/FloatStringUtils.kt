/*
 * Drops the last two characters of a float's string form when it ends with the given suffix, e.g.
 * 3.0f with ".0" gives "3".
 */
package com.peltenia.ptphoto.utils

object FloatStringUtils {

    fun formatFloat(f: Float, decimalFormat: String): String {
        return try {
            var str = f.toString()
            str = if (str.endsWith(decimalFormat)) {
                str.substring(0, str.length - 2)
            } else {
                f.toString()
            }
            str
        } catch (e: Exception) {
            e.toString()
            f.toString()
        }
    }
}
