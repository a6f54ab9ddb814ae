// Stand-in for blankj utilcode's SpanUtils (plain and obfuscated member names): builds styled text
// segment by segment; each style call applies to the text appended last.
package com.blankj.utilcode.util

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

class SpanUtils() {
    private var textView: TextView? = null
    private val builder = SpannableStringBuilder()
    private var start = 0

    constructor(textView: TextView?) : this() { this.textView = textView }

    fun append(text: CharSequence?): SpanUtils {
        start = builder.length
        builder.append(text ?: "")
        return this
    }

    fun setSpans(vararg spans: Any): SpanUtils {
        for (span in spans) builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun create(): SpannableStringBuilder {
        textView?.text = builder
        return builder
    }

    fun ΟΟoΟ0(text: CharSequence?) = append(text)
    fun OoοOO(vararg spans: Any) = setSpans(*spans)
    fun oΟοOΟ() = create()

    /** setFontSize, in pixels */
    fun οOοοO(size: Int) = setSpans(AbsoluteSizeSpan(size))

    fun setForegroundColor(color: Int) = setSpans(ForegroundColorSpan(color))

    /** setForegroundColor */
    fun o0OOΟ(color: Int) = setSpans(ForegroundColorSpan(color))

    /** setBold */
    fun O0Oοο() = setSpans(StyleSpan(Typeface.BOLD))

    /** setClickSpan */
    fun OοOΟO(span: ClickableSpan): SpanUtils {
        // This stub always replaces the TextView's movement method, while blankj's SpanUtils sets
        // LinkMovementMethod only when the TextView has no movement method yet.
        textView?.movementMethod = LinkMovementMethod.getInstance()
        return setSpans(span)
    }

    fun setClickSpan(span: ClickableSpan) = OοOΟO(span)

    companion object {
        @JvmStatic fun with(textView: TextView?) = SpanUtils(textView)
        @JvmStatic fun oοΟoO(textView: TextView?) = with(textView)
    }
}
