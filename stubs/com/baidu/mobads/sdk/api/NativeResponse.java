package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

/** Stand-in for the Baidu ad SDK (com.baidu.mobads): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public interface NativeResponse {
    enum MaterialType {
        NORMAL("normal"), VIDEO("video"), HTML("html");

        private final String value;

        MaterialType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    interface AdDislikeListener {
        void onDislikeClick();
    }

    String getTitle();

    String getDesc();

    String getBrandName();

    String getActButtonString();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getAdMaterialType();

    String getECPMLevel();

    boolean isNeedDownloadApp();

    void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);
}
