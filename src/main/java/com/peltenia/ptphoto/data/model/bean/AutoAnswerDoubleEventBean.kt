/*
 * Holds the double-reward display state. It has defaults for all fields, so a no-argument instance
 * has empty text and both flags false.
 */
package com.peltenia.ptphoto.data.model.bean

import com.peltenia.ptphoto.StringDecoder

/**
 * 双倍奖励拼接样式
 */
data class AutoAnswerDoubleEventBean(
    var showText: String = "",
    var isOpen: Boolean = false,
    var isShowImgae: Boolean = false
) {
    /**
     * Joins the three fields in order, each after a decoded segment, and ends with ")".
     */
    override fun toString(): String =
        StringDecoder.decode("", "") +
                showText +
                StringDecoder.decode("", "") +
                isOpen +
                StringDecoder.decode("", "") +
                isShowImgae +
                ")"
}
