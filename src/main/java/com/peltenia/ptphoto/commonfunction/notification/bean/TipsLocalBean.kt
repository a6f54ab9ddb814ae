package com.peltenia.ptphoto.commonfunction.notification.bean

import java.io.Serializable

/** 入口角标的本地点击记录：点击次数和最后一次点击的时间（秒）。 */
class TipsLocalBean(var tipsKey: String? = null, @JvmField var clickedTimes: Int = 0, @JvmField var lastClickTime: Long = 0) : Serializable
