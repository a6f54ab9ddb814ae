package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

/** Stand-in for Xiaomi's MiMo ad SDK (com.miui.zeus): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class TemplateAd {
    public interface TemplateAdLoadListener {
        void onAdLoaded();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public void load(String tagId, TemplateAdLoadListener listener) {
        BuildConfig.post(listener::onAdLoaded);
    }

    /** Puts the placeholder in the container. */
    public void show(ViewGroup container) {
        container.removeAllViews();
        container.addView(BuildConfig.placeholder(container.getContext()));
    }

    public void destroy() {
    }
}
