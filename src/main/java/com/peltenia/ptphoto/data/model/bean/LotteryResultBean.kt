/*
 * Immutable, Serializable lottery result holding a reward amount, a reward type code and an award
 * count.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class LotteryResultBean(
    val rewardNum: Double,
    val rewardType: Int,
    val awardNum: Int
) : Serializable
