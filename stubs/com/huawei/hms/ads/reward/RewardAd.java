package com.huawei.hms.ads.reward;

/** Stand-in for Huawei's HMS ads SDK (com.huawei.hms.ads): only the members the ad library calls; no network, no real ads. */
public class RewardAd {
    public void destroy() { }
    public boolean isLoaded() { return false; }
    public void show(android.app.Activity p0) { }
    public void setRewardAdListener(com.huawei.hms.ads.reward.RewardAdListener p0) { }
    public RewardAd() {}
    public RewardAd(android.content.Context p0, String p1) {}
}
