package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

/** Stand-in for the OPPO ad SDK (com.heytap.msp.mobad): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class InterstitialAd {
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MobAdManager.post(() -> {
            if (listener != null) {
                listener.onAdSuccess();
            }
        });
    }
}
