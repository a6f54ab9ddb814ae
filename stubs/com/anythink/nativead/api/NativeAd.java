package com.anythink.nativead.api;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; no network, no real ads. */
public class NativeAd {
    public void setNativeEventListener(com.anythink.nativead.api.ATNativeEventListener p0) { }
    public ATNativeMaterial getAdMaterial() { return null; }
    public boolean isValid() { return false; }
    public boolean isNativeExpress() { return false; }
    public void setDislikeCallbackListener(com.anythink.nativead.api.ATNativeDislikeListener p0) { }
    public void renderAdContainer(com.anythink.nativead.api.ATNativeAdView p0, android.view.View p1) { }
    public void renderAdContainer(com.anythink.nativead.api.ATNativeAdView p0, Object p1) { }
    public void prepare(com.anythink.nativead.api.ATNativeAdView p0, com.anythink.nativead.api.ATNativePrepareInfo p1) { }
    public void destory() { }
}
