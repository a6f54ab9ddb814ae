package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu ad SDK (com.baidu.mobads): only the members the ad library calls; no network, no real ads. */
public interface NativeResponse {
    public interface AdInteractionListener {
        default void onADExposed() { }
    default void onADExposureFailed(int p0) { }
    default void onADStatusChanged() { }
    default void onAdClick() { }
    default void onAdUnionClick() { }
}
    public interface AdDislikeListener {
        default void onDislikeClick() { }
}
    default boolean isNeedDownloadApp() { return false; }
    default String getBrandName() { return null; }
    default String getActButtonString() { return null; }
    default String getDesc() { return null; }
    default String getIconUrl() { return null; }
    default String getAdMaterialType() { return null; }
    int MaterialType = 0;
    default String getImageUrl() { return null; }
    default java.util.List<String> getMultiPicUrls() { return null; }
    default String getTitle() { return null; }
    default String getECPMLevel() { return null; }
    default void registerViewForInteraction(android.view.View p0, java.util.List<android.view.View> p1, java.util.ArrayList<android.view.View> p2, AdInteractionListener p3) { }
}
