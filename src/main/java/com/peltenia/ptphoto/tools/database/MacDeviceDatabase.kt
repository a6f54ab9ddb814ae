/*
 * Provides one shared Room database for the mac_device table. It is built from a bundled asset
 * file on first use, and getDatabase returns that same instance afterwards.
 */
package com.peltenia.ptphoto.tools.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.peltenia.ptphoto.StringDecoder

@Database(entities = [MacDeviceEntity::class],
    version = 6,
    exportSchema = false)
abstract class MacDeviceDatabase : RoomDatabase() {
    abstract val macDeviceDao: MacDeviceDao

    companion object {
        val DATABASE_NAME = StringDecoder.decode("", "")
        /**
         * Volatile so that a thread reading INSTANCE outside the lock sees an instance another
         * thread has published.
         */
        @Volatile
        private var INSTANCE: MacDeviceDatabase? = null
        fun getDatabase(context: Context): MacDeviceDatabase {
            // When no instance is cached yet, one is built while holding the companion object's
            // lock.
            return INSTANCE ?: synchronized(this) {
                // The application context is used so the database is tied to the application
                // rather than the caller's context.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    MacDeviceDatabase::class.java, DATABASE_NAME
                )
                    .createFromAsset(StringDecoder.decode("", ""))   //  从预先填充DB文件创建DB
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
