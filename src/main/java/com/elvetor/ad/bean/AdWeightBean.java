package com.elvetor.ad.bean;

/** The weight and yyyyMMdd window the server gives one configured source (by its adId). */
public class AdWeightBean {
    private Long id;
    private Long adId;
    private int weight;
    private int startTime;
    private int endTime;

    public Long getId() { return id; }
    public Long getAdId() { return adId; }
    public int getWeight() { return weight; }
    public int getStartTime() { return startTime; }
    public int getEndTime() { return endTime; }
}
