/*
 * Immutable Serializable pair of money amounts held as Double values.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class ReceiveWxBean (val wxMoneyHave: Double,
                          val rewardMoney: Double) : Serializable{
}
