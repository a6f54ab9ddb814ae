package com.anythink.nativead.api;

import android.graphics.Bitmap;

import java.util.List;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; no network, no real ads. */
public class ATNativeMaterial {
    public String getTitle() { return null; }
    public String getDescriptionText() { return null; }
    public String getIconImageUrl() { return null; }
    public String getMainImageUrl() { return null; }
    public List<String> getImageUrlList() { return null; }
    public String getAdFrom() { return null; }
    public String getCallToActionText() { return null; }
    public int getNativeAdInteractionType() { return 0; }
    public String getAdType() { return null; }
    public Bitmap getAdLogo() { return null; }
}
