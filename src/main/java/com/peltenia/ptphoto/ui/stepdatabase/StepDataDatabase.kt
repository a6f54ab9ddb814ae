/*
 * Provides one shared Room database of StepRecord rows, reached through StepDao. getDatabase reads
 * a stored status value and builds a file name from it. It then creates the database under a lock
 * on the first call and returns that same instance on later calls.
 */
package com.peltenia.ptphoto.ui.stepdatabase

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.commonfunction.notification.PreferenceStore

@Database(entities = [StepRecord::class], version = 1, exportSchema = false)
abstract class StepDataDatabase : RoomDatabase() {
    abstract fun getStepDao(): StepDao

    companion object {
        /**
         * Volatile, so a thread that reads INSTANCE outside the lock sees an instance set by
         * another thread.
         */
        @Volatile
        private var INSTANCE: StepDataDatabase? = null

        private var databaseName: String? = null
        private var status = 0

        fun getDatabase(context: Context): StepDataDatabase {
            // The database file name depends on the stored status value
            status = PreferenceStore.getDefaultPrefValue(
                YoYoApplication.instance,
                StringDecoder.decode("", ""), 2
            ) as Int
            databaseName = StringDecoder.decode("", "") + status
            // Status 2, the value also passed to getDefaultPrefValue, gets its own fixed name; any
            // other status is placed between two decoded pieces.
            if (status != 2) databaseName =
                StringDecoder.decode("", "") + status + StringDecoder.decode("", "")
            else databaseName = StringDecoder.decode("", "")

            // The second null check inside synchronized stops two threads that both saw null from
            // each building a database.
            return INSTANCE ?: synchronized(StepDataDatabase::class.java) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    StepDataDatabase::class.java,
                    databaseName!!
                )
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build().also { INSTANCE = it }
            }
        }
    }
}
