package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for the Baidu ad SDK (com.baidu.mobads): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class ExpressResponse {
    private final FrameLayout view;
    private ExpressInteractionListener listener;

    ExpressResponse(Context context) {
        view = MainThread.placeholder(context);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
    }

    /** Rendering is immediate; the view counts as seen once it is on screen. */
    public void render() {
        MainThread.post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(view, view.getWidth(), view.getHeight());
            }
        });
        MainThread.onAttached(view, () -> {
            if (listener != null) {
                listener.onAdExposed();
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public String getECPMLevel() {
        return "";
    }
}
