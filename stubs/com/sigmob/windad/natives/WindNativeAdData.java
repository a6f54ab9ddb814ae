package com.sigmob.windad.natives;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.List;

/** Stand-in for the Sigmob ad SDK (com.sigmob): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class WindNativeAdData {
    public interface DislikeInteractionCallback {
        void onSelected(int position, String reason);

        void onShow();

        void onCancel();
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error, String placementId);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError();

        void onVideoStop();
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "";
    }

    public String getCTAText() {
        return "";
    }

    public String getIconUrl() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    /** 1: one image. */
    public int getAdPatternType() {
        return 1;
    }

    /** A bound ad counts as seen; each click view reports its clicks. */
    public void bindViewForInteraction(View view, List<View> clickViews, List<View> exposureViews, View closeView, NativeADEventListener listener) {
        if (listener == null) return;
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> listener.onAdClicked());
        }
        WindAds.post(listener::onAdExposed);
    }

    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
    }

    /** Puts a placeholder in the media container. */
    public void bindMediaView(ViewGroup mediaView, NativeADMediaListener listener) {
        TextView placeholder = new TextView(mediaView.getContext());
        placeholder.setText("Ad");
        mediaView.addView(placeholder);
    }

    public void destroy() {
    }
}
