package com.elvetor.ad.bean;

public class AdConfigListBean {
    public long getAdId() { return 0L; }
    public int getPositionType() { return 0; }
    public int getAdSourceId() { return 0; }
    public int getAdPositionConfigId() { return 0; }
    public String getAdPlaceId() { return null; }
    public int getSort() { return 0; }
    public int getWeight() { return 0; }
    public void setWeight(int p0) { }
    public void setSort(int p0) { }
    public int getStartTime() { return 0; }
    public int getEndTime() { return 0; }
}
