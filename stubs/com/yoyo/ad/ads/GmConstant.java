package com.yoyo.ad.ads;

/** Stand-in for the maker's GroMore adapter library (com.yoyo.ad): only the members the ad library calls; no network, no real ads. */
public class GmConstant {
    public static int CODE_AD_LIST_EMPTY;
    public static int CODE_NOT_ACTIVITY;
    public static int CODE_RENDER_FAIL;
}
