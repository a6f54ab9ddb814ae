package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

import java.util.Map;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerExListener listener;

    public ATBannerView(Context context) {
        super(context);
        ATSDK.dress(this);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerClicked(new ATAdInfo(placementId));
            }
        });
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    /** Loads; the banner counts as shown once it is on screen. */
    public void loadAd() {
        ATSDK.post(() -> {
            if (listener != null) {
                listener.onBannerLoaded();
            }
        });
        ATSDK.onAttached(this, () -> {
            if (listener != null) {
                listener.onBannerShow(new ATAdInfo(placementId));
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
