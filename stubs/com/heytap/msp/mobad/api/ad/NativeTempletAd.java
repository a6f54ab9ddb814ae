package com.heytap.msp.mobad.api.ad;

/** Stand-in for OPPO's ad SDK (com.heytap.msp.mobad): only the members the ad library calls; no network, no real ads. */
public class NativeTempletAd {
    public void loadAd() { }
    public NativeTempletAd() {}
    public NativeTempletAd(android.content.Context p0, String p1, com.heytap.msp.mobad.api.params.NativeAdSize p2, com.heytap.msp.mobad.api.listener.INativeTempletAdListener p3) {}
}
