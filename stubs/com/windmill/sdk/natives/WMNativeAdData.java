package com.windmill.sdk.natives;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.windmill.sdk.MainThread;

/** Stand-in for the Windmill ad SDK (com.windmill): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class WMNativeAdData {
    private final FrameLayout view;
    private NativeAdInteractionListener listener;

    WMNativeAdData(Context context) {
        view = MainThread.placeholder(context);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onADClicked();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onADExposed();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public interface NativeAdInteractionListener {
        void onADExposed();

        void onADClicked();
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        listener = null;
    }
}
