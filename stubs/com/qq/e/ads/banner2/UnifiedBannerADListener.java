package com.qq.e.ads.banner2;

/** Stand-in for Tencent's GDT ad SDK (com.qq.e): only the members the ad library calls; no network, no real ads. */
public interface UnifiedBannerADListener {
    default void onNoAD(com.qq.e.comm.util.AdError p0) { }
    default void onADClicked() { }
    default void onADClosed() { }
    default void onADExposure() { }
    default void onADLeftApplication() { }
    default void onADReceive() { }
}
