package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/** One step of a welfare task day ([TaskBean.items]). */
data class ItemBean(
    val id: Int = 0,
    val taskType: Int = 0,
    val rewardMoney: Double = 0.0,
    val taskProgress: Int = 0,
    val totalTaskNum: Int = 0,
    var received: Boolean = false,
    var highLight: Boolean = false,
    var showHand: Boolean = false
) : Serializable
