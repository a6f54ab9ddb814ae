package com.peltenia.ptphoto.utils;

import android.content.Context;
import android.view.View;
import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdFactoryImpl;
import com.elvetor.ad.main.IAdView;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyAdManager;
import com.elvetor.ad.utils.ListUtils;
import com.elvetor.ad.utils.StringUtil;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.commonfunction.antifraud.AntiFraudManager;
import com.peltenia.ptphoto.data.model.bean.AdConfigBean;
import com.peltenia.ptphoto.data.model.bean.ReportBehaviorBean;
import com.peltenia.ptphoto.viewmodel.request.AdReportViewModel;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AdHelper负责广告的加载、缓存、展示及上报，以及缓存管理等
 */
public class AdHelper {
  private static AdReportViewModel reportViewModel;
  private static final String TAG = StringDecoder.decode("", "");
  private static Map<Integer, YyAd> adCache = new HashMap<>();
  private static Map<Integer, Long> adLoadTimes = new HashMap<>();
  private static Map<Integer, Long> requestTimes = new HashMap<>();
  private static final Object lock = new Object();
  public interface AdLoadCallback {
    void onSuccess();
    void onFail(String error);
  }

  public static void loadAd(Context context, AdConfigBean bean, AdLoadCallback callback, int times) {
    final int adId = bean.getAdId();
    u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + adId + StringDecoder.decode("", "") + times);
    if (hasCachedAd(adId)) {
      u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
      if (callback != null) {
        callback.onSuccess();
      }
      return;
    }
    final int requestKey = bean.getAdId();
    if (isRecentlyShown(requestKey)) {
      u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
      if (callback != null) {
        callback.onFail(StringDecoder.decode("", ""));
      }
      return;
    }
    final int adPlace = bean.getAdPlace();
    long requestKey1 = System.currentTimeMillis();
    requestTimes.put(requestKey, requestKey1);
    final AdFactoryImpl adFactory = YyAdManager.getAdFactory(context);
    adFactory.setUserId(KvCache.instance.getStringOrEmpty(StringDecoder.decode("", "")));
    adFactory.setAdView(new IAdView() {
      @Override
      public void startRequestAd(int adType, SdkInfo sdkInfo, int reason) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + reason);
        Map<String, String> event = new HashMap<>();
        event.put(StringDecoder.decode("", ""), String.valueOf(adId));
        event.put(StringDecoder.decode("", ""), String.valueOf(adPlace));
        if (sdkInfo != null && !StringUtil.isNull(sdkInfo.getSdkVersion())) {
          event.put(StringDecoder.decode("", ""), sdkInfo.getSdkVersion());
        }
        event.put(StringDecoder.decode("", ""), String.valueOf(reason));
        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), event);
        YoYoApplication.eventViewModelInstance.getReportBehaviorEvent().setValue(
                new ReportBehaviorBean(37,
                        String.valueOf(bean.getAdId()),
                        String.valueOf(bean.getAdPlace()),
                        ""));
        try {
          String sourceid = "";
          if (sdkInfo.getSource()!=null) {
            sourceid = sdkInfo.getSource();
          }
          AdHelper.reportAdRequestEvent(StringDecoder.decode("", ""), bean.getAdPlace(), sdkInfo);
        }catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void adSuccess(SdkInfo sdkInfo, int adType, long updatePriority, List<YyAd> adList) {
        Map<String, String> event = new HashMap<>();
        event.put(StringDecoder.decode("", ""), String.valueOf(adId));
        event.put(StringDecoder.decode("", ""), String.valueOf(adPlace));
        if (sdkInfo != null && !StringUtil.isNull(sdkInfo.getSdkVersion())) {
          event.put(StringDecoder.decode("", ""), sdkInfo.getSdkVersion());
        }
        if (ListUtils.isEmpty(adList)) {
          requestTimes.put(requestKey, 0L);
          u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
          if (callback != null) {
            callback.onFail(StringDecoder.decode("", ""));
          }
          event.put(StringDecoder.decode("", ""), String.valueOf(false));
          event.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
          AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), event);
          return;
        }
        final YyAd ad = adList.get(0);
        ad.addCallback(new YyAd.Callback() {
          @Override
          public void onRewardVerify(SdkInfo sdkInfo, int i, long l) {

          }

          @Override
          public void onAdClick(SdkInfo sdkInfo, int i, long l, View view) {

          }

          @Override
          public void adShow(SdkInfo sdkInfo, int i, long l) {

          }

          @Override
          public void adFail(SdkInfo sdkInfo, int i, long l, String s) {

          }

          @Override
          public void adDismissed(SdkInfo error, int adType, long updatePriority) {
            if (error != null) {
              String sourceId, ratio;
              sourceId = "";
              if (sdkInfo.getSource()!=null) {
                sourceId = sdkInfo.getSource();
              }
              ratio = "";
              if (sdkInfo.getGromoreSource()!=null) {
                ratio = sdkInfo.getGromoreSource();
              }
              if (error != null) {
                AdHelper.reportAdDismissEvent(StringDecoder.decode("", ""),
                        bean.getAdPlace(), "", StringDecoder.decode("", ""), "", "", sdkInfo);
              }
            }
          }
        });
        long requestKey2 = 0L;
        requestTimes.put(requestKey, requestKey2);
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ad);
        cacheAd(requestKey, ad);
        if (callback != null) {
          callback.onSuccess();
        }
        event.put(StringDecoder.decode("", ""), String.valueOf(true));
        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), event);
        YoYoApplication.eventViewModelInstance.getReportBehaviorEvent().setValue(
                new ReportBehaviorBean(38,
                        String.valueOf(bean.getAdId()),
                        String.valueOf(bean.getAdPlace()),
                        ""));
        String sourceId = "";
        if (sdkInfo.getSource()!=null) {
          sourceId = sdkInfo.getSource();
        }
        String ratio = "";
        if (sdkInfo.getGromoreCustomSource()!=null) {
          ratio = sdkInfo.getGromoreCustomSource();
        }
        AdHelper.reportAdEvent(StringDecoder.decode("", ""), bean.getAdPlace(),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", adType, sdkInfo);
      }

      @Override
      public void adFail(SdkInfo sdkInfo, int adType, long updatePriority, String message) {
        long requestKey2 = 0L;
        requestTimes.put(requestKey, requestKey2);
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + message);
        if (callback != null) {
          callback.onFail(message);
        }
        Map<String, String> event = new HashMap<>();
        event.put(StringDecoder.decode("", ""), String.valueOf(adId));
        event.put(StringDecoder.decode("", ""), String.valueOf(adPlace));
        if (sdkInfo != null && !StringUtil.isNull(sdkInfo.getSdkVersion())) {
          event.put(StringDecoder.decode("", ""), sdkInfo.getSdkVersion());
        }
        event.put(StringDecoder.decode("", ""), String.valueOf(false));
        event.put(StringDecoder.decode("", ""), String.valueOf(message));
        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), event);
        YoYoApplication.eventViewModelInstance.getReportBehaviorEvent().setValue(
                new ReportBehaviorBean(39,
                        String.valueOf(bean.getAdId()),
                        String.valueOf(bean.getAdPlace()),
                        message));
        String sourceId = "";
        if (sdkInfo.getSource()!=null) {
          sourceId = sdkInfo.getSource();
        }
        String ratio = "";
        if (sdkInfo.getGromoreCustomSource()!=null) {
          ratio = sdkInfo.getGromoreCustomSource();
        }
        AdHelper.reportAdEvent(StringDecoder.decode("", ""), bean.getAdPlace(),
                StringDecoder.decode("", ""), "", message, adType, sdkInfo);
      }

      @Override
      public void adShow(SdkInfo sdkInfo, int adType, long updatePriority) {

        // 关键：成功加载并准备展示时记录
        //每日广告次数统计
        AdConfigManager.getInstance().recordDailyDisplay(bean);
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        AdConfigManager.getInstance().recordDailyDisplay(bean);
        if (context != null) {
          AntiFraudManager.getInstance().recordAdClick(bean.getAdType(), sdkInfo);
        }
        Map<String, String> event = new HashMap<>();
        event.put(StringDecoder.decode("", ""), String.valueOf(adId));
        event.put(StringDecoder.decode("", ""), String.valueOf(adPlace));
        if (sdkInfo != null && !StringUtil.isNull(sdkInfo.getSdkVersion())) {
          event.put(StringDecoder.decode("", ""), sdkInfo.getSdkVersion());
        }
        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), event);

        switch (adPlace) {
          case 23:
          case 24:
          case 25:
          case 26:
          case 27:
            AppStatsUtil.trackEvent(EventKeys.PLACE_GROUP_AD_SHOW);
            break;
          default:
            break;
        }

        YoYoApplication.eventViewModelInstance.getReportBehaviorEvent().setValue(
                new ReportBehaviorBean(40,
                        String.valueOf(bean.getAdId()),
                        String.valueOf(bean.getAdPlace()),
                        ""));
        String sourceId = "";
        if (sdkInfo.getSource()!=null) {
          sourceId = sdkInfo.getSource();
        }
        else {
          sourceId = StringDecoder.decode("", "");
        }
        String ratio = "";
        if (sdkInfo.getGromoreSource()!=null) {
          ratio = sdkInfo.getGromoreSource();
        }
        AdHelper.reportAdEvent2(StringDecoder.decode("", ""), bean.getAdPlace(),
                StringDecoder.decode("", ""), "", "", sdkInfo);
        // 用户广告展示总计+1
        KvCache kvCache = KvCache.instance;
        int oldValue = kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0);
        kvCache.putInt(StringDecoder.decode("", ""), oldValue + 1);
        YoYoApplication.instance.setSSUserProperties();
        int oldValue2 = kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0);
        kvCache.putInt(StringDecoder.decode("", ""), oldValue2 + 1);
        YoYoApplication.instance.setSSUserProperties();
      }

      @Override
      public void onAdClick(SdkInfo sdkInfo, int adType, long updatePriority, View view) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        AntiFraudManager.getInstance().checkRepeatedClick(bean.getAdType(), sdkInfo);
        Map<String, String> event = new HashMap<>();
        event.put(StringDecoder.decode("", ""), String.valueOf(adId));
        event.put(StringDecoder.decode("", ""), String.valueOf(adPlace));
        if (sdkInfo != null) {
          if (!StringUtil.isNull(sdkInfo.getSdkVersion())) {
            event.put(StringDecoder.decode("", ""), sdkInfo.getSdkVersion());
          }
          if (sdkInfo.getRequestTimes() > 0) {
            event.put(StringDecoder.decode("", ""), String.valueOf(sdkInfo.getRequestTimes()));
          }
          event.put(StringDecoder.decode("", ""), String.valueOf(sdkInfo.getClickTimes()));
        }
        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), event);

        switch (adPlace) {
          case 23:
          case 24:
          case 25:
          case 26:
          case 27:
            AppStatsUtil.trackEvent(EventKeys.PLACE_GROUP_AD_CLICK);
            break;
          default:
            break;
        }

        YoYoApplication.eventViewModelInstance.getReportBehaviorEvent().setValue(
                new ReportBehaviorBean(41,
                        String.valueOf(bean.getAdId()),
                        String.valueOf(bean.getAdPlace()),
                        ""));
        String sourceId = "";
        if (sdkInfo.getSource()!=null) {
          sourceId = sdkInfo.getSource();
        }
        String ratio = "";
        if (sdkInfo.getGromoreSource()!=null) {
          ratio = sdkInfo.getGromoreSource();
        }
        AdHelper.reportAdClickEvent(StringDecoder.decode("", ""), bean.getAdPlace(),
                StringDecoder.decode("", ""), "", "", sdkInfo);
      }
    });
    AdConfigManager.getInstance().recordRequestTime(bean);
    Map<String, String> event = new HashMap<>();
    event.put(StringDecoder.decode("", ""), String.valueOf(adId));
    event.put(StringDecoder.decode("", ""), String.valueOf(adPlace));
    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), event);
    adFactory.getExpressAd(adId, adId, 1, times);
  }
}
