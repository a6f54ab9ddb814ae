/*
 * Serializable bundle pairing an AnswerExtractTemplate with TaskInfo entries and a day count.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class EverydayWithdrawDirtyData(
    val answerExtractTemplat: AnswerExtractTemplate,
    val taskInfo: List<TaskInfo>,
    val userRightAnswerDay: Int
):Serializable
