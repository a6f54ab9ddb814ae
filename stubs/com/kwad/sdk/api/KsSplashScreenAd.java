package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for the Kuaishou ad SDK (com.kwad): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class KsSplashScreenAd {
    /** A shown splash ends after this long. */
    private static final long SHOW_MILLIS = 3000L;

    KsSplashScreenAd() {
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public int getECPM() {
        return -1;
    }

    /** The splash view: it starts showing once on screen and ends when its time is over. */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        FrameLayout view = KsAdSDK.placeholder(context);
        view.setOnClickListener(v -> listener.onAdClicked());
        KsAdSDK.onAttached(view, () -> {
            listener.onAdShowStart();
            KsAdSDK.postDelayed(listener::onAdShowEnd, SHOW_MILLIS);
        });
        return view;
    }
}
