package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/** Stand-in for the OPPO ad SDK (com.heytap.msp.mobad): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class RewardVideoAd {
    private final IRewardVideoAdListener listener;

    public RewardVideoAd(Activity activity, String posId, IRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        MobAdManager.post(() -> {
            listener.onAdReady();
            listener.onAdSuccess();
        });
    }
}
