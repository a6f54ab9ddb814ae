/*
 * Builds a new DecimalFormat on every call from a pattern returned by StringDecoder, so callers
 * never share one formatter instance.
 */
package com.peltenia.ptphoto.ui.fragment.me

import com.peltenia.ptphoto.StringDecoder
import java.math.RoundingMode
import java.text.DecimalFormat

object WithdrawMoneyFormatter : () -> DecimalFormat {
    override fun invoke(): DecimalFormat {
        val pattern = StringDecoder.decode("", "")
        val df = DecimalFormat(pattern)
        // DOWN rounds toward zero, so a positive amount is truncated and never shown larger than
        // it is.
        df.roundingMode = RoundingMode.DOWN
        return df
    }
}
