package com.sigmob.windad;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Sigmob ad SDK (com.sigmob): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class WindAds {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static String getVersion() {
        return "4.0.0";
    }

    /** Runs an SDK callback on the main thread, after the caller's request has returned. */
    public static void post(Runnable callback) {
        MAIN.post(callback);
    }
}
