/*
 * Reads the first line of a file whose path is built by joining two decoded strings around the
 * given index. It returns that line trimmed, or null if building the path, opening the file or
 * reading it throws.
 */
package com.peltenia.ptphoto.app.ext

import android.text.TextUtils
import com.peltenia.ptphoto.StringDecoder
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

object FileLineReader {

    @JvmStatic
    fun readTrimmedLine(index: Int): String? {
        var bufferedReader: BufferedReader? = null
        var line: String? = null
        try {
            bufferedReader = BufferedReader(FileReader(StringDecoder.decode("", "") + index + StringDecoder.decode("", "")))
            line = bufferedReader.readLine()
            // A null (empty file) or empty line is returned unchanged, without trimming.
            if (!TextUtils.isEmpty(line)) {
                line = line!!.trim { it <= ' ' }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // Any Throwable, including a decode failure, becomes a null result rather than
            // propagating.
            return null
        } finally {
            // The reader is closed here even after the early return in the catch block.
            try {
                bufferedReader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return line
    }
}
