/*
 * Holds two non-null Double amounts, redPacketTicket and cash, with data-class equality and copy.
 */
package com.peltenia.ptphoto.data.model.bean

data class ShakeRedCashRewardBean(
    var redPacketTicket: Double,
    var cash: Double,
)
