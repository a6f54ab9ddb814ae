package com.qq.e.ads.rewardvideo;

/** Stand-in for Tencent's GDT ad SDK (com.qq.e): only the members the ad library calls; no network, no real ads. */
public interface RewardVideoADListener {
    default void onADLoad() { }
    default void onVideoCached() { }
    default void onADShow() { }
    default void onADExpose() { }
    default void onReward(java.util.Map<String, Object> p0) { }
    default void onADClick() { }
    default void onVideoComplete() { }
    default void onADClose() { }
    default void onError(com.qq.e.comm.util.AdError p0) { }
}
