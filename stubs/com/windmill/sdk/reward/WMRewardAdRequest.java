package com.windmill.sdk.reward;

/** Stand-in for the Windmill (ToBid) ad SDK (com.windmill): only the members the ad library calls; no network, no real ads. */
public class WMRewardAdRequest {
    public WMRewardAdRequest() {}
    public WMRewardAdRequest(String p0, String p1, java.util.Map<String,Object> p2) {}
}
