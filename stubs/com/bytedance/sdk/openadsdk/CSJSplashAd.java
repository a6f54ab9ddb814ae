package com.bytedance.sdk.openadsdk;

import android.view.View;

/** Stand-in for the Pangle / GroMore ad SDK (com.bytedance): only the members the ad library calls; no network, no real ads. */
public interface CSJSplashAd {
    public interface SplashAdListener {
        default void onSplashAdShow(com.bytedance.sdk.openadsdk.CSJSplashAd p0) { }
    default void onSplashAdClick(com.bytedance.sdk.openadsdk.CSJSplashAd p0) { }
    default void onSplashAdClose(com.bytedance.sdk.openadsdk.CSJSplashAd p0, int p1) { }
}
    default com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager getMediationManager() { return null; }
    default void setSplashAdListener(com.bytedance.sdk.openadsdk.CSJSplashAd.SplashAdListener p0) { }
    default View getSplashView() { return null; }
}
