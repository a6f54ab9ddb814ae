package com.vivo.mobilead.unified.splash;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for the vivo ad SDK (com.vivo.mobilead): only the members the ad library calls; a load succeeds on the main thread. */
public interface UnifiedVivoSplashAdListener {
    void onADLoaded();

    void onAdShow();

    void onAdClick();

    void onAdSkip();

    void onAdDismissed();

    void onAdFailed(VivoAdError error);
}
