/*
 * Describes one ad request from the caller: the position, the caller's request code, the size or
 * height share to fill, where the request comes from and how long to wait. Its two constructors
 * cover two kinds of request. One sets a width. The other sets a height percentage with an overall
 * timeout and a separate SDK timeout.
 */
package com.elvetor.ad.bean;

public class RequestAdInfo {
    private int position;
    private int requestCode;
    private int width;
    private int height;
    private int requestPlace;
    /**
     * Neither string has a setter or constructor argument here, so both stay null on every
     * instance this class creates.
     */
    private String noticeType;
    private String dialogAction;
    private double heightPercent;
    private long timeOutMillis;
    private int sdkTimeOutMillis;
    public void setPosition(int position) { this.position = position; }
    public void setRequestCode(int requestCode) { this.requestCode = requestCode; }
    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }
    public void setRequestPlace(int requestPlace) { this.requestPlace = requestPlace; }
    public int getPosition() { return position; }
    public int getRequestCode() { return requestCode; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getRequestPlace() { return requestPlace; }
    public String getNoticeType() { return noticeType; }
    public String getDialogAction() { return dialogAction; }
    public RequestAdInfo() {}
    /**
     * Leaves height, heightPercent and both timeouts at 0; height can be set afterwards through
     * setHeight.
     */
    public RequestAdInfo(int position, int requestCode, int width, int requestPlace) {
        this.position = position;
        this.requestCode = requestCode;
        this.width = width;
        this.requestPlace = requestPlace;
    }
    /**
     * Leaves width and height at 0. The overall timeout is a long, while the SDK timeout is an
     * int.
     */
    public RequestAdInfo(int position, int requestCode, double heightPercent, long timeOutMillis, int sdkTimeOutMillis, int requestPlace) {
        this.position = position;
        this.requestCode = requestCode;
        this.heightPercent = heightPercent;
        this.timeOutMillis = timeOutMillis;
        this.sdkTimeOutMillis = sdkTimeOutMillis;
        this.requestPlace = requestPlace;
    }
    public double getHeightPercent() { return heightPercent; }
    public long getTimeOutMillis() { return timeOutMillis; }
    public int getSdkTimeOutMillis() { return sdkTimeOutMillis; }
}
