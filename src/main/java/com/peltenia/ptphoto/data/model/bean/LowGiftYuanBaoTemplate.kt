/*
 * Holds four turntable text and switch values as one immutable, serializable record. Its toString
 * builds a string of decoded label segments, each followed by one property in declaration order,
 * and ends with ")".
 */
package com.peltenia.ptphoto.data.model.bean

import com.peltenia.ptphoto.StringDecoder
import java.io.Serializable

data class LowGiftYuanBaoTemplate(
    val turntableFirstLineText: String,
    val suggestionSwitch: Int,
    val turntableSecondLineText: String,
    val activitySwitch: Int//活动开关
) : Serializable {
    /**
     * Only toString is overridden, so equals, hashCode, copy and componentN keep their generated
     * forms.
     */
    override fun toString(): String {
        return StringDecoder.decode("", "") + turntableFirstLineText +
                StringDecoder.decode("", "") + suggestionSwitch +
                StringDecoder.decode("", "") + turntableSecondLineText +
                StringDecoder.decode("", "") + activitySwitch + ")"
    }
}
