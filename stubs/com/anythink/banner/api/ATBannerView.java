package com.anythink.banner.api;

/** Stand-in for the TopOn ad SDK (com.anythink): only the members the ad library calls; no network, no real ads. */
public class ATBannerView {
    public void destroy() { }
    public void setPlacementId(String p0) { }
    public void setLocalExtra(java.util.Map<String,Object> p0) { }
    public void setBannerAdListener(com.anythink.banner.api.ATBannerExListener p0) { }
    public void loadAd() { }
    public ATBannerView() {}
    public ATBannerView(android.content.Context p0) {}
}
