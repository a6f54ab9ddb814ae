/*
 * Collects withdrawal configuration, explanatory text, new-user usage entries, cards, past records
 * and several Boolean and Int switches into one immutable, serializable value. Nothing here checks
 * the switches. The overridden toString is the only behaviour added.
 */
package com.peltenia.ptphoto.data.model.bean

import com.peltenia.ptphoto.StringDecoder
import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if each list's runtime implementation and every
 * element in it are also Serializable. Otherwise NotSerializableException is thrown when writing.
 */
data class MineWithdrawBean(
    val extractConfig: List<ExtractConfig>,
    val extractExplainText: String,
    val newUserUsedExtract: List<Int>,
    val extractCards: List<ExtractCards>,
    val extractRecord: List<ExtractBean.RecordBean>,
    val todayAliPayStatus: Boolean,
    val aliPayExtractSwitch: Boolean,
    val lowGiftYuanBaoActivitySwitch: Int,
    val extractCardShowConditionSwitch: Int,
    val yuanBaoExtractCardShowConditionSwitch: Int,
    val yuanBaoExtractCashButtonSwitch: Int,
    val redBagExtractCashButtonSwitch: Int
) : Serializable {
    /**
     * Lists are rendered through their own toString, so each ExtractConfig, ExtractCards and
     * RecordBean appears nested in its bracketed form.
     */
    override fun toString(): String {
        return StringDecoder.decode("", "") + extractConfig +
                StringDecoder.decode("", "") + extractExplainText +
                StringDecoder.decode("", "") + newUserUsedExtract +
                StringDecoder.decode("", "") + extractCards +
                StringDecoder.decode("", "") + extractRecord +
                StringDecoder.decode("", "") + todayAliPayStatus +
                StringDecoder.decode("", "") + aliPayExtractSwitch +
                StringDecoder.decode("", "") + lowGiftYuanBaoActivitySwitch +
                StringDecoder.decode("", "") + extractCardShowConditionSwitch +
                StringDecoder.decode("", "") + yuanBaoExtractCardShowConditionSwitch +
                StringDecoder.decode("", "") + yuanBaoExtractCashButtonSwitch +
                StringDecoder.decode("", "") + redBagExtractCashButtonSwitch + ")"
    }
}
