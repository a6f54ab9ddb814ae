/*
 * Room maps this class to a table of daily charging records, with one column per public field.
 */
package com.peltenia.ptphoto.ui.chargingatabase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** 每日充电记录：key 为日期，state 为当日充电次数，flag 为是否充到目标电量。 */
@Entity
public class ChargeRecord {
    /**
     * A new record left at id 0 gets its id assigned by Room on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String key;
    public int state;
    public boolean flag;
}
