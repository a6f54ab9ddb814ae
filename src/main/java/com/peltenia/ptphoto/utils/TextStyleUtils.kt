/*
 * Builds a new SpannableString from plain text by finding the keyword once and laying up to three
 * spans over that same range. Every alias funnels into highlight, so a change there changes them
 * all.
 */
package com.peltenia.ptphoto.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

/** Text with one keyword picked out in a colour (and optionally a size and a typeface style). */
object TextStyleUtils {

    /** [text] with the first [keyword] in [color], [relativeSize] times as large and in [style] when given. */
    @JvmStatic @JvmOverloads
    fun highlight(text: String, keyword: String, color: Int, relativeSize: Float? = null, style: Int? = null): SpannableString {
        val spannable = SpannableString(text)
        // An empty keyword counts as absent. Otherwise indexOf("") would return 0 and produce a
        // zero-width span.
        val start = if (keyword.isEmpty()) -1 else text.indexOf(keyword)
        // When there is no match, the text comes back unstyled rather than raising an error.
        if (start < 0) return spannable
        // Only the first match is styled. In "Earn 5 coins" with keyword "5", start is 5 and end
        // is 6, and any later "5" stays plain.
        val end = start + keyword.length
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the keyword outside the
        // span.
        spannable.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The size and style spans are added only when the caller passes them. style takes
        // Typeface style constants, as StyleSpan expects.
        relativeSize?.let { spannable.setSpan(RelativeSizeSpan(it), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        style?.let { spannable.setSpan(StyleSpan(it), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return spannable
    }

    // the other names the callers use for highlight
    fun highlightText(text: String, keyword: String, color: Int, relativeSize: Float? = null) = highlight(text, keyword, color, relativeSize)
    fun highlightWithSize(text: String, keyword: String, color: Int, relativeSize: Float? = null) = highlight(text, keyword, color, relativeSize)
    fun highlightColor(text: String, keyword: String, color: Int, relativeSize: Float? = null) = highlight(text, keyword, color, relativeSize)
    fun highlightKeyword(text: String, keyword: String, color: Int, relativeSize: Float? = null) = highlight(text, keyword, color, relativeSize)
    /**
     * The three-argument aliases never add a size or style span.
     */
    fun highlightKeywordOnly(text: String, keyword: String, color: Int) = highlight(text, keyword, color)
    fun highlightWithColor(text: String, keyword: String, color: Int) = highlight(text, keyword, color)
    fun setHighlightText(text: String, keyword: String, color: Int) = highlight(text, keyword, color)
    fun colorText(text: String, keyword: String, color: Int) = highlight(text, keyword, color)
    fun applyColor(text: String, keyword: String, color: Int) = highlight(text, keyword, color)
    fun buildColoredText(text: String, keyword: String, color: Int) = highlight(text, keyword, color)
    fun buildStyledText(text: String, keyword: String, color: Int) = highlight(text, keyword, color)
    fun createColoredText(text: String, keyword: String, color: Int) = highlight(text, keyword, color)
    fun createHighlightedText(text: String, keyword: String, color: Int) = highlight(text, keyword, color)
}

/** This text with the first [keyword] in [color]. */
fun String.highlight(keyword: String, color: Int) = TextStyleUtils.highlight(this, keyword, color)
