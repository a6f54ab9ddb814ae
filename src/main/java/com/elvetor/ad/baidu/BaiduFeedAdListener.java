/*
 * Receives the outcome of one feed-ad request from BaiduAdFactory.loadFeedAd2 and turns each
 * NativeResponse into a BaiduAd wrapper built with expressMode. Each wrapper gets its own SdkInfo
 * and a BaiduFeedInteractionListener that points back here. Later exposures and clicks reach the
 * factory's adView and statistics through that link. Empty results and failures record code 4 and
 * call adView.adFail with the request-level SdkInfo.
 */
package com.elvetor.ad.baidu;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.utils.XLog;

import java.util.ArrayList;
import java.util.List;

class BaiduFeedAdListener implements BaiduNativeManager.FeedAdListener {
    /**
     * Request context copied from loadFeedAd2. The interaction listeners read adFactory, position,
     * adType and requestId from here after the load completes.
     */
    final BaiduAdFactory adFactory;
    final String adPlaceId;
    final SdkInfo sdkInfo;
    final int position;
    final int sourceId;
    final int requestTimes;
    final int adType;
    final long requestId;
    /**
     * Passed unchanged to every BaiduAd built below; both shown callers of loadFeedAd2 pass false.
     */
    final boolean expressMode;

    BaiduFeedAdListener(BaiduAdFactory adFactory, String adPlaceId, int position, int sourceId, int requestTimes, int adType, long requestId, boolean expressMode, SdkInfo sdkInfo) {
        this.adFactory = adFactory;
        this.adPlaceId = adPlaceId;
        this.position = position;
        this.sourceId = sourceId;
        this.requestTimes = requestTimes;
        this.adType = adType;
        this.requestId = requestId;
        this.expressMode = expressMode;
        this.sdkInfo = sdkInfo;
    }

    @Override
    public void onLpClosed() {
        XLog.e("BaiduAdFactory", "getNativeAd onLpClosed");
    }

    @Override
    public void onNativeLoad(List<NativeResponse> adList) {
        // An empty list is treated as no fill. Otherwise every response becomes a wrapper: two
        // responses give two BaiduAd objects, each with a fresh SdkInfo stamped when this callback
        // runs.
        int size = adList.size();
        XLog.e("BaiduAdFactory", "getNativeAd onNativeLoad size1 = " + size);
        if (size > 0) {
            List<YyAd> arrayList = new ArrayList<>(size);
            for (NativeResponse nativeResponse : adList) {
                SdkInfo s = adFactory.createPositionSdkInfo(adPlaceId, position, 2, sourceId);
                s.setRequestStartTime(System.currentTimeMillis());
                s.setRequestTimes(requestTimes);
                // The interaction listener gets the per-ad SdkInfo, so an exposure writes the ECPM
                // level into that ad's own info only.
                final BaiduAd adWrapper = new BaiduAd(adFactory.context, adPlaceId, nativeResponse, new BaiduFeedInteractionListener(this, s, nativeResponse), expressMode);
                adWrapper.setPosition(adType);
                adWrapper.setRequestId(requestId);
                adWrapper.setSdkInfo(s);
                arrayList.add(adWrapper);
            }
            // If this source answered first, the list goes to adView and code 11 is recorded.
            // Otherwise the list is stored in adResults at the factory's position, with no callback or
            // statistics.
            if (adFactory.isFirst) {
                XLog.e("BaiduAdFactory", "yy ad tt success main");
                if (adFactory.adView != null) {
                    // adSuccess receives the request-level sdkInfo; the per-ad SdkInfo objects
                    // travel inside the wrappers.
                    adFactory.adView.adSuccess(sdkInfo, adType, requestId, arrayList);
                }
                adFactory.recordStatistics(position, 11);
            } else {
                XLog.e("BaiduAdFactory", "yy ad tt success");
                adFactory.adResults.get(adFactory.position).setList(arrayList);
            }
        } else {
            XLog.e("BaiduAdFactory", "yy ad tt fail no ad");
            adFactory.recordStatistics(position, 4);
            if (adFactory.adView != null) {
                adFactory.adView.adFail(sdkInfo, adType, requestId, "no ad");
            }
        }
    }

    @Override
    public void onNativeFail(int reason, String msg, NativeResponse nativeResponse) {
        XLog.e("BaiduAdFactory", "yy ad tt fail");
        adFactory.recordStatistics(position, 4);
        if (adFactory.adView != null) {
            adFactory.adView.adFail(sdkInfo, adType, requestId, msg);
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        XLog.e("BaiduAdFactory", "getNativeAd onVideoDownloadSuccess");
    }

    @Override
    public void onVideoDownloadFailed() {
        XLog.e("BaiduAdFactory", "getNativeAd onVideoDownloadFailed");
    }

    @Override
    public void onNoAd(int reason, String msg, NativeResponse nativeResponse) {
        XLog.e("BaiduAdFactory", "getNativeAd onNoAd:" + msg);
        adFactory.recordStatistics(position, 4);
        if (adFactory.adView != null) {
            adFactory.adView.adFail(sdkInfo, adType, requestId, msg);
        }
    }
}
