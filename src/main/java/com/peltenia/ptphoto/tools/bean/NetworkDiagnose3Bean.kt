/*
 * Models one row of a network diagnosis list: which check it runs (a FUN_TYPE code), its title and
 * copy text, scan state, icons for the scanning and finished phases, right-side text, a percentage
 * and a wait time. Fields other than funType and itemType are var, so a row can be updated as it
 * moves from READY through ING to END. itemType lets a multi-type list adapter pick the row
 * layout.
 */
package com.peltenia.ptphoto.tools.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.peltenia.ptphoto.StringDecoder
import java.io.Serializable

data class NetworkDiagnose3Bean(
    val funType: Int = 1,//FUN_TYPE_NETWORK_TYPE
    var title: String = "",
    var copy: String = "",
    var curState: Int = SCAN_STATE_READY,
    var testingResId: Int = 0,//扫描中图标
    var testedResId: Int = 0,//扫描结束图标
    var rightText: String? = "",
    var percentage: Float = 0F,
    var waitTime: Long = 0L,//扫描等待时间

    //adapter数据
    override val itemType: Int = 0,
) : MultiItemEntity, Serializable {

    /**
     * funType codes 1 to 5 name the five checks, and curState codes 0 to 2 give the scan phases in
     * order.
     */
    companion object {
        const val FUN_TYPE_NETWORK_TYPE = 1//网络类型
        const val FUN_TYPE_SIGNAL_INTENSITY = 2//信号强度
        const val FUN_TYPE_NETWORK_CONNECTIVITY = 3//网络连通性
        const val FUN_TYPE_NETWORK_LATENCY = 4//网络延时
        const val FUN_TYPE_NETWORK_STABILITY = 5//网络稳定性

        const val SCAN_STATE_READY = 0//准备
        const val SCAN_STATE_ING = 1//扫描中
        const val SCAN_STATE_END = 2//扫描结束
    }

    /**
     * Compares all ten constructor properties, mutable ones included, so a row stops equaling an
     * earlier copy once curState or percentage changes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkDiagnose3Bean) return false

        if (funType != other.funType) return false
        if (title != other.title) return false
        if (copy != other.copy) return false
        if (curState != other.curState) return false
        if (testingResId != other.testingResId) return false
        if (testedResId != other.testedResId) return false
        if (rightText != other.rightText) return false
        if (percentage != other.percentage) return false
        if (waitTime != other.waitTime) return false
        if (itemType != other.itemType) return false

        return true
    }

    /**
     * Folds the same fields in declaration order with factor 31, and a null rightText adds 0. For
     * funType 2 the seed is 2, and the next step gives 62 plus the title's hash.
     */
    override fun hashCode(): Int {
        var result = funType
        result = 31 * result + title.hashCode()
        result = 31 * result + copy.hashCode()
        result = 31 * result + curState
        result = 31 * result + testingResId
        result = 31 * result + testedResId
        result = 31 * result + (rightText?.hashCode() ?: 0)
        result = 31 * result + percentage.hashCode()
        result = 31 * result + waitTime.hashCode()
        result = 31 * result + itemType
        return result
    }

    /**
     * Joins every property in declaration order, each after a StringDecoder.decode result, and
     * closes with ")".
     */
    override fun toString(): String {
        return StringDecoder.decode("", "") + "$funType" + StringDecoder.decode("", "") + "$title" + StringDecoder.decode("", "") + "$copy" + StringDecoder.decode("", "") + "$curState" + StringDecoder.decode("", "") + "$testingResId" + StringDecoder.decode("", "") + "$testedResId" + StringDecoder.decode("", "") + "$rightText" + StringDecoder.decode("", "") + "$percentage" + StringDecoder.decode("", "") + "$waitTime" + StringDecoder.decode("", "") + "$itemType" + ")"
    }
}
