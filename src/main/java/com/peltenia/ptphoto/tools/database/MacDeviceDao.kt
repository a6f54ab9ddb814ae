/*
 * Room lookup that returns the first mac_device row whose mac equals the argument, or null if none
 * does.
 */
package com.peltenia.ptphoto.tools.database

import androidx.room.Dao
import androidx.room.Query

@Dao
interface MacDeviceDao {
    /** 按 MAC 地址前三段（厂商标识）查找设备品牌 */
    @Query("SELECT * FROM mac_device WHERE mac = :mac LIMIT 1")
    fun findByMac(mac: String): MacDeviceEntity?
}
