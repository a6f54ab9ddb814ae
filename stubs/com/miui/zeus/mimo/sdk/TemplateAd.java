package com.miui.zeus.mimo.sdk;

/** Stand-in for Xiaomi's MiMo ad SDK (com.miui.zeus): only the members the ad library calls; no network, no real ads. */
public class TemplateAd {
    public interface TemplateAdLoadListener {
        default void onAdLoaded() { }
    default void onAdLoadFailed(int p0, String p1) { }
}
    public void load(String p0, TemplateAdLoadListener p1) { }
}
