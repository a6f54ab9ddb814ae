/*
 * Wraps the charge-record DAO so callers never see exceptions, because each call runs inside
 * runCatching. A failed read yields null and a failed write is dropped, and a null DAO turns every
 * call into a no-op. The shared instance is built lazily once and is null if building failed.
 */
package com.peltenia.ptphoto.ui.chargingatabase

import com.peltenia.ptphoto.app.YoYoApplication

/** 充电记录仓库：按日期读写每日充电记录（同 StepDataRepository，出错时不抛出）。 */
class ChargeRecordDatabase private constructor(private val dao: ChargeRecordDao?) {

    fun findByDate(date: String?): ChargeRecord? = runCatching { dao?.findByKey(date) }.getOrNull()

    fun insert(record: ChargeRecord?) {
        runCatching { dao?.insert(record) }
    }

    fun update(record: ChargeRecord?) {
        runCatching { dao?.update(record) }
    }

    companion object {
        val instance: ChargeRecordDatabase? by lazy {
            runCatching { ChargeRecordDatabase(ChargingDataDatabase.getDatabase(YoYoApplication.instance).getChargingDao()) }.getOrNull()
        }
    }
}
