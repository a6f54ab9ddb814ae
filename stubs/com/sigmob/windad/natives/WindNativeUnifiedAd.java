package com.sigmob.windad.natives;

/** Stand-in for the Sigmob ad SDK (com.sigmob): only the members the ad library calls; no network, no real ads. */
public class WindNativeUnifiedAd {
    public WindNativeUnifiedAd() {}
    public WindNativeUnifiedAd(com.sigmob.windad.natives.WindNativeAdRequest p0) {}
    public interface WindNativeAdLoadListener {
        default void onAdLoaded(java.util.List<com.sigmob.windad.natives.WindNativeAdData> p0, String p1) { }
    default void onAdError(com.sigmob.windad.WindAdError p0, String p1) { }
}
    public void loadAd() { }
    public void setNativeAdLoadListener(WindNativeAdLoadListener p0) { }
}
