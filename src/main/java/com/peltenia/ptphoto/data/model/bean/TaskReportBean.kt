/*
 * Serializable task report amounts; only haveCash has a default, 0.0.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class TaskReportBean(
    val haveCash: Double = 0.0,
    val rewardAmount: Double,
    val addCash: Int
) : Serializable {

}
