package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/** The result of a phone-lottery draw. */
data class LotteryPhoneResultBean(
    val prizeDrawAmount: Double = 0.0,
    val rewardType: Int = 0,
    val rewardNum: Double = 0.0,
    val todayPrizeDrawHaveNum: Int = 0
) : Serializable
