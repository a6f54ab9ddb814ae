/*
 * Gathers device facts: whether a SIM is present, whether the device is an emulator, whether USB
 * debugging is on, and two identifiers kept in KvCache. The SIM and USB checks first consult a
 * flag from ReflectFlags or PlatformFlags that can return early without the real read. The
 * identifier methods create a value on the first call and return the stored value afterwards.
 */
package com.peltenia.ptphoto.app.util

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.elvetor.yyplat.util.LogUtil
import com.elvetor.yyplat.util.PlatformFlags
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.ReflectFlags

object DeviceInfoHelper {
    init {
        StringDecoder.decode("", "")
    }
    fun hasSimCard(context: Context): Boolean {
        // When the bypass flag is set, the SIM is reported present without querying the telephony
        // service.
        if (ReflectFlags.isSimCheckBypassed()) {
            return true
        }
        return try {
            val telecomManager = context.getSystemService(StringDecoder.decode("", "")) as TelephonyManager
            val simState = telecomManager.simState
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", "") + simState)
            // Only absent and unknown count as no SIM, so states such as a PIN-required card still
            // return true.
            simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN

        } catch (e: Exception) {
            // A SIM is assumed present when its state cannot be read
            true
        }
    }
    fun isEmulatorDevice(context: Context): Boolean {
        return ReflectFlags.isEmulator()
    }
    fun isUsbDebuggingEnabled(context: Context): Boolean {
        // When the skip flag is set, debugging is reported off without reading the setting.
        if (PlatformFlags.isAdbCheckSkipped()) {
            return false
        }
        return checkUsbDebuggingSetting(context)
    }

    fun checkUsbDebuggingSetting(context: Context): Boolean {
        var debugEnabled = false
        try {
            // The setting is read with a default of 0, so a missing value reads as disabled. Any
            // value above 0 counts as enabled, and a failed read leaves the result false.
            debugEnabled = Settings.Secure.getInt(
                context.contentResolver,
                StringDecoder.decode("", ""),
                0
            ) > 0
            LogUtil.log(StringDecoder.decode("", ""), StringDecoder.decode("", "")+debugEnabled)
        } catch (e: Throwable) {
            LogUtil.logError(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                e
            )
        }
        return debugEnabled
    }
    fun getOrCreateDeviceId(): String {
        val kvCache = KvCache
        if (android.text.TextUtils.isEmpty(
                kvCache.getString(
                    StringDecoder.decode("", ""),
                    ""
                )
            )
        ) {
            // A random number from 0 to 999999999 is joined, unpadded, to the current
            // milliseconds, so 42 and 1234 give "421234". The value is stored, so later calls
            // return it unchanged.
            val savedString = StringBuilder()
                .append((0..999999999).random())
                .append(System.currentTimeMillis())
                .toString()
            kvCache.putString(StringDecoder.decode("", ""), savedString)
            return savedString
        } else {
            return kvCache.getString(StringDecoder.decode("", ""), "").toString()
        }
    }

    fun getOrCreateTimestampId(): String {
        val kvCache = KvCache
        if (android.text.TextUtils.isEmpty(kvCache.getString(StringDecoder.decode("", ""), ""))) {
            // Stores the time of the first call in milliseconds, and later calls return that same
            // string.
            val savedString = System.currentTimeMillis().toString()
            kvCache.putString(StringDecoder.decode("", ""), savedString)
            return savedString
        } else {
            return kvCache.getString(StringDecoder.decode("", ""), "").toString()
        }
    }
}
