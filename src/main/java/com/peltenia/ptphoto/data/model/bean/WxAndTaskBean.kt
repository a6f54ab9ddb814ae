/*
 * Serializable data class of bind time, balance, task list and template.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable

data class WxAndTaskBean(
    val wxBindTime: Long,
    val wxMoneyHave: Double = 0.0,
    val wxExtractConfig: List<WxTaskInfoBean>,
    val wxExtractTemplat: WxExtractTemplat,
    val timeStamp: Long,
) : Serializable {
    /**
     * Body fields are left out of equals, hashCode, toString and copy, and copy resets them to
     * their defaults.
     */
    var noReceiveNum = 0.00
    var hasNoReceive = false
}
