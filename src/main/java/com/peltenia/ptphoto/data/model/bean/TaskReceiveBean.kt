/*
 * Serializable value holding completed task ids, task configurations and an integer day count.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class TaskReceiveBean(
    val completedTaskIdSet: List<Int>,
    val taskConfig: List<TaskConfig>,
    val userRightAnswerDay: Int
) : Serializable
