package com.vivo.mobilead.unified.nativead;

/** Stand-in for vivo's ad SDK (com.vivo.mobilead): only the members the ad library calls; no network, no real ads. */
public interface UnifiedVivoNativeExpressAdListener {
    default void onAdReady() { }
    default void onAdClick() { }
    default void onAdParse() { }
    default void onAdClose() { }
    default void onNoAD(com.vivo.mobilead.unified.base.VivoAdError p0) { }
    default void onAdShow() { }
}
