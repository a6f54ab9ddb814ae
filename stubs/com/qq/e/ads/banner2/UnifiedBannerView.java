package com.qq.e.ads.banner2;

/** Stand-in for Tencent's GDT ad SDK (com.qq.e): only the members the ad library calls; no network, no real ads. */
public class UnifiedBannerView {
    public void destroy() { }
    public int getECPM() { return 0; }
    public String getECPMLevel() { return null; }
    public UnifiedBannerView() {}
    public UnifiedBannerView(android.app.Activity p0, String p1, com.qq.e.ads.banner2.UnifiedBannerADListener p2) {}
    public void loadAD() { }
}
