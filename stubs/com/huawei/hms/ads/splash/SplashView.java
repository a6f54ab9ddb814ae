package com.huawei.hms.ads.splash;

import android.content.Context;
import android.widget.RelativeLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

/** Stand-in for the Huawei ad SDK (com.huawei.hms.ads): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class SplashView extends RelativeLayout {
    /** A shown splash is dismissed after this long. */
    private static final long SHOW_MILLIS = 3000L;
    private SplashAdDisplayListener displayListener = new SplashAdDisplayListener();

    public SplashView(Context context) {
        super(context);
        setOnClickListener(v -> displayListener.onAdClick());
    }

    public static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }

    public void setAudioFocusType(int type) {
    }

    public void setAdDisplayListener(SplashAdDisplayListener listener) {
        this.displayListener = listener;
    }

    /** Loads; a view still on screen then shows the placeholder and is dismissed when its time is over. */
    public void load(String adId, int orientation, AdParam param, SplashAdLoadListener listener) {
        HwAds.post(() -> {
            listener.onAdLoaded();
            if (getParent() == null) {
                return;
            }
            HwAds.dress(this);
            displayListener.onAdShowed();
            HwAds.postDelayed(listener::onAdDismissed, SHOW_MILLIS);
        });
    }
}
