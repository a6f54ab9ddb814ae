/*
 * Holds one lottery result: time stamp, prize type and winning amount.
 */
package com.peltenia.ptphoto.home.play.entity

import java.io.Serializable

data class LotteryResponseEntity(
    val timeStamp: Long,
    val prizeType: Int,
    val winningAmount: Double,
): Serializable
