package com.windmill.sdk.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.windmill.sdk.MainThread;

/** Stand-in for the Windmill ad SDK (com.windmill): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class WMSplashAd {
    /** A shown splash closes after this long. */
    private static final long SHOW_MILLIS = 3000L;
    private final Activity activity;
    private final WMSplashAdRequest request;
    private WMSplashAdListener listener;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        MainThread.post(() -> {
            if (listener != null) {
                listener.onSplashAdSuccessLoad(request.placementId);
            }
        });
    }

    /** Puts the placeholder in the container; it closes by itself when its time is over. */
    public void showAd(ViewGroup container) {
        container.removeAllViews();
        container.addView(MainThread.placeholder(activity));
        if (listener != null) {
            listener.onSplashAdSuccessPresent(request.placementId);
        }
        MainThread.postDelayed(() -> {
            if (listener != null) {
                listener.onSplashClosed(request.placementId);
            }
        }, SHOW_MILLIS);
    }

    public void destroy() {
        listener = null;
    }
}
