package com.heytap.msp.mobad.api.ad;

/** Stand-in for OPPO's ad SDK (com.heytap.msp.mobad): only the members the ad library calls; no network, no real ads. */
public class RewardVideoAd {
    public RewardVideoAd() {}
    public RewardVideoAd(android.app.Activity p0, String p1, com.heytap.msp.mobad.api.listener.IRewardVideoAdListener p2) {}
    public void loadAd(com.heytap.msp.mobad.api.params.RewardVideoAdParams p0) { }
}
