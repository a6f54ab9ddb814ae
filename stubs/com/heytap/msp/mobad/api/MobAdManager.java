package com.heytap.msp.mobad.api;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the OPPO ad SDK (com.heytap.msp.mobad): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public String getSdkVerName() {
        return "5.3.1";
    }

    /** Runs an SDK callback on the main thread, after the caller's request has returned. */
    public static void post(Runnable callback) {
        MAIN.post(callback);
    }

    public static void postDelayed(Runnable callback, long delayMillis) {
        MAIN.postDelayed(callback, delayMillis);
    }
}
