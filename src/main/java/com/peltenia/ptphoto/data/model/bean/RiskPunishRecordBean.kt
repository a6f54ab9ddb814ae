/*
 * Holds one risk punishment record, ranks it by its type for ordering, and passes it between
 * Android components as a Parcelable. Its fields are written and read back in one fixed sequence.
 */
package com.peltenia.ptphoto.data.model.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class RiskPunishRecordBean(
    var cutOffTime: Long = 0,
    var id: String = "",
    var punishTime: Int = 0,
    var type: Int = 0,
    var uid: Int = 0
) : Parcelable {

    /**
     * 获取风控处罚记录排序
     *
     * @return Int
     */
    fun getSort(): Int = when (type) {
        // Type 2 ranks first and type 7 second, ahead of types 1 and 3–6. Any unlisted type gets
        // 99, so it sorts after every mapped one.
        2 -> 1
        7 -> 2
        1 -> 3
        3 -> 4
        4 -> 5
        5 -> 6
        6 -> 7
        else -> 99
    }

    /**
     * This write order (long, string, then three ints) must match the positional reads in
     * createFromParcel, or fields will be read into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(cutOffTime)
        parcel.writeString(id)
        parcel.writeInt(punishTime)
        parcel.writeInt(type)
        parcel.writeInt(uid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RiskPunishRecordBean> {
        override fun createFromParcel(parcel: Parcel): RiskPunishRecordBean {
            // Reads map to constructor parameters by position: cutOffTime, id, punishTime, type,
            // uid.
            return RiskPunishRecordBean(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RiskPunishRecordBean?> {
            return arrayOfNulls(size)
        }
    }
}
