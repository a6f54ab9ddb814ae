/*
 * Serializable holder for one daily withdrawal task: progress counts, added cash, countdown, claim
 * time, status and current money.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class EverydayWithdrawBean(
    var currentNum: Int,
    var limitNum: Int,
    val id: Int,
    val addAmount: Int,//增加的现金
    val taskExtractCountdown: Long,
    var receiveTime: Long,//领取时间
    var status: Int,
    var currentMoney:Double
) : Serializable
