package com.baidu.mobads.sdk.api;

import android.view.View;

/** Stand-in for the Baidu ad SDK (com.baidu.mobads): only the members the ad library calls; no network, no real ads. */
public class ExpressResponse {
    public interface ExpressDislikeListener {
        default void onDislikeItemClick(String p0) { }
    default void onDislikeWindowClose() { }
    default void onDislikeWindowShow() { }
}
    public interface ExpressInteractionListener {
        default void onAdClick() { }
    default void onAdExposed() { }
    default void onAdRenderFail(android.view.View p0, String p1, int p2) { }
    default void onAdRenderSuccess(android.view.View p0, float p1, float p2) { }
    default void onAdUnionClick() { }
}
    public void render() { }
    public View getExpressAdView() { return null; }
    public String getECPMLevel() { return null; }
    public void setAdDislikeListener(ExpressDislikeListener p0) { }
    public void setInteractionListener(ExpressInteractionListener p0) { }
}
