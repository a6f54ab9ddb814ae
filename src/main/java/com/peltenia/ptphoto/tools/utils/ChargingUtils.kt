/*
 * Reports charging by reading a status extra from the sticky intent that registering a null
 * receiver returns.
 */
package com.peltenia.ptphoto.tools.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

import com.peltenia.ptphoto.StringDecoder

/**
 * 充电相关工具类。
 */
object ChargingUtils {

    /**
     * 检查设备当前是否正在充电。
     */
    fun isCharging(context: Context): Boolean {
        val batteryStatus: Intent? = context.registerReceiver(null, IntentFilter(StringDecoder.decode("", "")))
        // A missing intent or missing extra gives -1, so the result is false; a full battery also
        // counts as charging.
        val status = batteryStatus?.getIntExtra(StringDecoder.decode("", ""), -1) ?: -1
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }
}
