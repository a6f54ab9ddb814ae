/*
 * Every load posts its result to the main thread and succeeds, so no listener's onError is ever
 * called and the scene's posId is ignored, unlike the real SDK, which reports failed or unfilled
 * requests through onError.
 */
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the Kuaishou ad SDK (com.kwad): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class KsLoadManager {
    KsLoadManager() {
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        KsAdSDK.post(() -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        KsAdSDK.post(() -> {
            List<KsNativeAd> ads = new ArrayList<>();
            // At least one ad is made, and exactly adNum when it is larger, while a real request
            // may return fewer ads than asked.
            for (int i = 0; i < Math.max(1, scene.adNum); i++) {
                ads.add(new KsNativeAd());
            }
            listener.onNativeAdLoad(ads);
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        KsAdSDK.post(() -> {
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, scene.adNum); i++) {
                ads.add(new KsFeedAd());
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        KsAdSDK.post(() -> {
            List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd());
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        KsAdSDK.post(() -> {
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }
}
