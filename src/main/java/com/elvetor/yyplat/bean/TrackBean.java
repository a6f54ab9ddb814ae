package com.elvetor.yyplat.bean;

public class TrackBean {
    public void setDownX(int p0) { }
    public void setDownY(int p0) { }
    public void setUpX(int p0) { }
    public void setUpY(int p0) { }
    public void setDownTime(long p0) { }
    public void setUpTime(long p0) { }
}
