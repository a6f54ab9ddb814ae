package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.MainThread;

/** Stand-in for the GDT ad SDK (com.qq.e): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class SplashAD {
    /** A shown splash counts down this long, then is dismissed. */
    private static final long SHOW_MILLIS = 3000L;
    private final Context context;
    private final SplashADListener listener;

    public SplashAD(Context context, String placementId, SplashADListener listener, int timeoutMillis) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        MainThread.post(() -> listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L));
    }

    /** Puts the placeholder in the container, ticks each second, and is dismissed when the time is over. */
    public void showAd(ViewGroup container) {
        FrameLayout view = new FrameLayout(context);
        MainThread.dress(view);
        view.setOnClickListener(v -> listener.onADClicked());
        container.removeAllViews();
        container.addView(view);
        listener.onADPresent();
        listener.onADExposure();
        for (long elapsed = 1000L; elapsed < SHOW_MILLIS; elapsed += 1000L) {
            long remaining = SHOW_MILLIS - elapsed;
            MainThread.postDelayed(() -> listener.onADTick(remaining), elapsed);
        }
        MainThread.postDelayed(listener::onADDismissed, SHOW_MILLIS);
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }
}
