/*
 * Maps one user event row for the LiteOrm database: the class is the "event" table and each
 * annotated field is one column. Every column except the id is a String, so dates, times, reminder
 * settings and the repeat rule are stored as text in whatever format callers write. The ORM fills
 * the fields on load and reads them on save through the same names as the fields.
 */
package com.peltenia.ptphoto.data.model.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Column;

import com.litesuits.orm.db.enums.AssignType;
import com.peltenia.ptphoto.StringDecoder;

import java.io.Serializable;

@Table("event")
public class EventDataInfo implements Serializable {
    @Column("birthRemind")
    private String birthRemind;
    @Column("birthday")
    private String birthday;
    @Column("dayRemind")
    private String dayRemind;
    @Column("endTime")
    private String endTime;
    @Column("eventType")
    private String eventType;
    /**
     * Under AUTO_INCREMENT the database assigns the id when a row is inserted, so a new, unsaved
     * object holds 0 until then.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    @Column("jnDay")
    private String jnDay;
    @Column("jnRemind")
    private String jnRemind;
    @Column("remark")
    private String remark;
    /**
     * Stored under a column named "repeat" like the other text fields, with no check on its
     * content.
     */
    @Column("repeat")
    private String repeat;
    @Column("startTime")
    private String startTime;
    @Column("title")
    private String title;

    public String getBirthRemind() {
        return this.birthRemind;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public String getDayRemind() {
        return this.dayRemind;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getEventType() {
        return this.eventType;
    }

    public int getId() {
        return this.id;
    }

    public String getJnDay() {
        return this.jnDay;
    }

    public String getJnRemind() {
        return this.jnRemind;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getRepeat() {
        return this.repeat;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBirthRemind(String birthRemind) {
        this.birthRemind = birthRemind;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDayRemind(String dayRemind) {
        this.dayRemind = dayRemind;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * Setting the id by hand decides which existing row an update acts on; change it only on
     * purpose.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setJnDay(String jnDay) {
        this.jnDay = jnDay;
    }

    public void setJnRemind(String jnRemind) {
        this.jnRemind = jnRemind;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Each String field is followed by a closing single quote, and the text ends with "'}"; id
        // is written without quotes, and a null field shows as the word null.
        return StringDecoder.decode("", "") + this.id + StringDecoder.decode("", "") + this.eventType + "'" + StringDecoder.decode("", "") + this.title + "'" + StringDecoder.decode("", "") + this.startTime + "'" + StringDecoder.decode("", "") + this.endTime + "'" + StringDecoder.decode("", "") + this.birthday + "'" + StringDecoder.decode("", "") + this.jnDay + "'" + StringDecoder.decode("", "") + this.dayRemind + "'" + StringDecoder.decode("", "") + this.birthRemind + "'" + StringDecoder.decode("", "") + this.jnRemind + "'" + StringDecoder.decode("", "") + this.repeat + "'" + StringDecoder.decode("", "") + this.remark + "'}";
    }
}
