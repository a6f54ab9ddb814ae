/*
 * Data class wrapping a single mutable Double, prizeDrawAmount, with generated equality.
 */
package com.peltenia.ptphoto.data.model.bean

data class CoinRewardBean(var prizeDrawAmount: Double)
