/*
 * Room database holding only the ChargeRecord table, in a file named charge_record. Main-thread
 * queries are allowed, so the DAO may be called from the UI thread. A schema version change drops
 * and recreates the tables instead of migrating them.
 */
package com.peltenia.ptphoto.ui.chargingatabase

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [ChargeRecord::class], version = 1, exportSchema = false)
abstract class ChargingDataDatabase : RoomDatabase() {
    abstract fun getChargingDao(): ChargeRecordDao

    companion object {
        fun getDatabase(context: Context): ChargingDataDatabase =
            Room.databaseBuilder(context.applicationContext, ChargingDataDatabase::class.java, "charge_record")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
    }
}
