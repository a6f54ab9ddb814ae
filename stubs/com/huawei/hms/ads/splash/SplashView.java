package com.huawei.hms.ads.splash;

/** Stand-in for Huawei's HMS ads SDK (com.huawei.hms.ads): only the members the ad library calls; no network, no real ads. */
public class SplashView {
    public void setAudioFocusType(int p0) { }
    public void setAdDisplayListener(com.huawei.hms.ads.splash.SplashAdDisplayListener p0) { }
    public interface SplashAdLoadListener {
        default void onAdFailedToLoad(int p0) { }
    default void onAdLoaded() { }
    default void onAdDismissed() { }
}
    public void load(String p0, int p1, com.huawei.hms.ads.AdParam p2, SplashAdLoadListener p3) { }
    public SplashView() {}
    public SplashView(android.content.Context p0) {}
}
