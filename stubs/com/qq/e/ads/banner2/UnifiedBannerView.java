package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.MainThread;

/** Stand-in for the GDT ad SDK (com.qq.e): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class UnifiedBannerView extends FrameLayout {
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String placementId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        MainThread.dress(this);
        setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onADClicked();
            }
        });
        MainThread.onAttached(this, () -> {
            if (this.listener != null) {
                this.listener.onADExposure();
            }
        });
    }

    public void loadAD() {
        MainThread.post(() -> {
            if (listener != null) {
                listener.onADReceive();
            }
        });
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    public void destroy() {
        listener = null;
    }
}
