/*
 * Holds the auto-answer settings, including a master switch, cold-start answer targets, the
 * income-doubling switch, multiplier and countdowns, and button text with its countdown. Every
 * field is mutable and has no default except clientBtnText, which defaults to null. The class
 * implements Serializable and every field is a primitive or a String, so instances can be written
 * with Java object serialization.
 */
package com.peltenia.ptphoto.data.model.bean

import com.peltenia.ptphoto.StringDecoder
import java.io.Serializable

/**
 * 问答配置
 */
data class AutoAnswerConfigVO(
    var autoAnswerSwitch: Int,
    var firstStartRequestAnswerNum: Int, //冷启动需要请求到总答题个数
    var firstStartAutoAnswerNum: Int, //冷启动自动答题需要到总答题个数
    var subsequentStartCdAndAutoAnswerNum: String,
    var incomeDoubleSwitch: Int,
    var incomeDoubleMultiple: Double,
    var incomeDoubleAutoPopupCountdown: Int,
    var incomeDoublePopAutoReceiveCountdown: Int,
    var clientBtnText: String? = null,
    var buttonText: String,
    var buttonCountdown: Int
) : Serializable {

    /**
     * Replaces the generated data-class text by joining every field in declaration order, each
     * after a StringDecoder.decode call, and ending with ")". A null clientBtnText is written as
     * "null".
     */
    override fun toString(): String =
        StringDecoder.decode("", "") +
                autoAnswerSwitch +
                StringDecoder.decode("", "") +
                firstStartRequestAnswerNum +
                StringDecoder.decode("", "") +
                firstStartAutoAnswerNum +
                StringDecoder.decode("", "") +
                subsequentStartCdAndAutoAnswerNum +
                StringDecoder.decode("", "") +
                incomeDoubleSwitch +
                StringDecoder.decode("", "") +
                incomeDoubleMultiple +
                StringDecoder.decode("", "") +
                incomeDoubleAutoPopupCountdown +
                StringDecoder.decode("", "") +
                incomeDoublePopAutoReceiveCountdown +
                StringDecoder.decode("", "") +
                clientBtnText +
                StringDecoder.decode("", "") +
                buttonText +
                StringDecoder.decode("", "") +
                buttonCountdown +
                ")"

}
