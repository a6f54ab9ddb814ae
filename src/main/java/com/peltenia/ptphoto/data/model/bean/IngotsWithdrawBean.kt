/*
 * Serializable snapshot of the user's cash and yuanbao balances, the extractable yuanbao amount,
 * and the withdrawal template.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class IngotsWithdrawBean(
    /**
     * 用户已有的提现金额
     */
    val userHaveCashNum: Double,
    /**
     * 用户已有的元宝数量
     */
    val userHaveYuanBaoNum: Int,
    /**
     * 可提取的元宝：个
     */
    val canExtractYuanBaoNum: Double,
    /**
     * 提现模板
     */
    val yuanBaoTemplate: YuanBaoTemplate
):Serializable
