package com.bytedance.sdk.openadsdk;

import android.view.View;

/** Stand-in for the Pangle / GroMore ad SDK (com.bytedance): only the members the ad library calls; no network, no real ads. */
public interface TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        default void onAdClicked(android.view.View p0, int p1) { }
    default void onAdShow(android.view.View p0, int p1) { }
    default void onRenderFail(android.view.View p0, String p1, int p2) { }
    default void onRenderSuccess(android.view.View p0, float p1, float p2) { }
}
    default com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager getMediationManager() { return null; }
    default View getExpressAdView() { return null; }
    default void setDislikeCallback(android.app.Activity p0, com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback p1) { }
    default void setSlideIntervalTime(int p0) { }
    default void setExpressInteractionListener(com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener p0) { }
    default void render() { }
    default void destroy() { }
    default void setExpressInteractionListener(com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener p0) { }
    default void setDislikeCallback(android.app.Activity p0, Object p1) { }
    default void setExpressInteractionListener(Object p0) { }
    public interface ExpressVideoAdListener {
        default void onVideoLoad() { }
    default void onVideoError(int p0, int p1) { }
    default void onVideoAdStartPlay() { }
    default void onVideoAdPaused() { }
    default void onVideoAdContinuePlay() { }
    default void onProgressUpdate(long p0, long p1) { }
    default void onVideoAdComplete() { }
    default void onClickRetry() { }
}
    default void setVideoAdListener(ExpressVideoAdListener p0) { }
}
