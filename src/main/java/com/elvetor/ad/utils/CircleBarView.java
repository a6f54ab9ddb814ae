package com.elvetor.ad.utils;

public class CircleBarView {
    public void setProgressNum(int p0, int p1) { }
    public void setProgress(int p0) { }
    public void setIsDraw(boolean p0) { }
}
