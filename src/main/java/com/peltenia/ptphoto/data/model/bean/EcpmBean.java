/*
 * Carries one ad event's identifiers, its placement, source, type, bidding type, display mode,
 * eCPM value, package channel and request id as a mutable, serializable record. The class has no
 * logic: callers fill it through the setters and read it back through the getters.
 */
package com.peltenia.ptphoto.data.model.bean;

import com.peltenia.ptphoto.StringDecoder;

import java.io.Serializable;

/**
 * No toString is declared, so printing an instance gives Object's default class-and-hash text
 * rather than its fields.
 */
public class EcpmBean implements Serializable {
    private int adId;
    private int adPlacement;
    private int adSource;
    private int adType;
    private int biddingType;
    /**
     * Defaults to 2, so a record whose display mode is never set still reports 2 rather than 0.
     */
    private int displayMode = 2;
    /**
     * Kept as a String, not a number, so its value passes through unchanged and the class never
     * parses or checks it.
     */
    private String ecpm;
    /**
     * Gets a default value at construction; setPkgChannel can overwrite it with any value,
     * including null.
     */
    private String pkgChannel = StringDecoder.decode("", "");
    private String platformAdId;
    private String requestId;

    public int getAdId() {
        return this.adId;
    }

    public int getAdPlacement() {
        return this.adPlacement;
    }

    public int getAdSource() {
        return this.adSource;
    }

    public int getAdType() {
        return this.adType;
    }

    public int getBiddingType() {
        return this.biddingType;
    }

    public int getDisplayMode() {
        return this.displayMode;
    }

    public String getEcpm() {
        return this.ecpm;
    }

    public String getPkgChannel() {
        return this.pkgChannel;
    }

    public String getPlatformAdId() {
        return this.platformAdId;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setAdPlacement(int adPlacement) {
        this.adPlacement = adPlacement;
    }

    public void setAdSource(int adSource) {
        this.adSource = adSource;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setPkgChannel(String pkgChannel) {
        this.pkgChannel = pkgChannel;
    }

    public void setPlatformAdId(String platformAdId) {
        this.platformAdId = platformAdId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
