package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class ATSDK {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static String getSDKVersionName() {
        return "6.2.37";
    }

    /** Runs an SDK callback on the main thread, after the caller's request has returned. */
    public static void post(Runnable callback) {
        MAIN.post(callback);
    }

    public static void postDelayed(Runnable callback, long delayMillis) {
        MAIN.postDelayed(callback, delayMillis);
    }

    /** Dresses a shown ad's view as a grey panel with the word "Ad". */
    public static void dress(ViewGroup group) {
        Context context = group.getContext();
        group.setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.BLACK);
        group.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Runs the action once the view is on screen, or soon if it already is. */
    public static void onAttached(View view, Runnable action) {
        if (view.isAttachedToWindow()) {
            post(action);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
