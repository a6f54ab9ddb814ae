/*
 * Read-only, Serializable values for a reward screen: top, bottom and record button labels, skip
 * and claim countdowns as Ints, the balance as text, and the bonuses.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class FlopBean(
    /**
     * 底部按钮文案
     */
    val buttonText: String,
    /**
     * 顶部按钮文案
     */
    val topButtonText: String,
    /**
     * 跳过倒计时
     */
    val skipCountDown: Int,
    /**
     * 微信余额
     */
    val wxMoneyHave: String,
    /**
     * 奖励列表
     */
    val bonusesList: List<BonusesBean>,
    /**
     * 我的纪录按钮文案
     */
    val raffleButtonText: String,
    /**
     * 领取奖励倒计时
     */
    val raffleJumpCountdown: Int
) :Serializable
