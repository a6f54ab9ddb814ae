/*
 * Builds ad requests for the mediation SDK and hands each one to a listener for its format:
 * splash, native feed, banner, full-screen interaction, rewarded video, express and draw feed.
 * Each getter creates an SdkInfo with a start time and attempt count and fills an AdSlot with the
 * placement id, accepted sizes and extras such as requestId and positionId. It then loads through
 * TTAdSdk's ad manager with a listener that is given this factory. Those listeners read the
 * package-private fields here, such as fullScreenVideoAd, gmAd and adList, which destroy later
 * releases.
 */
package com.elvetor.ad.toutiao;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.elvetor.ad.activity.AdActivity;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdSourceNames;
import com.elvetor.ad.confusion.EmptyAdSource;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.utils.ActivityManager;
import com.elvetor.ad.utils.DensityUtil;
import com.elvetor.ad.utils.XLog;
import com.yoyo.ad.ads.GmYyAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 头条聚合广告
 */

public class TouTiaoAdFactory extends EmptyAdSource {
    /**
     * Screen size in pixels, read once when the factory is created, so later rotation does not
     * change it; most width and height fallbacks below use it.
     */
    private int screenWidth = ScreenUtils.getScreenWidth();
    private int screenHeight = ScreenUtils.getScreenHeight();
    /**
     * Package-private so listeners in this package can reach them; destroy releases or drops them.
     */
    TTNativeExpressAd expressAd;
    TTFullScreenVideoAd fullScreenVideoAd;
    List<YyAd> adList;
    GmYyAd gmAdHolder;
    TTRewardVideoAd rewardVideoAd;
    Activity activity;
    GmYyAd gmAd;
    /**
     * Set at construction: 3 selects source name 3 and the loadNativeExpressAd path in
     * getExpressAd, and any other value gives source name 12 and the feed path.
     */
    int adType;

    public TouTiaoAdFactory(Context context, int adType) {
        super(context);
        this.adType = adType;
    }

    /** Records an ad event (3 shown, 4 failed, 5 clicked, 11 filled, 12 rewarded) for a position. */
    void reportAdStatus(int position, int status) {
        recordStatistics(position, status);
    }


    @Override
    public void destroy() {
        // The superclass is torn down first, and everything after it is inside a catch so a
        // failing release cannot make destroy throw.
        super.destroy();
        try {
            if (gmAd != null) {
                gmAd.release();
            }
            if (adList != null && adList.size() > 0) {
                // Each ad is released before the list is cleared and set to null, so a repeated
                // destroy finds adList null and skips this block.
                for (YyAd ad : adList) {
                    ad.release();
                }
                adList.clear();
                adList = null;
            }
            if (expressAd != null) {
                expressAd.destroy();
            }

            if (fullScreenVideoAd != null) {
                fullScreenVideoAd = null;
            }

            // Nulled after destroy so a repeated destroy call skips it.
            if (nativeExpressAd != null) {
                nativeExpressAd.destroy();
                nativeExpressAd = null;
            }

            activity = null;
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void getSplashAd(int networkId, int adIndex, long requestId, String adPlaceId, ViewGroup container, View skipContainer, double skipViewTopMarginRatio, boolean versionIntercept, int loadTimeOut, int requestTimes, int interceptFlag) {
        // Passes a null activity, so this overload always stops at the activity check and reports
        // adFail without loading whenever splashListener is set.
        getSplashAd(null, networkId, adIndex, requestId, adPlaceId, container, skipContainer, skipViewTopMarginRatio, versionIntercept, loadTimeOut, requestTimes, interceptFlag);
    }

    @Override
    public void getSplashAd(Activity activity, int networkId, int adIndex, long requestId, String adPlaceId, ViewGroup container, View skipContainer, double skipViewTopMarginRatio, boolean versionIntercept, int loadTimeOut, int requestTimes, int interceptFlag) {
        XLog.e("TouTiaoAdFactory", "SplashAd position = "+networkId+", adPlaceId = "+adPlaceId);
        // Type code 1 marks splash; the other getters pass 2 for native and express, 3 for banner,
        // 5 for interaction, 6 for reward video and 7 for draw feed.
        SdkInfo info = createPositionSdkInfo(adPlaceId, networkId, 1, interceptFlag);
        info.setRequestStartTime(System.currentTimeMillis());
        info.setRequestTimes(requestTimes);
        // Checked after the SdkInfo is built so the failure callback still carries the request's
        // info.
        if (activity == null) {
            if (splashListener != null) {
                splashListener.adFail(adIndex, info, "activity is null");
            }
            return;
        }

        if (skipContainer != null) {
            skipContainer.setVisibility(View.GONE);
        }

        // The accepted width is the screen width, or 1080 if unknown. The height is the screen
        // height scaled by skipViewTopMarginRatio, or 1920 if unknown; for example a 1920 px
        // height with ratio 0.85 gives 1632.
        int w = screenWidth > 0 ? screenWidth : 1080;
        int h = screenHeight > 0 ? (int) (screenHeight * skipViewTopMarginRatio) : 1920;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPlaceId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(w, h)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                .setSplashPreLoad(true)
                        .setUseSurfaceView(true)
                        .setExtraObject("requestId", requestId)
                        .setExtraObject("positionId", networkId)
                        .setBidNotify(true)
                .build())
                .build();
        // The timeout goes to the SDK load call, and SplashLoadListener is given the container.
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, new SplashLoadListener(this, adPlaceId, info, networkId, adIndex, container), loadTimeOut);
    }

    @Override
    public void getNativeAd(int screenType, int adIndex, long requestId, int widthDp, String adPlaceId, int requestTimes, int interceptFlag) {
        XLog.e("TouTiaoAdFactory", "NativeAd position = "+screenType+", adPlaceId = "+adPlaceId);
        // The widthDp argument becomes loadFeedAd3's wDp, which sets the ad count. The width is
        // the screen width minus 24dp in pixels.
        loadFeedAd3(screenType, adIndex, requestId, widthDp, adPlaceId, requestTimes, interceptFlag, screenWidth - DensityUtil.dp2px(context, 24));
    }

    @Override
    public void getNativeAd2(int screenType, int adIndex, long requestId, int widthDp, String adPlaceId, int requestTimes, int interceptFlag) {
        XLog.e("TouTiaoAdFactory", "NativeAd position = "+screenType+", adPlaceId = "+adPlaceId);
        loadFeedAd3(screenType, adIndex, requestId, widthDp, adPlaceId, requestTimes, interceptFlag, screenWidth - DensityUtil.dp2px(context, 24));
    }

    TTNativeExpressAd nativeExpressAd;

    /**
     * Shared feed request for getNativeAd, getNativeAd2 and the non-3 branch of getExpressAd. wDp
     * is the requested ad count, capped at 3 (5 gives 3, 2 gives 2). w is the express width in
     * pixels, converted to dp for the slot and also sent unconverted as nativeAdWidth.
     */
    public void loadFeedAd3(int networkId, int adIndex, long requestId, int wDp, String adPlaceId, int requestTimes, int interceptFlag, int w) {
        // A width of zero or less is replaced by the screen width minus 24dp. If that is still not
        // positive, the express width sent is 0.
        w = w > 0 ? w : screenWidth - DensityUtil.dp2px(context, 24);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPlaceId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(Math.min(wDp,3)) //请求广告数量最多3条
                .setExpressViewAcceptedSize(w > 0 ? DensityUtil.px2dp(context, w) : 0, 0) //期望模板广告view的size,单位dp
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("requestId", requestId)
                        .setExtraObject("positionId", networkId)
                        .setExtraObject("nativeAdWidth", w)
                        .setBidNotify(true)
                        .build())
                .build();
        // The start time is taken once and given to both the info and the listener, so both
        // measure from the same moment.
        SdkInfo info = createPositionSdkInfo(adPlaceId, networkId, 2, interceptFlag);
        long startTime = System.currentTimeMillis();
        info.setRequestStartTime(startTime);
        info.setRequestTimes(requestTimes);
        TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(adSlot, new TouTiaoFeedAdListener(this, adPlaceId, networkId, info, adIndex, requestId, interceptFlag, startTime, requestTimes));
    }

    @Override
    public void getBanner(int networkId, int adIndex, long requestId, String adPlaceId, ViewGroup container, int wDp, int hDp, int requestTimes, int interceptFlag) {
        // Sizes arrive in pixels and are converted to dp for the slot. A non-positive width
        // becomes the screen width, but only a negative height is replaced, by 3/20 of the screen
        // width (1080 gives 162), so a height of 0 is kept.
        wDp = wDp > 0 ? wDp : screenWidth;
        hDp = hDp >= 0 ? hDp : screenWidth * 3 / 20;
        // The container is hidden and emptied before the request, so an earlier banner is gone
        // even if this load fails.
        container.setVisibility(View.GONE);
        container.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPlaceId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtil.px2dp(context,wDp), DensityUtil.px2dp(context,hDp)) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("requestId", requestId)
                        .setExtraObject("positionId", networkId)
                        .setBidNotify(true)
                        .build())
                .build();
        SdkInfo info = createPositionSdkInfo(adPlaceId, networkId, 3, interceptFlag);
        long startTime = System.currentTimeMillis();
        info.setRequestStartTime(startTime);
        info.setRequestTimes(requestTimes);
        TTAdSdk.getAdManager().createAdNative(context).loadBannerExpressAd(adSlot, new BannerLoadListener(this, networkId, info, adIndex, requestId, container));
    }

    @Override
    public void getInteraction(int networkId, int adIndex, long requestId, String adPlaceId, int requestTimes, int interceptFlag) {
        getInteraction2(networkId, adIndex, requestId, adPlaceId, requestTimes, interceptFlag);
    }

    @Override
    public void getInteraction2(int networkId, int adIndex, long requestId, String adPlaceId, int requestTimes, int interceptFlag) {
        XLog.e("TouTiaoAdFactory", "Interaction position:"+networkId + ", adPlaceId "+adPlaceId);
        // Uses the factory's context when it is a live Activity, then the current activity from
        // ActivityManager, then a new AdActivity on AdSourceNames.defaultContext if that too is
        // missing or finishing.
        Activity activity = context instanceof Activity && !((Activity) context).isFinishing() ? (Activity) context: ActivityManager.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            activity = new AdActivity(AdSourceNames.defaultContext);
        }
        SdkInfo info = createPositionSdkInfo(adPlaceId, networkId, 5, interceptFlag);
        info.setRequestStartTime(System.currentTimeMillis());
        info.setRequestTimes(requestTimes);
        // Custom data from the base class is reused when present, and the four ids put below
        // overwrite any entries with the same keys.
        Map<String, String> map = getCustomData();
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("adRequestId", info.getRequestIdStr());
        map.put("adSource", String.valueOf(12));
        map.put("requestId", String.valueOf(requestId));
        map.put("positionId", String.valueOf(networkId));
        // The map goes as gromoreExtra, as JSON. The same ids are
        // also sent as separate extra objects.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPlaceId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setOrientation(1)//期望视频的播放方向
                .setExpressViewAcceptedSize(DensityUtil.px2dp(context, screenWidth), DensityUtil.px2dp(context, screenHeight)) //设置期望ExpressView的大小，单位dp
                .setImageAcceptedSize(640, 320)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("requestId", requestId)
                        .setExtraObject("positionId", networkId)
                        .setExtraObject("adRequestId", info.getRequestIdStr())
                        .setExtraObject("adSource", String.valueOf(12))
                        .setExtraObject("gromoreExtra", GsonUtils.toJson(map))
                        .setBidNotify(true)
                        .build())
                .build();
        // Loaded with the chosen activity rather than the factory context. FullScreenLoadListener
        // holds the info that FullScreenAdListener later updates and reports.
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new FullScreenLoadListener(this, adPlaceId, networkId, info, adIndex, requestId));
    }

    @Override
    public void getRewardVideo(int networkId, int adIndex, long requestId, String adPlaceId, String userId, String oaid, int pageIndex, int requestTimes, int interceptFlag) {
        // This overload always requests vertical = true.
        getRewardVideo(networkId, adIndex, requestId, adPlaceId, userId, oaid, pageIndex, true, requestTimes, interceptFlag);
    }

    @Override
    public void getRewardVideo(int networkId, int adIndex, long requestId, String adPlaceId, String userId, String oaid, int pageIndex, boolean vertical, int requestTimes, int interceptFlag) {
        XLog.e("TouTiaoAdFactory", "RewardVideo position:"+networkId + ", adPlaceId "+adPlaceId);
        Activity activity = context instanceof Activity && !((Activity) context).isFinishing() ? (Activity) context: ActivityManager.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            activity = new AdActivity(AdSourceNames.defaultContext);
        }
        SdkInfo info = createPositionSdkInfo(adPlaceId, networkId, 6, interceptFlag);
        info.setRequestStartTime(System.currentTimeMillis());
        info.setRequestTimes(requestTimes);
        // Built as in getInteraction2, then sent as JSON under gromoreExtra.
        Map<String, String> map = getCustomData();
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("adRequestId", info.getRequestIdStr());
        map.put("adSource", String.valueOf(12));
        map.put("requestId", String.valueOf(requestId));
        map.put("positionId", String.valueOf(networkId));
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPlaceId) //广告位id
                .setSupportDeepLink(true)
                .setUserID(userId)//用户id
                .setImageAcceptedSize(640, 320)
                .setExpressViewAcceptedSize(DensityUtil.px2dp(context, screenWidth), DensityUtil.px2dp(context, screenHeight)) //期望模板广告的大小,单位dp
                .setOrientation(1)//期望视频的播放方向
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("requestId", requestId)
                        .setExtraObject("positionId", networkId)
                        .setExtraObject("adRequestId", info.getRequestIdStr())
                        .setExtraObject("adSource", String.valueOf(12))
                        .setExtraObject("gromoreExtra", GsonUtils.toJson(map))
                        .setBidNotify(true)
                        .build())
                .build();
        // The slot's orientation is fixed at 1 whatever vertical is; vertical, oaid and networkId
        // travel only to TouTiaoRewardVideoListener.
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new TouTiaoRewardVideoListener(this, adPlaceId, info, adIndex, requestId, vertical, networkId, oaid));
    }

    @Override
    public String getSource() {
        // adType 3 maps to source name 3, and every other value maps to 12, the same number sent
        // as adSource in the interaction and reward requests.
        return adType == 3 ? AdSourceNames.getSourceName(3) : AdSourceNames.getSourceName(12);
    }

    @Override
    public String getSdkVersion() {
        return TTAdSdk.getAdManager().getSDKVersion();
    }

    @Override
    public void getExpressAd(int networkId, int adIndex, long requestId, String adPlaceId, int adCount, int expressWidth, int requestTimes, int interceptFlag) {
        XLog.e("TouTiaoAdFactory", "getExpressAd position = "+networkId+", adPlaceId = "+adPlaceId);
        // For any adType other than 3, adCount and expressWidth become loadFeedAd3's count and
        // width, so that method's cap and width fallback apply.
        if (adType != 3){
            loadFeedAd3(networkId, adIndex, requestId, adCount, adPlaceId, requestTimes, interceptFlag, expressWidth);
            return ;
        }
        // Only a negative width falls back to the screen width, and 0 passes through. This slot
        // carries no mediation extras, so requestId and networkId reach only ExpressLoadListener.
        expressWidth = expressWidth < 0 ? screenWidth : expressWidth;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPlaceId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(Math.min(adCount,3)) //请求广告数量最多3条
                .setExpressViewAcceptedSize(DensityUtil.px2dp(context, expressWidth), 0) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        SdkInfo info = createPositionSdkInfo(adPlaceId, networkId, 2, interceptFlag);
        long startTime = System.currentTimeMillis();
        info.setRequestStartTime(startTime);
        info.setRequestTimes(requestTimes);
        TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(adSlot, new ExpressLoadListener(this, networkId, info, adIndex, requestId, adPlaceId, interceptFlag, startTime, requestTimes) );
    }

    @Override
    public void getExpressDrawFeedAd(int networkId, int adIndex, long requestId, String adPlaceId, int wDp, int hDp, int requestTimes, int interceptFlag) {
        XLog.e("LogUtil", "yy ExpressDrawFeedAd getExpressDrawFeedAd start");
        Activity activity = context instanceof Activity && !((Activity) context).isFinishing() ? (Activity) context: ActivityManager.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            activity = new AdActivity(AdSourceNames.defaultContext);
        }
        // The start time is kept in a local so the listener gets the same value as the info.
        SdkInfo info = createPositionSdkInfo(adPlaceId, networkId, 7, interceptFlag);
        long requestStart = System.currentTimeMillis();
        info.setRequestStartTime(requestStart);
        info.setRequestTimes(requestTimes);
        Map<String, String> map = getCustomData();
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("adRequestId", info.getRequestIdStr());
        map.put("adSource", String.valueOf(12));
        map.put("requestId", String.valueOf(requestId));
        map.put("positionId", String.valueOf(networkId));
        XLog.e("LogUtil", "yy ExpressDrawFeedAd width = "+wDp+", height ="+hDp);
        // wDp and hDp are converted from pixels to dp, and the slot is marked as a preload. It
        // sets no image size or mediation extras.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adPlaceId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtil.px2dp(context, wDp), DensityUtil.px2dp(context, hDp))
                .setAdLoadType(TTAdLoadType.PRELOAD)//标注此次的广告请求用途为预加载
                .build();

        // The resolved activity, including a fallback AdActivity built above, is also handed to
        // ExpressDrawFeedLoadListener.
        TTAdSdk.getAdManager().createAdNative(activity).loadExpressDrawFeedAd(slot, new ExpressDrawFeedLoadListener(this, networkId, info, adIndex, requestId, adPlaceId, interceptFlag, requestStart, requestTimes, activity));
    }
}
