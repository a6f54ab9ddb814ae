package com.bytedance.msdk.api.v2.ad.nativeAd;

/** Stand-in for the GroMore ad SDK (com.bytedance.msdk): the view-binder type the TopOn wrapper names. */
public class GMViewBinder {
}
