/*
 * Carries one mutable Double prize amount; Double may show rounding.
 */
package com.peltenia.ptphoto.data.model.bean

data class ShakeRedWithdrawlRewardBean(
    var prizeDrawAmount: Double  //中奖金额
)
