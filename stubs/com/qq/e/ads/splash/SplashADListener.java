package com.qq.e.ads.splash;

/** Stand-in for Tencent's GDT ad SDK (com.qq.e): only the members the ad library calls; no network, no real ads. */
public interface SplashADListener {
    default void onADLoaded(long p0) { }
    default void onADPresent() { }
    default void onADClicked() { }
    default void onADTick(long p0) { }
    default void onADExposure() { }
    default void onADDismissed() { }
    default void onNoAD(com.qq.e.comm.util.AdError p0) { }
}
