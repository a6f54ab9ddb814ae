package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class ATNativePrepareInfo {
    List<View> clickViews;

    public void setClickViewList(List<View> clickViews) {
        this.clickViews = clickViews;
    }
}
