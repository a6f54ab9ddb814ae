/*
 * Reads battery charge and temperature from the sticky battery broadcast, and free external
 * storage from StatFs, returning plain numbers. The two storage readers run only when
 * PermissionChecker grants the listed permissions, and return 0 when it does not or when the
 * StatFs read throws.
 */
package com.peltenia.ptphoto.utils.sf

import UiHelpers.Callbacks.permission.PermissionChecker
import android.content.Context
import android.content.IntentFilter
import android.os.StatFs
import com.peltenia.ptphoto.StringDecoder

object YBatteryUtils {
    fun getBatteryLevel(context: Context): Int {
        // Registering a null receiver returns the last sticky broadcast without subscribing; the
        // !! throws if none is returned.
        val batteryIntent = context.registerReceiver(null, IntentFilter(StringDecoder.decode("", "")))!!
        val level = batteryIntent.getIntExtra(StringDecoder.decode("", ""), -1)
        val scale = batteryIntent.getIntExtra(StringDecoder.decode("", ""), -1)
        // Scales level to a percentage, e.g. level 45 of scale 100 gives 45; converting to float
        // first avoids integer division truncating to 0.
        return (level.toFloat() / scale.toFloat() * 100).toInt()
    }

    fun getBatteryTemperature(context: Context): Float {
        val batteryIntent = context.registerReceiver(null, IntentFilter(StringDecoder.decode("", "")))

        return batteryIntent?.let {
            // Divides the raw extra by 10, e.g. 312 gives 31.2; a null intent gives 0f.
            it.getIntExtra(StringDecoder.decode("", ""), 0) / 10f
        } ?: 0f
    }

    fun getAvailableStorage(context: Context?): Long {
        val permissions = arrayOf(
            arrayOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        )
        // A null context throws here, before any permission check.
        return if (PermissionChecker.checkPermissions(context!!, permissions)) {
            runCatching {
                // Free space is availableBlocks times blockSize bytes, divided by 1024*1024:
                // 2,000,000 blocks of 4096 bytes give 7812 after integer division.
                val stat = StatFs(android.os.Environment.getExternalStorageDirectory().path)
                val blockSize = stat.blockSizeLong
                val availableBlocks = stat.availableBlocksLong
                (availableBlocks * blockSize) / (1024 * 1024)
            }.getOrDefault(0)
        } else {
            0
        }
    }

    fun getAvailableStoragePercentage(context: Context?): Int {
        val permissions = arrayOf(
            arrayOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        )
        return if (PermissionChecker.checkPermissions(context!!, permissions)) {
            // A zero block count makes the Long division throw, which runCatching turns into 0.
            runCatching {
                val stat = StatFs(android.os.Environment.getExternalStorageDirectory().path)
                val totalBlocks = stat.blockCountLong
                // Integer percentage of free blocks, e.g. 300 free of 1200 gives 25.
                val availableBlocks = stat.availableBlocksLong
                ((availableBlocks * 100) / totalBlocks).toInt()
            }.getOrDefault(0)
        } else {
            0
        }
    }
}
