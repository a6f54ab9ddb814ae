package com.sigmob.windad.natives;

import android.graphics.Bitmap;

/** Stand-in for the Sigmob ad SDK (com.sigmob): only the members the ad library calls; no network, no real ads. */
public class WindNativeAdData {
    public String getTitle() { return null; }
    public String getDesc() { return null; }
    public void bindViewForInteraction(android.view.View p0, java.util.List<android.view.View> p1, java.util.List<android.view.View> p2, android.view.View p3, com.sigmob.windad.natives.NativeADEventListener p4) { }
    public interface DislikeInteractionCallback {
        default void onSelected(int p0, String p1) { }
    default void onShow() { }
    default void onCancel() { }
}
    public interface NativeADMediaListener {
        default void onVideoLoad() { }
    default void onVideoError(com.sigmob.windad.WindAdError p0, String p1) { }
    default void onVideoStart() { }
    default void onVideoPause() { }
    default void onVideoResume() { }
    default void onVideoCompleted() { }
    default void onVideoError() { }
    default void onVideoStop() { }
}
    public Bitmap getAdLogo() { return null; }
    public void destroy() { }
    public int getAdPatternType() { return 0; }
    public void getCTAText() { }
    public String getIconUrl() { return null; }
    public void setDislikeInteractionCallback(android.app.Activity p0, com.elvetor.ad.main.DislikeInteractionCallback p1) { }
    public void bindMediaView(com.elvetor.ad.main.YyMediaView p0, NativeADMediaListener p1) { }
}
