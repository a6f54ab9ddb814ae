package com.elvetor.ad.bean;

public class AdWeightBean {
    private int endTime;
    private int startTime;
    private int weight;
    public void getAdId() { }
    public int getEndTime() { return endTime; }
    public int getStartTime() { return startTime; }
    public int getWeight() { return weight; }
    public void getId() { }
}
