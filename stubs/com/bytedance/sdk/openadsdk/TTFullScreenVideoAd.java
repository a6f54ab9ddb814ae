package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle / GroMore ad SDK (com.bytedance): only the members the ad library calls; no network, no real ads. */
public interface TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        default void onAdShow() { }
    default void onAdVideoBarClick() { }
    default void onAdClose() { }
    default void onVideoComplete() { }
    default void onSkippedVideo() { }
}
    default com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager getMediationManager() { return null; }
    default void setFullScreenVideoAdInteractionListener(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener p0) { }
}
