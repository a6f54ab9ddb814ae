/*
 * Holds one risk result: a device id, an event id, a risk level string, a system time and a flag
 * for cached data. String constants name the possible risk levels, and int constants 0 to 5 give
 * matching codes, with 0 for unknown. The class itself does not convert between the two forms.
 */
package com.peltenia.ptphoto.commonfunction.antifraud.bean;

import com.peltenia.ptphoto.StringDecoder;

import java.io.Serializable;

public class SmResultBean implements Serializable {

    /**
     * Each value is decoded once when the class loads. Compare riskLevel with equals, not ==.
     */
    public static final String PASS = StringDecoder.decode("", "");
    public static final String REVIEW = StringDecoder.decode("", "");
    public static final String REJECT = StringDecoder.decode("", "");
    public static final String VERIFY = StringDecoder.decode("", "");
    public static final String NONE = StringDecoder.decode("", "");

    public static final int INT_UNKNOWN = 0x00;
    public static final int INT_PASS = 0x01;
    public static final int INT_REVIEW = 0x02;
    public static final int INT_REJECT = 0x03;
    public static final int INT_VERIFY = 0x04;
    public static final int INT_NONE = 0x05;
    private String deviceId;
    private String eventId;
    /**
     * Kept as the raw string. A null or unmatched value has no int code in this class.
     */
    private String riskLevel;
    private long systemTime;
    /**
     * Defaults to false, and only the setter changes it.
     */
    private boolean cacheData;


    public String getDeviceId() {
        return deviceId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public boolean isCacheData() {
        return cacheData;
    }

    public void setCacheData(boolean cacheData) {
        this.cacheData = cacheData;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }
}
