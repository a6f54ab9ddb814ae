/*
 * Serializable wrapper that carries only a list of TaskInfo entries.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class EverydayWithdrawStatus(
    val taskInfo: List<TaskInfo>
): Serializable
