package com.yoyo.ad.ads.adapter.oppo;

/** Stand-in for the maker's GroMore adapter library (com.yoyo.ad): only the members the ad library calls; no network, no real ads. */
public class SplashAdapter {
    public static String getDesc() { return null; }
}
