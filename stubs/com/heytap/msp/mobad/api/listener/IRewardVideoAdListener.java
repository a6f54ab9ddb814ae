package com.heytap.msp.mobad.api.listener;

/** Stand-in for OPPO's ad SDK (com.heytap.msp.mobad): only the members the ad library calls; no network, no real ads. */
public interface IRewardVideoAdListener {
    default void onAdFailed(String p0) { }
    default void onAdClose() { }
    default void onVideoStart() { }
    default void onVideoPause() { }
    default void onVideoComplete() { }
    default void onAdSuccess() { }
    default void onAdShow() { }
    default void onReward() { }
    default void onAdReady() { }
}
