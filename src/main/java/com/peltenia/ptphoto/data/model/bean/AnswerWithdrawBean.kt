/*
 * Immutable, serializable holder for a user's answer statistics, balances, prizes and withdrawal
 * extract settings; it computes nothing itself.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/**
 * All properties are read-only and declared non-null; the cash balance is the only fractional
 * (Double) value.
 */
data class AnswerWithdrawBean (
    val answerExtractConfig : List<AnswerExtractConfig>,
    val answerExtractTemplat : AnswerExtractTemplate,
    val userHaveCashNum : Double,
    val userHaveYuanBaoNum : Int,
    val userLevel : Int,
    val userPrizeNum : List<UserPrizeNum>,
    val userRightAnswer : Int,
    val userRightAnswerDay : Int,
    val userTotalAnswer : Int,
    val userAnswerRewardNum : Int,
    val answerTaskProgress : Int,
    val answerTaskDemand : Int,
    val userErrorAnswer : Int,
    val userErrorAnswerDay : Int
) : Serializable {
}
