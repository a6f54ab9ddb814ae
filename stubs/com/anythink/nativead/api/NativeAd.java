package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class NativeAd {
    private final ATAdInfo adInfo;
    private final ATNativeMaterial material = new ATNativeMaterial();
    private ATNativeEventListener eventListener;
    private boolean valid = true;

    NativeAd(String placementId) {
        this.adInfo = new ATAdInfo(placementId);
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }

    public boolean isValid() {
        return valid;
    }

    /** Rendered by the SDK as a template. */
    public boolean isNativeExpress() {
        return true;
    }

    /** Fills the ad view: a self-rendered view goes in as it is, else the placeholder. */
    public void renderAdContainer(ATNativeAdView adView, View selfRenderView) {
        adView.removeAllViews();
        if (selfRenderView == null) {
            ATSDK.dress(adView);
        }
    }

    /** Clicks on the ad view count from now on; it counts as seen once it is on screen. */
    public void prepare(ATNativeAdView adView, ATNativePrepareInfo prepareInfo) {
        View.OnClickListener click = v -> {
            if (eventListener != null) {
                eventListener.onAdClicked(adView, adInfo);
            }
        };
        adView.setOnClickListener(click);
        if (prepareInfo != null && prepareInfo.clickViews != null) {
            for (View view : prepareInfo.clickViews) {
                view.setOnClickListener(click);
            }
        }
        ATSDK.onAttached(adView, () -> {
            if (eventListener != null) {
                eventListener.onAdImpressed(adView, adInfo);
            }
        });
    }

    public void destory() {
        valid = false;
        eventListener = null;
    }
}
