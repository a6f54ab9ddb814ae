/*
 * Handles the response of a full-screen video request started by KsAdProvider.getInteraction. It
 * turns the first returned ad into a KsAd and hands it to the provider's interactionListener
 * through adReady. Errors go to adFail with the SDK message. The SdkInfo passed in is shared with
 * the FullScreenVideoInteractionListener attached here, which keeps updating it during playback.
 */
package com.elvetor.ad.ks;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.XLog;

import java.util.List;

class FullScreenVideoLoadListener implements KsLoadManager.FullScreenVideoAdListener {
    final KsAdProvider provider;
    final SdkInfo sdkInfo;
    final int adType;
    final String adId;
    final long requestId;

    FullScreenVideoLoadListener(KsAdProvider provider, SdkInfo sdkInfo, int adType, String adId, long requestId) {
        this.provider = provider;
        this.sdkInfo = sdkInfo;
        this.adType = adType;
        this.adId = adId;
        this.requestId = requestId;
    }

    @Override
    public void onError(int code, String msg) {
        XLog.e("LogUtil", "\u6fc0\u52b1\u89c6\u9891\u2f34\u544a\u8bf7\u6c42\u5931\u8d25 code=" + code + ",msg=" + msg);
        sdkInfo.setRequestEndTime(System.currentTimeMillis());
        if (provider.interactionListener != null) {
            provider.interactionListener.adFail(sdkInfo, adType, msg);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
        // Only element 0 is used; further ads in the list are ignored, and an empty or null list
        // produces no callback.
        if (adList != null && adList.size() > 0) {
            KsFullScreenVideoAd ad = adList.get(0);
            // With no interactionListener set nothing is built, so the end time and eCPM stay
            // unrecorded for this response.
            if (provider.interactionListener != null) {
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (ad != null) {
                    sdkInfo.setECPM(String.valueOf(ad.getECPM()));
                }
                KsAd bdAd = new KsAd(provider.context, adId, ad);
                bdAd.setSdkInfo(sdkInfo);
                // The interaction listener is attached before adReady hands out the KsAd, so
                // playback events are routed from the first show onward.
                ad.setFullScreenVideoAdInteractionListener(new FullScreenVideoInteractionListener(this, bdAd, ad));
                provider.interactionListener.adReady(sdkInfo, adType, bdAd);
            }
        }
    }

    @Override
    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adList) {
        XLog.e(provider.tag, "全屏视频广告请求填充 ");
    }
}
