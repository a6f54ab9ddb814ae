package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/**
 * @解释：提现信息
 **/
data class UserWithdrawalResponse(
    val cutOffTime: Long,
    val firstYuanBaoExtract: Boolean,//是否是第一次元宝提现
    val riskPunishRecord: List<RiskPunishRecordBean>,//风险记录
    val type: Int = 1,
) : Serializable
