package com.huawei.hms.ads.nativead;

/** Stand-in for Huawei's HMS ads SDK (com.huawei.hms.ads): only the members the ad library calls; no network, no real ads. */
public class NativeAd {
    public int getCreativeType() { return 0; }
    public void destroy() { }
    public void setDislikeAdListener(com.huawei.hms.ads.nativead.DislikeAdListener p0) { }
    public interface NativeAdLoadedListener {
        default void onNativeAdLoaded(com.huawei.hms.ads.nativead.NativeAd p0) { }
}
}
