/*
 * Immutable reward settings; being Serializable lets it be serialized nested inside
 * AnswerWelfareBean.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class AnswerRewardConfig(
    val id: Int,
    val name: String,
    val activitySwitch: Boolean,
    val adRedBagAmount: Int,
    val adYuanBaoNum: Double,
    val yuanBaoNum: Double
) : Serializable
