package com.anythink.rewardvideo.api;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; no network, no real ads. */
public class ATRewardVideoAd {
    public void setLocalExtra(java.util.Map<String,Object> p0) { }
    public void setAdListener(com.anythink.rewardvideo.api.ATRewardVideoExListener p0) { }
    public void load() { }
    public boolean isAdReady() { return false; }
    public void show(android.app.Activity p0) { }
    public ATRewardVideoAd() {}
    public ATRewardVideoAd(android.content.Context p0, String p1) {}
}
