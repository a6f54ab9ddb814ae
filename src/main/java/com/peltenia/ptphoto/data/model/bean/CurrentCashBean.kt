/*
 * Serializable pairing of a money amount with a mutable refresh flag.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class CurrentCashBean(
    val money: Double,
    /**
     * 是否刷新数据
     */
    var isRefresh: Boolean
) : Serializable
