package com.heytap.msp.mobad.api;

/** Stand-in for OPPO's ad SDK (com.heytap.msp.mobad): only the members the ad library calls; no network, no real ads. */
public class MobAdManager {
    public static MobAdManager getInstance() { return new MobAdManager(); }
    public String getSdkVerName() { return null; }
}
