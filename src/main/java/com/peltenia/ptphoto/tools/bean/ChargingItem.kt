package com.peltenia.ptphoto.tools.bean

/** A charging reward: its icon before and after [target] is reached. */
data class ChargingItem(val pendingIcon: Int, val completedIcon: Int, val target: Int)
