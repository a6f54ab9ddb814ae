package com.elvetor.ad.bean;

public class AdConfigListBean {
    private long adId;
    private int positionType;
    private int adSourceId;
    private int adPositionConfigId;
    private String adPlaceId;
    private int sort;
    private int weight;
    private int startTime;
    private int endTime;
    public long getAdId() { return adId; }
    public int getPositionType() { return positionType; }
    public int getAdSourceId() { return adSourceId; }
    public int getAdPositionConfigId() { return adPositionConfigId; }
    public String getAdPlaceId() { return adPlaceId; }
    public int getSort() { return sort; }
    public int getWeight() { return weight; }
    public void setWeight(int weight) { this.weight = weight; }
    public void setSort(int sort) { this.sort = sort; }
    public int getStartTime() { return startTime; }
    public int getEndTime() { return endTime; }
}
