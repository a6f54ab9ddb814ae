package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu ad SDK (com.baidu.mobads): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public interface SplashInteractionListener {
    void onADLoaded();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdPresent();

    void onAdExposed();

    void onAdFailed(String message);

    void onAdDismissed();

    void onAdSkip();

    void onAdClick();

    void onLpClosed();
}
