package com.elvetor.ad.bean;

/** The media (app) the ad config belongs to, and how long the config stays fresh. */
public class MediaBean {
    private long mediaId;
    private String pkgName;
    private long lastConfigTime;
    private long overtime;
    private int probability;

    public long getMediaId() { return mediaId; }
    public String getPkgName() { return pkgName; }
    public long getLastConfigTime() { return lastConfigTime; }
    public long getOvertime() { return overtime; }
    public int getProbability() { return probability; }
}
