/*
 * Holds the card-flip style change, made of text, an integer image type and a double-reward flag,
 * which default to "", 0 and false.
 */
package com.peltenia.ptphoto.data.model.bean

import com.peltenia.ptphoto.StringDecoder

/**
 * 翻牌样式变更
 */
data class AutoAnswerEventBean(
    var showText: String = "",
    var imageType: Int = 0,
    var openDoubleReward: Boolean = false
) {
    /**
     * Joins the fields in declaration order after decoded segments and ends with ")".
     */
    override fun toString(): String =
        StringDecoder.decode("", "") +
                showText +
                StringDecoder.decode("", "") +
                imageType +
                StringDecoder.decode("", "") +
                openDoubleReward +
                ")"
}
