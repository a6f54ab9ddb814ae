/*
 * Holds one task entry's configuration, progress and reward amounts as a Serializable value.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

/**
 * Only hasReceived and showHandAnimator are var, so they alone can change after construction.
 */
data class TaskConfigNewListBean(
    val adRequest: Int = 0,
    val id: Int,
    val keyword: String?,
    val keywordColor: String = "",
    val name: String,
    val progress: Int = 0,
    val rewardAmount: Double = 0.0,
    val showAmount: Double = 0.0,
    val status: Int = 1,
    val subscript: Int = 0,
    val subscriptText: String,
    val taskRequestNum: Int = 0,
    val taskTitle: String = "",
    val taskType: Int = 0,
    var hasReceived: Boolean,
    var showHandAnimator: Boolean
) : Serializable {
}
