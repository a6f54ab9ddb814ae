package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/** Stand-in for the CSJ / GroMore ad SDK (com.bytedance): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class CSJSplashAd {
    /** A splash that is not skipped closes after this long on screen. */
    private static final long SHOW_MILLIS = 3000L;
    private final FrameLayout view;
    private SplashAdListener listener;

    CSJSplashAd(Context context) {
        view = TTAdSdk.placeholder(context);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onSplashAdShow(CSJSplashAd.this);
                }
                v.postDelayed(() -> {
                    if (listener != null && v.isAttachedToWindow()) {
                        listener.onSplashAdClose(CSJSplashAd.this, 2);
                    }
                }, SHOW_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        /** closeType 1: skipped; 2: time over. */
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public MediationBaseManager getMediationManager() {
        return null;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }
}
