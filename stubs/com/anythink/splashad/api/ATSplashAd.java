package com.anythink.splashad.api;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class ATSplashAd {
    /** A shown splash is dismissed after this long. */
    private static final long SHOW_MILLIS = 3000L;
    private final ATAdInfo adInfo;
    private ATSplashAdListener listener;

    public ATSplashAd(Activity activity, String placementId, ATSplashAdListener listener, int timeoutMillis) {
        this.adInfo = new ATAdInfo(placementId);
        this.listener = listener;
    }

    public void loadAd() {
        ATSDK.post(() -> {
            if (listener != null) {
                listener.onAdLoaded(false);
            }
        });
    }

    /** Puts the placeholder in the container; it is dismissed when its time is over. */
    public void show(Activity activity, ViewGroup container) {
        FrameLayout view = new FrameLayout(activity);
        ATSDK.dress(view);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick(adInfo);
            }
        });
        container.removeAllViews();
        container.addView(view);
        if (listener != null) {
            listener.onAdShow(adInfo);
        }
        ATSDK.postDelayed(() -> {
            if (listener != null) {
                listener.onAdDismiss(adInfo, new ATSplashAdExtraInfo());
            }
        }, SHOW_MILLIS);
    }

    public void onDestory() {
        listener = null;
    }
}
