/*
 * Turns numbers into display strings and builds SpannableStrings that recolor, bold or resize
 * matched text. Numbers go either through a flooring DecimalFormat, whose pattern comes from
 * StringDecoder, or through BigDecimal rounded to eight significant digits. The span builders
 * either compile a caller's regex as given or first turn literal keywords into patterns with
 * escapeRegex. The short names at the top only forward to these methods, sometimes reordering
 * arguments. Color.parseColor runs once per match, so a color string it rejects throws only when
 * something matched.
 */
package com.peltenia.ptphoto.app.util

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.peltenia.ptphoto.StringDecoder
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.regex.Pattern

object TextFormatter {

    // the names the callers reach these formatters by
    @JvmField val instance = this
    /**
     * formatAmount is overloaded: a Double is floored through the decoded pattern, while a String
     * goes through formatSignificant and gives "" if it cannot be parsed.
     */
    fun formatAmount(value: Double) = formatFloor(value)
    fun formatAmount(value: String) = formatSignificant(value)
    fun formatMoney(value: Double) = formatFloor(value)
    fun formatDecimal(value: Double) = formatFloor(value)
    fun format(value: String) = formatSignificant(value)
    fun formatAmountText(value: String) = formatSignificant(value)
    /**
     * These two take the keyword before the color and swap them for highlightKeywords, whose
     * vararg then holds a single keyword.
     */
    fun colorSpan(text: String?, keyword: String, color: String?) = highlightKeywords(text, color, keyword)
    fun highlightPart(text: String?, part: String, color: String?) = highlightKeywords(text, color, part)
    fun highlightWords(text: String?, color: String?, list: List<String>) = highlightKeywordList(text, color, list)
    /**
     * Both pass regex through unescaped, so any metacharacters in it act as pattern syntax.
     */
    fun buildSpannable(text: String?, regex: String?, color: String?) = highlightBold(text, regex, color)
    fun highlight(text: String?, regex: String?, color: String?) = highlightBold(text, regex, color)

    /**
     * 按格式向下取整格式化数字
     */
    fun formatFloor(inputValue: Double): String {
        val formatDecimals = StringDecoder.decode("", "")
        val decimalFormat = DecimalFormat(formatDecimals)
        // FLOOR rounds toward negative infinity. For a pattern with two fraction digits, 1.239
        // gives 1.23 and -1.234 gives -1.24.
        decimalFormat.roundingMode = RoundingMode.FLOOR
        return decimalFormat.format(inputValue)
    }

    /**
     * 按格式向下取整格式化数字
     */
    fun formatFloorDecimal(inputValue: Double): String {
        val formatDecimals = StringDecoder.decode("", "")
        val decimalFormat = DecimalFormat(formatDecimals)
        decimalFormat.roundingMode = RoundingMode.FLOOR
        return decimalFormat.format(inputValue)
    }

    /**
     * 保留一位小数
     */
    fun formatOneDecimal(inputValue: Double): String{
        // The default-locale instance groups digits and rounds HALF_EVEN. For example, 1234.56
        // gives "1,234.6" in an English locale, and 0.25 gives "0.2".
        val format = NumberFormat.getNumberInstance()
        // 设置保留一位小数
        format.maximumFractionDigits = 1
        return format.format(inputValue)
    }

    /**
     * 关键字高亮
     */
    fun highlightKeywords(text: String?, color: String?, vararg keywords: String): SpannableString {
        // Null or empty text returns an empty span before any keyword or color is looked at.
        if (TextUtils.isEmpty(text)) {
            return SpannableString("")
        }

        val spannableString = SpannableString(text)

        for (keyword in keywords) {
            // Escaping makes each keyword match literally. Every match gets a new
            // ForegroundColorSpan, because setting one span object again moves it instead of
            // adding a second range.
            val pattern = Pattern.compile(escapeRegex(keyword))
            val matcher = pattern.matcher(spannableString)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                val colorSpan = ForegroundColorSpan(Color.parseColor(color))
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a match from
                // taking the color.
                spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableString
    }

    /**
     * 关键字变色
     */
    fun highlightKeywordList(text: String?, color: String?, list: List<String>): SpannableString {

        val spannableString = SpannableString(text)
        for (keyword in list) {
            // Keywords come from a List instead of a vararg and are escaped and matched in list
            // order. An empty list returns the text without styling.
            val pattern = Pattern.compile(escapeRegex(keyword))
            val matcher = pattern.matcher(spannableString)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                val colorSpan = ForegroundColorSpan(Color.parseColor(color))
                spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableString
    }

    /**
     * 关键字变色，并设置字体大小
     */
    fun highlightWithSize(text: String?, regex: String?, color: String?, size: Int): SpannableString {
        val spannableString = SpannableString(text)

        // The regex is compiled as given, so an invalid pattern throws PatternSyntaxException.
        // Matching runs on text while spans go on the copy, which holds the same characters, so
        // the offsets line up.
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(text)
        while (matcher.find()) {
            val colorSpan = ForegroundColorSpan(Color.parseColor(color))
            spannableString.setSpan(colorSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // With dip set to true, size is read as density-independent pixels. For example, 16
            // becomes 48 px on a screen with 3x density.
            spannableString.setSpan(AbsoluteSizeSpan(size, true), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    /**
     * 关键字高亮变色，字体加粗
     */
    fun highlightBold(text: String?, regex: String?, color: String?): SpannableString {
        val spannableString = SpannableString(text)

        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(text)
        while (matcher.find()) {
            val colorSpan = ForegroundColorSpan(Color.parseColor(color))
            spannableString.setSpan(colorSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A new StyleSpan is made per match for the same reason as the color span: reusing one
            // instance would move it.
            val styleSpan = StyleSpan(Typeface.BOLD)
            spannableString.setSpan(styleSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    // 在关键字中出现的特殊字符前加反斜杠转义
    @SuppressLint("NewApi")
    fun escapeRegex(keyword: String): String {
        // Each listed string is replaced everywhere by itself with a backslash in front. The
        // replacements run in array order on the growing result, so later entries also see
        // backslashes added by earlier ones.
        if (!TextUtils.isEmpty(keyword)) {
            val specialChars = arrayOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            var result = keyword
            for (char in specialChars) {
                if (result.contains(char)) {
                    result = result.replace(char, "\\" + char)
                }
            }
            return result
        } else {
            // Empty input is returned unchanged, so an empty keyword reaches Pattern.compile as an
            // empty pattern.
            return keyword
        }
    }

    // 转换为最多8位有效数字并去掉末尾的0，解析失败时返回空字符串
    fun formatSignificant(value: String): String {
        return try {
            val doubleValue = BigDecimal(value.toDouble(), MathContext(8))
            doubleValue.stripTrailingZeros().toPlainString()
        }catch (e: Throwable){
            ""
        }
    }
}
