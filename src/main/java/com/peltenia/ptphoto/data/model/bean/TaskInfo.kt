/*
 * Immutable Serializable record of a task's status, id, time and cash.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class TaskInfo(
    val status: Int,
    val taskId: Int,
    val time: Long,
    val cash: Double
) : Serializable
