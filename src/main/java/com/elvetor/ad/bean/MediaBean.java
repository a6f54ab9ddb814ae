package com.elvetor.ad.bean;

public class MediaBean {
    public long getLastConfigTime() { return 0L; }
    public String getMediaId() { return null; }
    public long getOvertime() { return 0L; }
    public int getProbability() { return 0; }
}
