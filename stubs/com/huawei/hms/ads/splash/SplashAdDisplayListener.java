package com.huawei.hms.ads.splash;

/** Stand-in for Huawei's HMS ads SDK (com.huawei.hms.ads): only the members the ad library calls; no network, no real ads. */
public interface SplashAdDisplayListener {
    default void onAdShowed() { }
    default void onAdClick() { }
}
