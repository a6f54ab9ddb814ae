package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/** The Wi-Fi home page's limited-time coin task: rewards taken today and today's cap. */
data class LimitedTimeTaskBean(
    val todayRewards: Int = 0,
    val todayMaxRewards: Int = 0
) : Serializable
