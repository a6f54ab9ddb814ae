/*
 * Carries the state of a sign-in reward activity linked to an Alipay account: reward amounts,
 * signed-in day counts, feature switches and countdowns. As a data class, it gets equals,
 * hashCode, copy and toString built from all its fields.
 */
package com.peltenia.ptphoto.data.model.bean

/**
 * No property has a default value, so every argument must be passed. Five properties are var and
 * can be changed in place: dailyDetails, receivedDays, alipayAccount, signInDays and
 * answerNumRequest.
 */
data class AlipaySignBean(
    var dailyDetails: List<DailyDetails>,
    /**
     * 奖励金额
     */
    val headMoney: Double,
    /**
     * id
     */
    val id: Int,
    /**
     * 新人奖励前缀
     */
    val headTipDesc: String,
    /**
     * 已签到天数
     */
    var receivedDays: Int,
    /**
     * 是否已领取所有奖励
     */
    val isReceived: Boolean,
    /**
     * 支付宝账号
     */
    var alipayAccount: String,
    val exitPopupSwitch: Boolean,
    val prizeRoundSwitch: Boolean,
    val rewardMoney: Double,
    val activitySwitch: Boolean,
    val receivedMinShowMoney: Double,//累积提现
    val popoverSwitch: Boolean,
    val rtaStatus: Int, //0:无 1:有弹大的权限(进入大转盘) 2:有弹小窗权限
    val usedBefore: Boolean,
    val entranceDisplaySwitch: Boolean,
    val entranceCopywritingRotationSwitch: Boolean,
    val entrancePositionSwitch: Boolean,
    val rewardType: Int,
    var signInDays: Int,//连续签到
    val doubleRewardSwitch: Int,//双倍奖励
    val autoDoubleCountdown: Int,//距离双倍倒计时
    val firstStartAutoPopupTime: Int,
    var answerNumRequest: Int,  //用户答题状态,1:有奖竞答中--抢答, 2:有奖竞答中-再次答题,3:待开奖
    val autoPopupCountdown: Int,//下次开奖倒计时
    val subsequentStartAutoPopupSwitch: Int,
    val prizeKeyword: String,
    val roundShowAmount: String,//大转盘弹窗提现金额
)
