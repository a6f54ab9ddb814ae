package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/** The limited-time task on the Wi-Fi home page: what it asks, how far it is and its reward. */
data class LimitedTimeTaskBean(
    val taskRequirement: Int = 0,
    val taskProgress: Int = 0,
    val taskStatus: Int = 0,
    val rewardMoney: Double = 0.0
) : Serializable
