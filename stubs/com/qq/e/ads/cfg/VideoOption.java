package com.qq.e.ads.cfg;

/** Stand-in for Tencent's GDT ad SDK (com.qq.e): only the members the ad library calls; no network, no real ads. */
public class VideoOption {
    public static class Builder {
    }
}
