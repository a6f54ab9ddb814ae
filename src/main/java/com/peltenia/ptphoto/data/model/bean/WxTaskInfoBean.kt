/*
 * Immutable, Serializable task record holding a Double reward plus integer conditions, progress,
 * id and status.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class  WxTaskInfoBean(
    val reward: Double,
    val videoCondition: Int,
    val answerCondition: Int,
    val progress: Int,
    val id: Int,
    val status: Int
) : Serializable
