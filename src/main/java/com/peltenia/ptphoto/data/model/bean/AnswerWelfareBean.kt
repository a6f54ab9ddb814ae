/*
 * Holds counts of answers, reward holdings and task progress in one value, with its reward
 * settings nested as an AnswerRewardConfig.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class AnswerWelfareBean(
    val userHaveRedBagNum: Int,
    val userHaveYuanBaoNum: Int,
    val userLevel: Int,
    val userRightAnswer: Int,
    val userRightAnswerDay: Int,
    val userTotalAnswer: Int, //总答题
    val userAnswerRewardNum: Int,
    val answerTaskProgress: Int,
    val answerTaskDemand: Int,
    val answerRewardConfig: AnswerRewardConfig
) : Serializable
