/*
 * Room DAO contract for charge records: insert one record, fetch one by its key, and update one.
 */
package com.peltenia.ptphoto.ui.chargingatabase;

import androidx.room.Dao;

/** 充电记录的读写；{@link ChargeRecordDaoImpl} 执行。 */
@Dao
public interface ChargeRecordDao {
    void insert(ChargeRecord record);

    ChargeRecord findByKey(String key);

    void update(ChargeRecord chargeRecord);
}
