package com.qq.e.ads.interstitial2;

/** Stand-in for Tencent's GDT ad SDK (com.qq.e): only the members the ad library calls; no network, no real ads. */
public interface UnifiedInterstitialADListener {
    default void onADReceive() { }
    default void onVideoCached() { }
    default void onNoAD(com.qq.e.comm.util.AdError p0) { }
    default void onADOpened() { }
    default void onADExposure() { }
    default void onADClicked() { }
    default void onADLeftApplication() { }
    default void onADClosed() { }
    default void onRenderSuccess() { }
    default void onRenderFail() { }
}
