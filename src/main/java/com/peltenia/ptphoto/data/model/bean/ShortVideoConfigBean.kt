/*
 * Holds a flat set of integer and string settings as a data class that can travel through
 * java.io.Serializable, with a hand-written toString that prints all seventeen fields.
 */
package com.peltenia.ptphoto.data.model.bean

import com.peltenia.ptphoto.StringDecoder

import java.io.Serializable

/**
 * Three fields are var, so redPacketPopoverCloseButton, closeButtonCountdownTime and defaultEcpm
 * can change after construction, which also changes the generated equals and hashCode. The two
 * multiplier fields are Strings, so arithmetic on them needs parsing first.
 */
data class ShortVideoConfigBean(
    val interstitialAdDisplayCondition: Int,
    val motivationalVideoDisplayCondition: Int,
    val motivationalVideoDisplaySwitch: Int,
    val watchAdYuanBaoMultiple: String,
    val interstitialAdConditionNum: Int,
    val sort: Int,
    val firstAutoPopupTime: Int,
    val watchAdRedPacketMultiple: String,
    var redPacketPopoverCloseButton: Int,
    var closeButtonCountdownTime: Int,
    var defaultEcpm:Int,
    val redPacketNum: Int,
    val motivationalVideoConditionNum: Int,
    val followUpAutoPopupTime: Int,
    val interstitialAdDisplaySwitch: Int,
    val followUpAutoPopupNum: Int,
    val redPacketTime: Int
):Serializable{
    /**
     * Replaces the generated toString: each field is appended in constructor order after a label
     * from StringDecoder.decode, and a closing ')' ends the text.
     */
    override fun toString(): String {
        // A field added to the constructor does not appear here until it is appended by hand.
        return StringDecoder.decode("", "") + interstitialAdDisplayCondition +
                StringDecoder.decode("", "") + motivationalVideoDisplayCondition +
                StringDecoder.decode("", "") + motivationalVideoDisplaySwitch +
                StringDecoder.decode("", "") + watchAdYuanBaoMultiple +
                StringDecoder.decode("", "") + interstitialAdConditionNum +
                StringDecoder.decode("", "") + sort +
                StringDecoder.decode("", "") + firstAutoPopupTime +
                StringDecoder.decode("", "") + watchAdRedPacketMultiple +
                StringDecoder.decode("", "") + redPacketPopoverCloseButton +
                StringDecoder.decode("", "") + closeButtonCountdownTime +
                StringDecoder.decode("", "") + defaultEcpm +
                StringDecoder.decode("", "") + redPacketNum +
                StringDecoder.decode("", "") + motivationalVideoConditionNum +
                StringDecoder.decode("", "") + followUpAutoPopupTime +
                StringDecoder.decode("", "") + interstitialAdDisplaySwitch +
                StringDecoder.decode("", "") + followUpAutoPopupNum +
                StringDecoder.decode("", "") + redPacketTime +
                ')'
    }

}
