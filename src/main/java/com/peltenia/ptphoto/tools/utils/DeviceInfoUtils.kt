/*
 * Gathers device state as plain values: network availability, a battery value read through
 * reflection, airplane mode, SIM slot count and active SIM count. Every method except
 * isNetworkAvailable catches its own failures and returns a fixed fallback of 0, false or 2
 * instead of throwing. isAirplaneModeOn, getPhoneCount2 and getActiveSimCount take their context
 * from YoYoApplication.instance, so the application must exist first, while getBatteryLevel uses
 * the context passed in.
 */
package com.peltenia.ptphoto.tools.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication

/**
 * 获取设备信息的工具类。
 * 封装了网络、电池、飞行模式和SIM卡等信息的获取逻辑。
 */
object DeviceInfoUtils {

    /**
     * Passed as the first argument to every u3bfOu3bfu39f0 call in this object.
     */
    @JvmField
    val TAG = StringDecoder.decode("", "")

    /**
     * 检查网络是否可用。
     */
    fun isNetworkAvailable(): Boolean {
        // No exception is caught here, so a failure inside NetworkUtils reaches the caller.
        return NetworkUtils.oΟοOΟ()
    }

    /**
     * 通过反射获取电池相关数值。
     * @param context 应用上下文。
     * @return 取整后的数值，失败时返回 0。
     */
    fun getBatteryLevel(context: Context): Int {
        // Needs a class with a public constructor taking a Context and a public no-argument method
        // returning a Double; any failure, including a null or non-Double result, returns 0, and
        // toInt truncates, so 87.9 becomes 87.
        return try {
            val targetClass = Class.forName(StringDecoder.decode("", ""))
            val constructor = targetClass.getConstructor(Context::class.java)
            val instance = constructor.newInstance(context)
            val valueMethod = targetClass.getMethod(StringDecoder.decode("", ""))
            (valueMethod.invoke(instance) as Double).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * 检查手机是否处于飞行模式。
     */
    fun isAirplaneModeOn(): Boolean {
        var airplaneModeOn = false
        try {
            // Any stored value above 0 counts as on, and an absent setting reads as the default 0;
            // a caught failure returns the starting false.
            airplaneModeOn = Settings.Global.getInt(
                YoYoApplication.instance.applicationContext.contentResolver,
                StringDecoder.decode("", ""),
                0
            ) > 0
            u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + airplaneModeOn)
        } catch (e: Throwable) {
            u3bfOu3bfu39f0.oOΟoo(TAG, StringDecoder.decode("", ""), e)
        }
        return airplaneModeOn
    }

    /**
     * 获取设备支持的 SIM 卡数量。
     * 对于 Android 6.0 及以上版本，优先使用 TelephonyManager，否则假定为双卡。
     */
    fun getPhoneCount2(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // A null or wrongly typed service fails the cast and, like any other throwable,
                // falls back to 2.
                val manager = YoYoApplication.instance
                    .applicationContext
                    .getSystemService(StringDecoder.decode("", "")) as TelephonyManager
                manager.phoneCount // Returns the number of slots
            } catch (e: Throwable) {
                u3bfOu3bfu39f0.oOΟoo(TAG, StringDecoder.decode("", ""), e)
                2 // Default to 2 if exception occurs
            }
        } else {
            2 // Assume 2 slots for older API levels
        }
    }


    /**
     * 获取当前激活的 SIM 卡数量。
     * 仅在 Android 6.0 及以上版本，并且已获得相应权限时才可用。
     */
    fun getActiveSimCount(): Int {
        // 0 comes back below API 23, without the permission, or on any throwable, so it cannot
        // tell no active SIM from an unknown count.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val yoYoApplication = YoYoApplication.instance
                if (ContextCompat.checkSelfPermission(yoYoApplication.applicationContext, StringDecoder.decode("", "")) != PackageManager.PERMISSION_GRANTED) {
                    return 0
                }
                val subscriptionManager =
                    SubscriptionManager.from(yoYoApplication.applicationContext)
                subscriptionManager.activeSubscriptionInfoCount // Returns the number of active subscriptions
            } catch (e: Throwable) {
                u3bfOu3bfu39f0.oOΟoo(TAG, StringDecoder.decode("", ""), e)
                0
            }
        } else {
            0
        }
    }
}
