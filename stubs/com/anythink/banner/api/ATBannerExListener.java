package com.anythink.banner.api;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; no network, no real ads. */
public interface ATBannerExListener {
    default void onBannerLoaded() { }
    default void onBannerFailed(com.anythink.core.api.AdError p0) { }
    default void onBannerClicked(com.anythink.core.api.ATAdInfo p0) { }
    default void onBannerShow(com.anythink.core.api.ATAdInfo p0) { }
    default void onBannerClose(com.anythink.core.api.ATAdInfo p0) { }
    default void onBannerAutoRefreshed(com.anythink.core.api.ATAdInfo p0) { }
    default void onBannerAutoRefreshFail(com.anythink.core.api.AdError p0) { }
    default void onDeeplinkCallback(boolean p0, com.anythink.core.api.ATAdInfo p1, boolean p2) { }
    default void onDownloadConfirm(android.content.Context p0, com.anythink.core.api.ATAdInfo p1, com.anythink.core.api.ATNetworkConfirmInfo p2) { }
}
