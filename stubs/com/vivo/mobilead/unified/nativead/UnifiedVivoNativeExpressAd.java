package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;

/** Stand-in for the vivo ad SDK (com.vivo.mobilead): only the members the ad library calls; a load succeeds on the main thread. */
public class UnifiedVivoNativeExpressAd {
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdParams.post(listener::onAdReady);
    }
}
