package com.vivo.mobilead.unified.nativead;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for the vivo ad SDK (com.vivo.mobilead): only the members the ad library calls; a load succeeds on the main thread. */
public interface UnifiedVivoNativeExpressAdListener {
    void onAdReady();

    void onAdParse();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onNoAD(VivoAdError error);
}
