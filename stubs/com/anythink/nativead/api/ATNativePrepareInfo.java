package com.anythink.nativead.api;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; no network, no real ads. */
public class ATNativePrepareInfo {
    public void setClickViewList(java.util.List<android.view.View> p0) { }
}
