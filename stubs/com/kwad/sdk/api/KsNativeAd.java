package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK (com.kwad): only the members the ad library calls; no network, no real ads. */
public class KsNativeAd {
    public int getECPM() { return 0; }
    public interface AdInteractionListener {
        default void onAdClicked(android.view.View p0, com.kwad.sdk.api.KsNativeAd p1) { }
    default void onAdShow(com.kwad.sdk.api.KsNativeAd p0) { }
    default boolean handleDownloadDialog(android.content.DialogInterface.OnClickListener p0) { return false; }
    default void onDownloadTipsDialogShow() { }
    default void onDownloadTipsDialogDismiss() { }
}
    public void getAdDescription() { }
    public void getAppIconUrl() { }
    public int getMaterialType() { return 0; }
    public java.util.List<com.kwad.sdk.api.KsImage> getImageList() { return null; }
    public void getAdSourceLogoUrl(int p0) { }
    public void getAppName() { }
    public void registerViewForInteraction(android.view.ViewGroup p0, java.util.List p1, AdInteractionListener p2) { }
}
