package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Stand-in for the Baidu ad SDK (com.baidu.mobads): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class SplashAd {
    /** A shown splash is dismissed after this long. */
    private static final long SHOW_MILLIS = 3000L;
    private final Context context;
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, SplashInteractionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Loads, then puts the placeholder in the container; it is dismissed when its time is over. */
    public void loadAndShow(ViewGroup container) {
        MainThread.post(() -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            FrameLayout view = MainThread.placeholder(context);
            view.setOnClickListener(v -> listener.onAdClick());
            container.removeAllViews();
            container.addView(view);
            listener.onAdPresent();
            listener.onAdExposed();
            MainThread.postDelayed(listener::onAdDismissed, SHOW_MILLIS);
        });
    }

    public String getECPMLevel() {
        return "";
    }
}
