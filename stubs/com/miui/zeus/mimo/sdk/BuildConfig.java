package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for Xiaomi's MiMo ad SDK (com.miui.zeus): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class BuildConfig {
    public static final String VERSION_NAME = "5.3.0";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs an SDK callback on the main thread, after the caller's request has returned. */
    static void post(Runnable callback) {
        MAIN.post(callback);
    }

    /** The view a shown ad takes: a grey panel with the word "Ad". */
    static TextView placeholder(Context context) {
        TextView panel = new TextView(context);
        panel.setText("Ad");
        panel.setTextColor(Color.BLACK);
        panel.setBackgroundColor(Color.LTGRAY);
        panel.setGravity(Gravity.CENTER);
        return panel;
    }
}
