package com.huawei.hms.ads.nativead;

/** Stand-in for Huawei's HMS ads SDK (com.huawei.hms.ads): only the members the ad library calls; no network, no real ads. */
public interface DislikeAdListener {
    default void onAdDisliked() { }
}
