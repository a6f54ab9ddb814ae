package com.sigmob.windad.rewardVideo;

/** Stand-in for the Sigmob ad SDK (com.sigmob): only the members the ad library calls; no network, no real ads. */
public class WindRewardVideoAd {
    public WindRewardVideoAd() {}
    public WindRewardVideoAd(com.sigmob.windad.rewardVideo.WindRewardAdRequest p0) {}
    public void setWindRewardVideoAdListener(com.sigmob.windad.rewardVideo.WindRewardVideoAdListener p0) { }
    public void loadAd() { }
    public void destroy() { }
    public boolean isReady() { return false; }
    public void show(Object p0) { }
}
