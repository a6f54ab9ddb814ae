/*
 * Immutable Serializable data class pairing an integer rewardMoney with an integer type.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class BonusesBean(
    val rewardMoney: Int,
    val type: Int
): Serializable
