package com.windmill.sdk.natives;

/** Stand-in for the Windmill (ToBid) ad SDK (com.windmill): only the members the ad library calls; no network, no real ads. */
public interface NativeAdLoadListener {
}
