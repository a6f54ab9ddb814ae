package com.vivo.mobilead.unified.splash;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;

/** Stand-in for the vivo ad SDK (com.vivo.mobilead): only the members the ad library calls; a load succeeds on the main thread. */
public class UnifiedVivoSplashAd {
    /** A shown splash is dismissed after this long. */
    private static final long SHOW_MILLIS = 3000L;
    private final UnifiedVivoSplashAdListener listener;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.listener = listener;
    }

    /** Loads, shows in the SDK's own window, and is dismissed when its time is over. */
    public void loadAd() {
        AdParams.post(() -> {
            listener.onADLoaded();
            listener.onAdShow();
            AdParams.postDelayed(listener::onAdDismissed, SHOW_MILLIS);
        });
    }
}
