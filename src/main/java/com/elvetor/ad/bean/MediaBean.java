package com.elvetor.ad.bean;

public class MediaBean {
    private long lastConfigTime;
    private String mediaId;
    private long overtime;
    private int probability;
    public long getLastConfigTime() { return lastConfigTime; }
    public String getMediaId() { return mediaId; }
    public long getOvertime() { return overtime; }
    public int getProbability() { return probability; }
}
