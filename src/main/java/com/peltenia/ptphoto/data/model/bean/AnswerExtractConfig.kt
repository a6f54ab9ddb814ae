package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/**
 * 答题提现配置
 */
data class AnswerExtractConfig(
    val answerConditions: List<Int>,   //    该等级奖品领取答题数
    val answerConditionsLoopSwitch: Int,// 　是否开启循环
    val id: Int,
    val name: String,
    val prizeConfigId: Int,// 　抽奖配置ID
    var prizeMaterial: String,
    var prizeType: Int,
    val score: List<Int>,             // 积分
    val scoreLoopSwitch: Int,//  是否开启循环
    val sort: Double,
    val winningAmount: List<Double>,   // 该等级奖品提现金额
    val winningRate: Double,
    val yuanBaoNum: List<Int>,       // 元宝数量
    val yuanBaoNumLoopSwitch: Int,//  是否开启循环
    var userHasReceived: Int,//  用户是否已领取
    var isLucky: Boolean,
    var magicNum: Int = 0x1f,
) : Serializable
