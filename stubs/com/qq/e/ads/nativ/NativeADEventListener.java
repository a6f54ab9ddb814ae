package com.qq.e.ads.nativ;

/** Stand-in for Tencent's GDT ad SDK (com.qq.e): only the members the ad library calls; no network, no real ads. */
public interface NativeADEventListener {
    default void onADExposed() { }
    default void onADClicked() { }
    default void onADError(com.qq.e.comm.util.AdError p0) { }
    default void onADStatusChanged() { }
}
