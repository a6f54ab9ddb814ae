/*
 * Wraps a StepDao in calls that absorb failures. Each read and insert catches any Throwable,
 * prints its stack trace and returns the value held before the call. getInstance lazily creates
 * one shared repository backed by StepDataDatabase. saveRecord, unlike the others, lets exceptions
 * through.
 */
package com.peltenia.ptphoto.ui.stepdatabase

import androidx.annotation.VisibleForTesting
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication

class StepDataRepository @VisibleForTesting constructor(private val dao: StepDao?) {

    val stepCount: Long?
        get() {
            // Starts at 0, so a failed query returns 0. A null dao returns null, because the safe
            // call replaces the 0.
            var mutableLiveData: Long? = 0L
            try {
                mutableLiveData = dao?.countSteps()
            } catch (exp: Throwable) {
                exp.printStackTrace()
            }
            return mutableLiveData
        }

    fun insertRecord(repository: StepRecord?) {
        try {
            dao?.insert(repository)
        } catch (exp: Throwable) {
            exp.printStackTrace()
        }
    }

    fun getRecordByDate(date: String?): StepRecord? {
        var mutableLiveData: StepRecord? = null
        try {
            mutableLiveData = dao?.findByDate(date)
        } catch (exp: Throwable) {
            exp.printStackTrace()
        }
        return mutableLiveData
    }

    fun getStepsBetween(startDate: String, endDate: String): Int? {
        var mutableLiveData: Int? = 0
        try {
            mutableLiveData = dao?.sumStepsBetween(startDate, endDate)
        } catch (exp: Throwable) {
            exp.printStackTrace()
        }
        return mutableLiveData
    }

    val latestRecord: StepRecord?
        get() {
            var mutableLiveData: StepRecord? = null
            try {
                mutableLiveData = dao?.findLatest()
            } catch (exp: Throwable) {
                exp.printStackTrace()
            }
            return mutableLiveData
        }

    /**
     * Copies the id and date of the stored record for the same date onto sd, so update hits that
     * row with sd's steps. It requires an existing record for that date, otherwise the !! throws.
     */
    fun saveRecord(sd: StepRecord?) {
        val compData = dao?.findByDate(sd?.date)
        sd?.id = compData!!.id
        sd?.date = compData!!.date
        // Passes the old and new id, steps and date, joined with decoded labels, to
        // u3bfOu3bfu39f0.oOΟoo before the update.
        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", "") + compData!!.id +
                StringDecoder.decode("", "") + compData.steps +
                StringDecoder.decode("", "") + compData.date +
                StringDecoder.decode("", "") + sd?.id +
                StringDecoder.decode("", "") + sd?.steps +
                StringDecoder.decode("", "") + sd?.date
        )
        dao?.update(sd)
    }

    companion object {
        @Volatile
        private var instance: StepDataRepository? = null

        fun getInstance(): StepDataRepository? {
            return instance ?: synchronized(StepDataRepository::class.java) {
                if (instance == null) {
                    val database = StepDataDatabase.getDatabase(YoYoApplication.instance)
                    instance = StepDataRepository(database.getStepDao())
                }
                instance
            }
        }
    }
}
