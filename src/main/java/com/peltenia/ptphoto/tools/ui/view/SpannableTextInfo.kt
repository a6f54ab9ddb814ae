/*
 * Holds optional styled text and a size (default null text, zero size), with toString built from
 * decoded labels.
 */
package com.peltenia.ptphoto.tools.ui.view

import android.text.SpannableStringBuilder
import com.peltenia.ptphoto.StringDecoder

data class SpannableTextInfo(val text: SpannableStringBuilder? = null, val size: Float? = 0f) {
    override fun toString(): String {
        return StringDecoder.decode("", "") + text +
                StringDecoder.decode("", "") + size + ")"
    }
}
