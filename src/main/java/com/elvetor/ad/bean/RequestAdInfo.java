package com.elvetor.ad.bean;

public class RequestAdInfo {
    public void setPosition(int p0) { }
    public void setRequestCode(int p0) { }
    public void setWidth(int p0) { }
    public void setHeight(int p0) { }
    public void setRequestPlace(int p0) { }
    public int getPosition() { return 0; }
    public int getRequestCode() { return 0; }
    public int getWidth() { return 0; }
    public int getHeight() { return 0; }
    public int getRequestPlace() { return 0; }
    public String getNoticeType() { return null; }
    public String getDialogAction() { return null; }
    public RequestAdInfo() {}
    public RequestAdInfo(int p0, int p1, int p2, int p3) {}
    public RequestAdInfo(int p0, int p1, double p2, long p3, int p4, int p5) {}
    public double getHeightPercent() { return 0d; }
    public long getTimeOutMillis() { return 0L; }
    public int getSdkTimeOutMillis() { return 0; }
}
