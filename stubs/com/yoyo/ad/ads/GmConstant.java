package com.yoyo.ad.ads;

/** Stand-in for the maker's GroMore adapter library (com.yoyo.ad): the error codes the ad library stamps on a failed request. */
public class GmConstant {
    public static final int CODE_AD_LIST_EMPTY = 40001;
    public static final int CODE_NOT_ACTIVITY = 40002;
    public static final int CODE_RENDER_FAIL = 40003;
}
