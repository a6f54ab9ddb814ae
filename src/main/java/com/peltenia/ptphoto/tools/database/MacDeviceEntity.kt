package com.peltenia.ptphoto.tools.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * With id left at 0, Room assigns the next key on insert. Brand and mac may be null.
 */
@Entity(tableName = "mac_device")
data class MacDeviceEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    var id: Int = 0,

    @ColumnInfo
    var brand: String? = "",

    @ColumnInfo
    var mac: String? = ""
) : Serializable
