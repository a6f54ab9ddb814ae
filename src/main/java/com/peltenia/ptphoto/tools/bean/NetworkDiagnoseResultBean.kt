/*
 * Holds one diagnosis outcome as display strings, one per check (type, signal, connectivity,
 * latency, stability), plus the measured speed and checkIndex for progress. The data fields are
 * var, so they can be filled in as each check finishes, and itemType serves a multi-type list
 * adapter.
 */
package com.peltenia.ptphoto.tools.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.peltenia.ptphoto.StringDecoder
import java.io.Serializable

data class NetworkDiagnoseResultBean(
    var networkType: String = "",
    var signalIntensity: String = "",
    var networkConnectivity: String = "",
    var networkLatency: String = "",
    var networkStability: String = "",
    var checkIndex: Int = 0,//检测到第几项
    var currentNetworkSpeed: String = "",//网络速度

    //adapter数据
    override val itemType: Int = 0
) : MultiItemEntity, Serializable {

    /**
     * Equal only when all eight properties match, and checkIndex is included, so the same results
     * at different progress points are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkDiagnoseResultBean) return false

        if (networkType != other.networkType) return false
        if (signalIntensity != other.signalIntensity) return false
        if (networkConnectivity != other.networkConnectivity) return false
        if (networkLatency != other.networkLatency) return false
        if (networkStability != other.networkStability) return false
        if (checkIndex != other.checkIndex) return false
        if (currentNetworkSpeed != other.currentNetworkSpeed) return false
        if (itemType != other.itemType) return false

        return true
    }

    /**
     * Adds each non-null String's hash directly and checkIndex and itemType as raw ints,
     * multiplying the running result by 31 before each step. With checkIndex 3, that step yields
     * 31 times the result so far plus 3.
     */
    override fun hashCode(): Int {
        var result = networkType.hashCode()
        result = 31 * result + signalIntensity.hashCode()
        result = 31 * result + networkConnectivity.hashCode()
        result = 31 * result + networkLatency.hashCode()
        result = 31 * result + networkStability.hashCode()
        result = 31 * result + checkIndex
        result = 31 * result + currentNetworkSpeed.hashCode()
        result = 31 * result + itemType
        return result
    }

    /**
     * Joins every property in declaration order, each after a StringDecoder.decode result, ending
     * with ")".
     */
    override fun toString(): String {
        return StringDecoder.decode("", "") +
                "$networkType" + StringDecoder.decode("", "") +
                "$signalIntensity" + StringDecoder.decode("", "") +
                "$networkConnectivity" + StringDecoder.decode("", "") +
                "$networkLatency" + StringDecoder.decode("", "") +
                "$networkStability" + StringDecoder.decode("", "") +
                "$checkIndex" + StringDecoder.decode("", "") +
                "$currentNetworkSpeed" + StringDecoder.decode("", "") +
                "$itemType" + ")"
    }
}
