/*
 * Serializable wrapper around a single integer user eCPM average value.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class EcpmAvgBean(
    /** 用户eCPM均值 */
    val userEcpmAvg: Int
) : Serializable
