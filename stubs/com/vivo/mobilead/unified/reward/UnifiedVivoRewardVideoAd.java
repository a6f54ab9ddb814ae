package com.vivo.mobilead.unified.reward;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/** Stand-in for the vivo ad SDK (com.vivo.mobilead): only the members the ad library calls; a load succeeds on the main thread. */
public class UnifiedVivoRewardVideoAd {
    private final UnifiedVivoRewardVideoAdListener listener;

    public UnifiedVivoRewardVideoAd(Context context, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
    }

    public void loadAd() {
        AdParams.post(() -> {
            listener.onAdReady();
            listener.onVideoCached();
        });
    }
}
