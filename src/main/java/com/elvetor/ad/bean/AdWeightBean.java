package com.elvetor.ad.bean;

public class AdWeightBean {
    public void getAdId() { }
    public int getEndTime() { return 0; }
    public int getStartTime() { return 0; }
    public int getWeight() { return 0; }
    public void getId() { }
}
