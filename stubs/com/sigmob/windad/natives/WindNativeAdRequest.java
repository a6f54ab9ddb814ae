package com.sigmob.windad.natives;

/** Stand-in for the Sigmob ad SDK (com.sigmob): only the members the ad library calls; no network, no real ads. */
public class WindNativeAdRequest {
    public WindNativeAdRequest() {}
    public WindNativeAdRequest(String p0, Object p1, int p2, Object p3) {}
}
