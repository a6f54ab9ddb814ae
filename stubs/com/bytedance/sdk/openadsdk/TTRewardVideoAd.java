package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle / GroMore ad SDK (com.bytedance): only the members the ad library calls; no network, no real ads. */
public interface TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        default void onAdClose() { }
    default void onAdShow() { }
    default void onAdVideoBarClick() { }
    default void onRewardArrived(boolean p0, int p1, android.os.Bundle p2) { }
    default void onRewardVerify(boolean p0, int p1, String p2, int p3, String p4) { }
    default void onSkippedVideo() { }
    default void onVideoComplete() { }
    default void onVideoError() { }
}
    default com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager getMediationManager() { return null; }
    default void setRewardAdInteractionListener(com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener p0) { }
    default void setShowDownLoadBar(boolean p0) { }
    default void setRewardAdInteractionListener(com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener p0) { }
    default void showRewardVideoAd(androidx.appcompat.app.AppCompatActivity p0) { }
}
