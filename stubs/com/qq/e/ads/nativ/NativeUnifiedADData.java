package com.qq.e.ads.nativ;

/** Stand-in for Tencent's GDT ad SDK (com.qq.e): only the members the ad library calls; no network, no real ads. */
public class NativeUnifiedADData {
    public int getECPM() { return 0; }
    public String getECPMLevel() { return null; }
    public void setNativeAdEventListener(com.qq.e.ads.nativ.NativeADEventListener p0) { }
    public void destroy() { }
    public void resume() { }
}
