package com.sigmob.windad.Splash;

import android.view.ViewGroup;
import android.widget.TextView;

import com.sigmob.windad.WindAds;

/** Stand-in for the Sigmob ad SDK (com.sigmob): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    /** Loads, presents a placeholder in the container, and closes when the splash time is over. */
    public void loadAdAndShow(ViewGroup container) {
        WindAds.post(() -> {
            listener.onSplashAdSuccessLoad(request.placementId);
            TextView placeholder = new TextView(container.getContext());
            placeholder.setText("Ad");
            container.addView(placeholder);
            listener.onSplashAdSuccessPresent(request.placementId);
            listener.onSplashAdClose(request.placementId);
        });
    }
}
