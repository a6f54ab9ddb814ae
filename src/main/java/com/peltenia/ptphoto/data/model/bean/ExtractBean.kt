/*
 * Holds a list of extraction records; only the nested RecordBean implements Serializable, while
 * the outer ExtractBean does not.
 */
package com.peltenia.ptphoto.data.model.bean

import java.io.Serializable
import java.util.ArrayList

data class ExtractBean(
    val extractRecord: ArrayList<RecordBean>
) {
    /**
     * ecpmScore may be null, and uid can be left out of the constructor because it has a default.
     */
    data class RecordBean(
        var belongDate: String,
        var consumeCurrency: Int,
        val createTime: String,
        val ecpmScore: Long?,
        val id: Long,
        val money: Double,
        var status: Int,
        var type: Int,
        var payType: Int,
        var remark: String,
        var uid: String = ""
    ): Serializable
}
