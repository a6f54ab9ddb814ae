/*
 * A grey placeholder marked Ad: a tap calls the listener's onClick, each attach to a window calls
 * onShow, and destroy drops the listener, stopping both.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;

/** Stand-in for the OPPO ad SDK (com.heytap.msp.mobad): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class NativeTempletAdView extends FrameLayout {
    private INativeTempletAdListener listener;

    NativeTempletAdView(Context context, INativeTempletAdListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.BLACK);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onClick();
            }
        });
        addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (NativeTempletAdView.this.listener != null) {
                    NativeTempletAdView.this.listener.onShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
