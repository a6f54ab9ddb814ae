package com.elvetor.ad.bean;

import java.util.List;

public class AdResult {
    public void setYYBannerAd(com.elvetor.ad.confusion.AdViewWrapper p0) { }
    public void setYYRewardVideoAd(com.elvetor.ad.confusion.RewardVideoWrapper p0) { }
    public void setList(java.util.List<YyAd> p0) { }
    public void setList(java.util.List p0) { }
    public List<YyAd> getList() { return null; }
    public void getAdId() { }
    public RewardVideoWrapper getYYRewardVideoAd() { return null; }
    public int getAdPositionId() { return 0; }
    public static class YyAd {
    }
    public static class RewardVideoWrapper {
    }
    public AdResult() {}
    public AdResult(int p0, long p1, int p2, Object p3) {}
}
