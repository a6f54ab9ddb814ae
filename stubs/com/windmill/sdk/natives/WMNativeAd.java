package com.windmill.sdk.natives;

import android.content.Context;

import com.windmill.sdk.MainThread;
import com.windmill.sdk.WindMillError;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Windmill ad SDK (com.windmill): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class WMNativeAd {
    private final Context context;
    private final WMNativeAdRequest request;
    private final List<WMNativeAdData> ads = new ArrayList<>();

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }

    public void loadAd(NativeAdLoadListener listener) {
        MainThread.post(() -> {
            ads.clear();
            for (int i = 0; i < Math.max(1, request.adCount); i++) {
                ads.add(new WMNativeAdData(context));
            }
            listener.onFeedAdLoad(request.placementId);
        });
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return ads;
    }
}
