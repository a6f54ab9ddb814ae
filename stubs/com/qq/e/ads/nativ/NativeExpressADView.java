package com.qq.e.ads.nativ;

/** Stand-in for Tencent's GDT ad SDK (com.qq.e): only the members the ad library calls; no network, no real ads. */
public class NativeExpressADView {
    public int getECPM() { return 0; }
    public String getECPMLevel() { return null; }
}
