package com.sigmob.windad.rewardVideo;

/** Stand-in for the Sigmob ad SDK (com.sigmob): only the members the ad library calls; no network, no real ads. */
public class WindRewardAdRequest {
    public WindRewardAdRequest() {}
    public WindRewardAdRequest(String p0, String p1, Object p2) {}
}
