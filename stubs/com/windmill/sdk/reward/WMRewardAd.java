package com.windmill.sdk.reward;

/** Stand-in for the Windmill (ToBid) ad SDK (com.windmill): only the members the ad library calls; no network, no real ads. */
public class WMRewardAd {
    public WMRewardAd() {}
    public WMRewardAd(android.app.Activity p0, com.windmill.sdk.reward.WMRewardAdRequest p1) {}
    public void setRewardedAdListener(com.windmill.sdk.reward.WMRewardAdListener p0) { }
    public void loadAd() { }
}
