package com.peltenia.ptphoto.app.util

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ou39fu3bfOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.google.gson.reflect.TypeToken
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.utils.FeatureFlags

object AppStateHelper {
    // the names the callers use for the stored cash and the next withdraw target
    @JvmField val instance = this
    @get:JvmName("storedAmountValue")
    val storedAmount get() = getStoredAmount()
    fun storedAmount() = getStoredAmount()
    fun getTotalCash() = getStoredAmount()
    fun getCachedCash() = getStoredAmount()
    fun getNextTargetAmount(d: Double) = findMinConfigMoneyAbove(d)

    fun isFeatureEnabled(): Boolean {
        FeatureFlags.getDefaultName()
        return FeatureFlags.isFeatureDisabled04()
    }

    fun findMaxCardMoneyAtMost(d: Double): Double {
        val cardList: List<ExtractCards>? =
            KvCache.getObjectByType(StringDecoder.decode("", ""), object : TypeToken<List<ExtractCards>>() {}.type)
        return if (cardList != null) {
            cardList.sortedWith(compareBy { it.money })
                .filter { !it.received }
                .map { it.money }
                .sorted()
                .filter { d >= it }
                .let { validList ->
                    if (validList.isNotEmpty()) {
                        validList.last()
                    } else {
                        0.0
                    }
                }
        } else {
            0.0
        }
    }

    private var cachedFlag: Boolean? = null
    fun checkCachedFlag(): Boolean {
        return cachedFlag ?: ou39fu3bfOu39f.OoοOO(StringDecoder.decode("", "")).also {
            cachedFlag = it
        }
    }

    fun getStatusMessage(i: Int): String {
        var str :String =  FeatureFlags.getDefaultName()
        when (i) {
            1 ->
               str=  StringDecoder.decode("", "")
            2 ->
             str=    StringDecoder.decode("", "")

            3 ->
             str=    StringDecoder.decode("", "")

            4 ->
             str=    StringDecoder.decode("", "")

            21 ->
               str= StringDecoder.decode("", "")

            30 ->
               str=  StringDecoder.decode("", "")

            17 ->
               str= StringDecoder.decode("", "")

            18 ->
               str= StringDecoder.decode("", "")

            19 ->
                str = StringDecoder.decode("", "")

            // Other channel types keep the default name
            else -> {}
        }
        return str
    }

    fun findMinConfigMoneyAbove(d: Double): Double {
        val configList: List<ExtractConfig>? =
            KvCache.getObjectByType(StringDecoder.decode("", ""), object : TypeToken<List<ExtractConfig>>() {}.type)

        return if (configList != null) {
            configList
                .filter { !it.received }  // Filter for items not received
                .map { it.money }         // Map to the "money" field of each item
                .sorted()
                .filter { d < it }         // Keep only the values greater than d
                .let { validList ->
                    if (validList.isNotEmpty()) {
                        validList.first()   // If there are valid values, return the smallest one
                    } else {
                        0.0                 // If no valid values, return 0.0
                    }
                }

        } else {
                0.0                         // Return 0.0 if configList is null
        }

    }

    fun isAppInForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(StringDecoder.decode("", "")) as ActivityManager
        val runningTasks = activityManager.getRunningTasks(1)

        // Check if the top activity belongs to the current app
        if (!runningTasks.isNullOrEmpty()) {
            val topActivity = runningTasks[0].topActivity
            return topActivity?.packageName == context.packageName
        }
        return false
    }


    fun bringAppToFront(context: Context) {
        val activityManager =
            context.getSystemService(StringDecoder.decode("", "")) as ActivityManager
        val tasks = activityManager.getRunningTasks(100)

        for (task in tasks) {
            if (task.topActivity?.packageName == context.packageName) {
                activityManager.moveTaskToFront(task.id, 0)
                break
            }
        }
    }


    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED

    fun getChannelName(): String {
        val cName = getStatusMessage(YoYoApplication.mainone().channelType)
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + cName)
        return cName
    }

    private var cachedFlagAlt: Boolean? = null
    fun checkCachedFlagAlt(): Boolean {
        return cachedFlagAlt ?: ou39fu3bfOu39f.OoοOO(StringDecoder.decode("", "")).also {
            cachedFlagAlt = it
        }
    }

    fun hasAnyPermission(context: Context, permissions: Array<String>): Boolean {
        for (type in permissions) {
            if (hasPermission(context, type)) {
                return true
            }
        }
        return false
    }

    fun findMinCardMoneyAbove(d: Double): Double {
        val cardList: List<ExtractCards>? =
            KvCache.getObjectByType(StringDecoder.decode("", ""), object : TypeToken<List<ExtractCards>>() {}.type)
        return if (cardList != null) {
            cardList.sortedWith(compareBy { it.money })  // Sort the list using the comparator
                .filter { !it.received }  // Filter for items where 'received' is false
                .map { it.money }         // Map to the 'money' field of each item
                .sorted()
                .filter { d < it }         // Filter values greater than the provided double 'd'
                .let { validList ->
                    if (validList.isNotEmpty()) {
                        validList.first()   // Return the first valid value
                    } else {
                        1000000.0         // Return a large fallback value if no valid items
                    }
                }
        } else {
            0.0                         // If cardList is null, return 0.0
        }
    }






    fun getStoredAmount(): Double = KvCache.getDouble(StringDecoder.decode("", ""))



    fun findMaxConfigMoneyAtMost(d: Double): Double {
        val configList: List<ExtractConfig>? =
            KvCache.getObjectByType(StringDecoder.decode("", ""), object : TypeToken<List<ExtractConfig>>() {}.type)

        return if (configList != null) {
            configList
                .filter { !it.received }   // Filter for items where 'received' is false
                .map { it.money }          // Map to the 'money' field of each item
                .sorted()
                .filter { d >= it }         // Keep values less than or equal to the provided double 'd'
                .let { validList ->
                    if (validList.isNotEmpty()) {
                        validList.last()    // Return the largest valid value
                    } else {
                        0.0                 // Return 0.0 if no valid items
                    }
                }

        } else {
            0.0                         // Return 0.0 if configList is null
        }
    }


}
