package com.qq.e.ads.interstitial2;

/** Stand-in for Tencent's GDT ad SDK (com.qq.e): only the members the ad library calls; no network, no real ads. */
public class UnifiedInterstitialAD {
    public void close() { }
    public void destroy() { }
    public int getECPM() { return 0; }
    public String getECPMLevel() { return null; }
    public UnifiedInterstitialAD() {}
    public UnifiedInterstitialAD(android.app.Activity p0, String p1, com.qq.e.ads.interstitial2.UnifiedInterstitialADListener p2) {}
    public void loadAD() { }
    public void loadFullScreenAD() { }
}
