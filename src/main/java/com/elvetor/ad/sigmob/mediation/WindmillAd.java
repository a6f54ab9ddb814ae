package com.elvetor.ad.sigmob.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.elvetor.ad.main.BaseYyAd;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.reward.WMRewardAd;

/**
 * The YyAd of one Windmill ad: a native express ad shows its view, a reward video or interstitial
 * plays through show. The factory owns the SDK objects, so release does nothing and may be called
 * any number of times.
 */
public class WindmillAd extends BaseYyAd {
    private WMNativeAdData nativeAdData;
    private WMRewardAd rewardAd;
    private WMInterstitialAd interstitialAd;

    public WindmillAd(Context context, WMNativeAdData nativeAdData, String adPlaceId, int adType) {
        super(context, adPlaceId, adType);
        this.nativeAdData = nativeAdData;
    }

    public WindmillAd(Context context, WMRewardAd rewardAd, String adPlaceId, int adType) {
        super(context, adPlaceId, adType);
        this.rewardAd = rewardAd;
    }

    public WindmillAd(Context context, WMInterstitialAd interstitialAd, String adPlaceId, int adType) {
        super(context, adPlaceId, adType);
        this.interstitialAd = interstitialAd;
    }

    @Override
    public int getSource() {
        return 20;
    }

    @Override
    public View getView() {
        return nativeAdData != null ? nativeAdData.getExpressAdView() : null;
    }

    @Override
    public boolean show(Activity activity) {
        if (rewardAd != null && rewardAd.isReady()) {
            rewardAd.show(activity, null);
            return true;
        }
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.show(activity, null);
            return true;
        }
        return false;
    }

    @Override
    public void release() {

    }
}
