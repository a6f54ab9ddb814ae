package com.miui.zeus.mimo.sdk;

/** Stand-in for Xiaomi's MiMo ad SDK (com.miui.zeus): only the members the ad library calls; no network, no real ads. */
public class InterstitialAd {
    public interface InterstitialAdLoadListener {
        default void onAdRequestSuccess() { }
    default void onAdLoadSuccess() { }
    default void onAdLoadFailed(int p0, String p1) { }
}
    public void loadAd(String p0, InterstitialAdLoadListener p1) { }
}
