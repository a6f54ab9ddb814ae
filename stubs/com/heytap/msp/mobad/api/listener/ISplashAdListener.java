package com.heytap.msp.mobad.api.listener;

/** Stand-in for the OPPO ad SDK (com.heytap.msp.mobad): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public interface ISplashAdListener {
    void onAdReady();

    void onAdSuccess();

    void onAdFailed(String error);

    void onAdShow();

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onDismiss();
}
