package com.heytap.msp.mobad.api.listener;

import android.view.View;

import com.heytap.msp.mobad.api.ad.NativeTempletAdView;

/** Stand-in for the OPPO ad SDK (com.heytap.msp.mobad): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public interface INativeTempletAdListener {
    void onAdReady(View view);

    void onAdSuccess(NativeTempletAdView view);

    void onAdFailed(String error);

    void onShow();

    void onClick();

    void onClose();
}
