package com.qq.e.ads.nativ;

/** Stand-in for Tencent's GDT ad SDK (com.qq.e): only the members the ad library calls; no network, no real ads. */
public interface NativeADUnifiedListener {
    default void onADLoaded(java.util.List<com.qq.e.ads.nativ.NativeUnifiedADData> p0) { }
    default void onNoAD(com.qq.e.comm.util.AdError p0) { }
}
