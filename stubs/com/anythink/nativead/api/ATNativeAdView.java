package com.anythink.nativead.api;

import android.view.ViewGroup;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; no network, no real ads. */
public class ATNativeAdView {
    public ATNativeAdView() {}
    public ATNativeAdView(android.app.Activity p0) {}
    public ATNativeAdView(android.content.Context p0) {}
    public ViewGroup getParent() { return null; }
    public void post(Object p0) { }
    public android.content.Context getContext() { return null; }
}
