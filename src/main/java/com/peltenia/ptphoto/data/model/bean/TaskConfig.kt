/*
 * Serializable task record holding a title, reward and random amount bounds; its var fields, such
 * as hasReceived and userRightAnswerDay, can change after construction.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class TaskConfig(
    val createTime: String,
    val id: Int,
    val keyword: Int,
    var keywordColor: String? = null,
    val other: Any,
    val randomAmountMax: Double,
    val randomAmountMin: Double,
    val receiveAnswerNum: Int,
    val remark: Any,
    val rewardAmount: Int,
    val showMaximumAmount: Double,
    val subscript: Int,
    val taskTitle: String,
    var hasReceived: Boolean,
    var isAchieveSubHint: Boolean = false,
    var userRightAnswerDay: Int,
    var updateTime: String,
):Serializable
