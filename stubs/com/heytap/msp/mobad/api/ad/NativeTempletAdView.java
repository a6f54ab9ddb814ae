package com.heytap.msp.mobad.api.ad;

/** Stand-in for OPPO's ad SDK (com.heytap.msp.mobad): a rendered template ad, only handed to the listener. */
public class NativeTempletAdView {
}
