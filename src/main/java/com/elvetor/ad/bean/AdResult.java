package com.elvetor.ad.bean;

import com.elvetor.ad.confusion.RewardVideoWrapper;

import com.elvetor.ad.main.YyAd;

import java.util.List;

public class AdResult {
    private List<YyAd> list;
    private RewardVideoWrapper yYRewardVideoAd;
    private int adPositionId;
    private com.elvetor.ad.confusion.AdViewWrapper yYBannerAd;
    public void setYYBannerAd(com.elvetor.ad.confusion.AdViewWrapper yYBannerAd) { this.yYBannerAd = yYBannerAd; }
    public void setYYRewardVideoAd(com.elvetor.ad.confusion.RewardVideoWrapper yYRewardVideoAd) { this.yYRewardVideoAd = yYRewardVideoAd; }
    public void setList(java.util.List<YyAd> list) { this.list = list; }
    public void setList(java.util.List list) { this.list = list; }
    public List<YyAd> getList() { return list; }
    public void getAdId() { }
    public RewardVideoWrapper getYYRewardVideoAd() { return yYRewardVideoAd; }
    public int getAdPositionId() { return adPositionId; }
    public AdResult() {}
    public AdResult(int p0, long p1, int p2, Object p3) {}
}
