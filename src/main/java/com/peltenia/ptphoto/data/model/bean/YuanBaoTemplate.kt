/*
 * Immutable, Serializable record holding the Double extract limits, an id and an integer exchange
 * rate.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class YuanBaoTemplate(
    val extractMaxAmount: Double,
    val extractMinAmount: Double,
    val id: Int,
    val yuanBaoExchangeRate: Int
) : Serializable
