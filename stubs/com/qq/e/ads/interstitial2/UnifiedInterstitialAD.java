package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.MainThread;

/** Stand-in for the GDT ad SDK (com.qq.e): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class UnifiedInterstitialAD {
    private UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String placementId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        MainThread.post(() -> {
            if (listener != null) {
                listener.onADReceive();
                listener.onRenderSuccess();
            }
        });
    }

    public void loadFullScreenAD() {
        MainThread.post(() -> {
            if (listener != null) {
                listener.onADReceive();
                listener.onVideoCached();
                listener.onRenderSuccess();
            }
        });
    }

    /** Opens, is seen, and closes. */
    public void show(Activity activity) {
        MainThread.post(() -> {
            if (listener != null) {
                listener.onADOpened();
                listener.onADExposure();
                listener.onADClosed();
            }
        });
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    public void close() {
    }

    public void destroy() {
        listener = null;
    }
}
