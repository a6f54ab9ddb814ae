package com.anythink.nativead.api;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; no network, no real ads. */
public class ATNative {
    public NativeAd getNativeAd() { return null; }
    public void setLocalExtra(java.util.Map<String,Object> p0) { }
    public void makeAdRequest() { }
    public ATNative() {}
    public ATNative(android.content.Context p0, String p1, com.anythink.nativead.api.ATNativeNetworkListener p2) {}
}
