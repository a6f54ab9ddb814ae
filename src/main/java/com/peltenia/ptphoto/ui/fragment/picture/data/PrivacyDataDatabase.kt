/*
 * Opens the one Room database holding MediaItem2 rows, naming its file from a stored preference
 * value. Only the first call builds the instance; later calls return that object even if the
 * preference has changed.
 */
package com.peltenia.ptphoto.ui.fragment.picture.data

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.commonfunction.notification.PreferenceStore

@Database(entities = arrayOf((MediaItem2::class)), version = 1, exportSchema = false)
abstract class PrivacyDataDatabase : RoomDatabase() {

    companion object {
        private var status: Int = 0
        private var dbName: String? = null

        @Volatile
        private var instance: PrivacyDataDatabase? = null

        fun getDatabase(context: Context): PrivacyDataDatabase? {
            // The stored value selects which database file is opened
            status = PreferenceStore.getDefaultPrefValue(
                YoYoApplication.restoreChannelList(),
                StringDecoder.decode(
                    "",
                   ""
                ), 2) as Int
            dbName = StringDecoder.decode(
                "",
               ""
            ) + status
            // Value 2 gives one fixed name; any other value, say 5, sits between two decoded
            // parts, so each value maps to its own file.
            dbName = if(status==2)StringDecoder.decode(
                "",
                ""
            )else  StringDecoder.decode(
                "",
                ""
            )+status+ StringDecoder.decode(
                "",
                ""
            )
            if (instance == null) {
                // Double-checked locking on the volatile field lets concurrent first calls build
                // only one database.
                synchronized(PrivacyDataDatabase::class.java) {
                    if (instance == null) {
                        // Queries may run on the main thread; a version change without a migration
                        // recreates the database and drops its rows.
                        instance = Room.databaseBuilder(
                            context.applicationContext,
                            PrivacyDataDatabase::class.java, dbName!!
                        ).allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build()
                    }

                }
            }
            return instance
        }



    }

    abstract fun privacyDao(): PrivacyDao

}
