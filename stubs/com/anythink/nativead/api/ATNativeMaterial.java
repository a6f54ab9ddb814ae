package com.anythink.nativead.api;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.List;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class ATNativeMaterial {
    public String getTitle() {
        return "Ad";
    }

    public String getDescriptionText() {
        return "";
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public List<String> getImageUrlList() {
        return Collections.emptyList();
    }

    public String getAdFrom() {
        return "";
    }

    public String getCallToActionText() {
        return "";
    }

    /** 0: open a page. */
    public int getNativeAdInteractionType() {
        return 0;
    }

    /** "2": image. */
    public String getAdType() {
        return "2";
    }

    public Bitmap getAdLogo() {
        return null;
    }
}
