package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/** Stand-in for the OPPO ad SDK (com.heytap.msp.mobad): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class SplashAd {
    /** A shown splash is dismissed after this long. */
    private static final long SHOW_MILLIS = 3000L;
    private ISplashAdListener listener;

    /** Loading starts at once; the splash shows in the SDK's own window and is dismissed when its time is over. */
    public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        this.listener = listener;
        MobAdManager.post(() -> {
            if (this.listener == null) {
                return;
            }
            this.listener.onAdReady();
            this.listener.onAdShow();
            MobAdManager.postDelayed(() -> {
                if (this.listener != null) {
                    this.listener.onDismiss();
                }
            }, SHOW_MILLIS);
        });
    }

    public void destroyAd() {
        listener = null;
    }
}
