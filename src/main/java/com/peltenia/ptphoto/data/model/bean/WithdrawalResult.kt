/*
 * Immutable serializable data class of timestamp, code, message, optional extra info and type.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class WithdrawalResult(
    val timeStamps: Long,
    val code: String,
    val msg: String,
    val appendInfo: String?,
    val type: Int
): Serializable
