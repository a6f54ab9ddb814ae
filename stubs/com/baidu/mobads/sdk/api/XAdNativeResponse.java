package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Stand-in for the Baidu ad SDK (com.baidu.mobads): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class XAdNativeResponse implements NativeResponse {
    XAdNativeResponse() {
    }

    public void setAdDislikeListener(AdDislikeListener listener) {
    }

    @Override
    public String getTitle() {
        return "Ad";
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public String getBrandName() {
        return "";
    }

    @Override
    public String getActButtonString() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    @Override
    public String getAdMaterialType() {
        return MaterialType.NORMAL.getValue();
    }

    @Override
    public String getECPMLevel() {
        return "";
    }

    @Override
    public boolean isNeedDownloadApp() {
        return false;
    }

    /** The view counts as seen once it is on screen; each click view reports its clicks. */
    @Override
    public void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> listener.onAdClick());
        }
        MainThread.onAttached(view, listener::onADExposed);
    }
}
