/*
 * Immutable snapshot of a user's account: profile, balances in several units, level, login and
 * answer streaks, punishment records and progress counters, all passable through Java
 * serialization.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/**
 * Java serialization of an instance also serializes userInfoVo and each riskPunishRecord item, so
 * those types must be Serializable too; only attributeSource has a default (-1), and only
 * userHaveScore1Num accepts null.
 */
data class CommonUserInfo(
    val userInfoVo: UserInfoVo,
    val userHaveCashNum: Double, //现金
    val userHaveYuanBaoNum: Int,//元宝
    val userLevel: Int, //用户等级
    val userRightAnswerDay: Int,
    val userContinuationLoginDay: Int, //用户连续登陆
    val userHaveScoreNum: Int, //积分
    val riskPunishRecord: List<RiskPunishRecordBean>, //封号console
    val attributeSource: Int = -1,
    val wxStatus: Int,
    val wxMoneyHave: String, //当前可提现的微信零钱
    val adVideoCount: Int,
    val aliPayUserId: String,
    val userShortVideoTotal1: Int,
    val userShortVideoTotal2: Int,
    val answerProgress: Int,//答题进度
    val lowGiftYuanBaoType: Int,
    val userHaveScore1Num: String?,
    val userHaveScoreTwoNum: Double,
) : Serializable
