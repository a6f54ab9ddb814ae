package com.heytap.msp.mobad.api.listener;

/** Stand-in for OPPO's ad SDK (com.heytap.msp.mobad): only the members the ad library calls; no network, no real ads. */
public interface INativeTempletAdListener {
    default void onClose() { }
    default void onShow() { }
    default void onClick() { }
    default void onAdFailed(String p0) { }
    default void onAdReady(android.view.View p0) { }
    default void onAdSuccess(com.heytap.msp.mobad.api.ad.NativeTempletAdView p0) { }
}
