/*
 * Holds one touch's down and up coordinates and times, filled through its setters. It is passed to
 * AdData.reportTrack along with a click.
 */
package com.elvetor.yyplat.bean;

public class TrackBean {
    private int downX;
    private int downY;
    private int upX;
    private int upY;
    private long downTime;
    private long upTime;
    public void setDownX(int downX) { this.downX = downX; }
    public void setDownY(int downY) { this.downY = downY; }
    public void setUpX(int upX) { this.upX = upX; }
    public void setUpY(int upY) { this.upY = upY; }
    public void setDownTime(long downTime) { this.downTime = downTime; }
    public void setUpTime(long upTime) { this.upTime = upTime; }
}
