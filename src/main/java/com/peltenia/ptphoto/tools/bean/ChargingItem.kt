package com.peltenia.ptphoto.tools.bean

/** 充电成就：未达成与已达成时的图标，以及要达到的充电次数 */
data class ChargingItem(val pendingIcon: Int, val completedIcon: Int, val target: Int)
