package com.kwad.sdk.api;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/** Stand-in for the Kuaishou ad SDK (com.kwad): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class KsNativeAd {
    KsNativeAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public int getECPM() {
        return -1;
    }

    public String getAdDescription() {
        return "Ad";
    }

    public String getAppName() {
        return "";
    }

    public String getAppIconUrl() {
        return null;
    }

    public String getAdSourceLogoUrl(int type) {
        return null;
    }

    /** 1: video, 2: one image, 3: image group. */
    public int getMaterialType() {
        return 2;
    }

    public List<KsImage> getImageList() {
        return Collections.emptyList();
    }

    /** The container counts as seen once it is on screen; each click view reports its clicks. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        if (container.isAttachedToWindow()) {
            KsAdSDK.post(() -> listener.onAdShow(this));
        } else {
            KsAdSDK.onAttached(container, () -> listener.onAdShow(this));
        }
    }
}
