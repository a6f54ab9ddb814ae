package com.vivo.mobilead.unified.reward;

/** Stand-in for vivo's ad SDK (com.vivo.mobilead): only the members the ad library calls; no network, no real ads. */
public interface UnifiedVivoRewardVideoAdListener {
    default void onAdReady() { }
    default void onAdShow() { }
    default void onAdClick() { }
    default void onAdClose() { }
    default void onLoadFailed(com.vivo.mobilead.unified.base.VivoAdError p0) { }
    default void onVideoCached() { }
    default void onVideoStart() { }
    default void onVideoPlay() { }
    default void onVideoError(com.vivo.mobilead.unified.base.VivoAdError p0) { }
    default void onVideoPause() { }
    default void onReward() { }
}
