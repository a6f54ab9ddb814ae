package com.peltenia.ptphoto.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdFactoryImpl;
import com.elvetor.ad.main.IAdInteractionListener;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyAdManager;
import com.elvetor.ad.utils.ActivityManager;
import com.elvetor.ad.utils.StringUtil;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.commonfunction.antifraud.AntiFraudManager;
import com.peltenia.ptphoto.data.model.bean.AdConfigBean;
import com.peltenia.ptphoto.data.model.bean.ReportBehaviorBean;
import com.peltenia.ptphoto.ui.widget.dialog.LoadingDialog;
import com.peltenia.ptphoto.viewmodel.request.AdReportViewModel;
import java.util.HashMap;
import java.util.Map;

public class AdHelper {

    private static LoadingDialog loadingDialog;
    private static AdReportViewModel adReportViewModel;

    private static final String TAG = StringDecoder.decode("", "");

    private static Map<Integer, YyAd> adCache = new HashMap<Integer, YyAd>();
    private static Map<Integer, Long> adLoadTimes = new HashMap<Integer, Long>();
    private static Map<Integer, Long> requestTimes = new HashMap<Integer, Long>();
    private static final Object lock = new Object();


    public static boolean isCurrentActivityAllowed(){
        try {
            Activity currentActivity = ActivityManager.getInstance().getCurrentActivity();
            if (currentActivity==null){
                return false;
            }
            ComponentName componentName = currentActivity.getComponentName();
            String className = componentName!=null?componentName.getClassName():null  ;
            if (className==null){
                return false;
            }
            if (className.startsWith(StringDecoder.decode("", ""))||
                    className.startsWith(StringDecoder.decode("", ""))||
                    className.startsWith(StringDecoder.decode("", ""))||
                    className.startsWith(StringDecoder.decode("", ""))||
                    className.startsWith(StringDecoder.decode("", ""))||
                    className.startsWith(StringDecoder.decode("", ""))
            ){
                return true;
            }
            return false;
        }catch (Exception e)
        {
            return false ;
        }
    }


    private static YyAd getCachedAd(int positionId, boolean after, long validDurationMillis) {
        if (!adLoadTimes.containsKey(positionId)) {
            return null;
        }
        long loadTime = adLoadTimes.get(positionId);
        long currentTime = System.currentTimeMillis();
        long duration = Math.abs(currentTime - loadTime);
        if (duration >= validDurationMillis) {
            synchronized (lock) {
                adLoadTimes.remove(positionId);
                adCache.remove(positionId);
            }
            return null;
        }
        YyAd cachedAd;
        synchronized (lock) {
            if (after) {
                adLoadTimes.remove(positionId);
                cachedAd = adCache.remove(positionId);
            } else {
                cachedAd = adCache.get(positionId);
            }
        }
        if (cachedAd == null || !cachedAd.isValid()) {
            synchronized (lock) {
                adLoadTimes.remove(positionId);
                adCache.remove(positionId);
            }
            return null;
        }
        return cachedAd;
    }

    private static void loadAd(Context context, AdConfigBean adConfig, boolean needCache, AdLoadCallback callback) {
        int adId = adConfig.getAdId();
        u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + adId);
        if (hasCachedAd(adId)) {
            u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        // 预加载请求使用偏移后的 id，与普通请求分开计时
        int requestId = adConfig.getAdId() + (needCache ? 10000 : 0);
        if (isRecentlyShown(requestId)) {
            u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
            if (callback != null) {
                callback.onFail(StringDecoder.decode("", ""));
            }
            return;
        }
        final int adPlace = adConfig.getAdPlace();
        requestTimes.put(requestId, System.currentTimeMillis());

        AdFactoryImpl adFactory = YyAdManager.getAdFactory(context);

        adFactory.setUserId(KvCache.instance.getStringOrEmpty(StringDecoder.decode("", "")));

        final boolean[] isViewShown = {true};

        adFactory.setAdInteractionListener(new IAdInteractionListener() {
            @Override
            public void adFail(SdkInfo sdkInfo, int positionId, String msg) {
                requestTimes.put(requestId, 0L);
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + msg);
                if (callback != null) {
                    callback.onFail(msg);
                }
                HashMap<String, String> map = new HashMap<>();
                map.put(StringDecoder.decode("", ""), String.valueOf(adId));
                map.put(StringDecoder.decode("", ""), String.valueOf(adPlace));
                if (sdkInfo != null && !StringUtil.isNull(sdkInfo.getSdkVersion())) {
                    map.put(StringDecoder.decode("", ""), sdkInfo.getSdkVersion());
                }
                map.put(StringDecoder.decode("", ""), String.valueOf(false));
                map.put(StringDecoder.decode("", ""), String.valueOf(msg));
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
                YoYoApplication.eventViewModelInstance.getReportBehaviorEvent().setValue(new ReportBehaviorBean(52, String.valueOf(adConfig.getAdId()), String.valueOf(adConfig.getAdPlace()), msg));

                // 上报广告请求失败
                String adSource =null,   gAdPost=null;
                if (sdkInfo.getSource() != null) {
                    adSource=sdkInfo.getSource();
                }

                if (sdkInfo.getGromoreCustomSource() != null) {
                    gAdPost=sdkInfo.getGromoreCustomSource();
                }
                reportAdRequestResult(StringDecoder.decode("", ""), adConfig.getAdPlace(), StringDecoder.decode("", ""), "", msg, positionId, sdkInfo);
            }

            @Override
            public void adReady(SdkInfo sdkInfo, int positionId, YyAd yyad) {
                requestTimes.put(requestId, 0L);
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + yyad);

                AdHelper.cacheAd(requestId, yyad);
                if (callback != null) {
                    callback.onSuccess();
                }

                HashMap<String, String> map = new HashMap<>();
                map.put(StringDecoder.decode("", ""), String.valueOf(adId));
                map.put(StringDecoder.decode("", ""), String.valueOf(adPlace));
                if (sdkInfo != null) {
                    if (!StringUtil.isNull(sdkInfo.getSdkVersion())) {
                        map.put(StringDecoder.decode("", ""), sdkInfo.getSdkVersion());
                    }
                    if (!StringUtil.isNull(sdkInfo.getSource())) {
                        map.put(StringDecoder.decode("", ""), sdkInfo.getSource());
                    }
                }
                map.put(StringDecoder.decode("", ""), String.valueOf(true));
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
                YoYoApplication.eventViewModelInstance.getReportBehaviorEvent().setValue(new ReportBehaviorBean(51, String.valueOf(adConfig.getAdId()), String.valueOf(adConfig.getAdPlace()), ""));

                // 上报广告请求成功
                String adSource =null,   gAdPost=null;
                if (sdkInfo.getSource() != null) {
                    adSource=sdkInfo.getSource();
                }

                if (sdkInfo.getGromoreCustomSource() != null) {
                    gAdPost=sdkInfo.getGromoreCustomSource();
                }
                reportAdRequestResult(StringDecoder.decode("", ""), adConfig.getAdPlace(), StringDecoder.decode("", ""), "", "", positionId, sdkInfo);
            }

            @Override
            public void adShow(SdkInfo sdkInfo, int positionId) {
                AdConfigManager.getInstance().recordDailyDisplay(adConfig);
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                AdConfigManager.getInstance().recordDailyDisplay(adConfig);

                // 通知反作弊管理器
                if (context != null) {
                    AntiFraudManager.getInstance()
                            .recordAdClick(adConfig.getAdType(), sdkInfo);

                    YoYoApplication.eventViewModelInstance.getReportBehaviorEvent().setValue(new ReportBehaviorBean(53, String.valueOf(adConfig.getAdId()), String.valueOf(adConfig.getAdPlace()), ""));
                }

                isViewShown[0] = true;

                // 上报广告展示
                String adSource =null, gAdSource=null;
                if (sdkInfo.getSource() != null) {
                     adSource=sdkInfo.getSource();
                }

                if (sdkInfo.getGromoreSource() != null) {
                     gAdSource=sdkInfo.getGromoreSource();
                }
                reportAdShow(StringDecoder.decode("", ""), adConfig.getAdPlace(), "", "", "", sdkInfo);
                displayAdView(adConfig, sdkInfo.getGromoreSourceInt());
            }

            @Override
            public void adClick(SdkInfo sdkInfo, int positionId) {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                // 记录广告点击到反作弊管理器
                AntiFraudManager.getInstance()
                        .checkRepeatedClick(adConfig.getAdType(), sdkInfo);

                YoYoApplication.eventViewModelInstance.getReportBehaviorEvent().setValue(new ReportBehaviorBean(54, String.valueOf(adConfig.getAdId()), String.valueOf(adConfig.getAdPlace()), ""));

                if (isViewShown[0]) {
                    isViewShown[0] = false;
                    // 上报广告点击
                    String adSource =null, gAdSource=null;
                    if (sdkInfo.getSource() != null) {
                        adSource=sdkInfo.getSource();
                    }

                    if (sdkInfo.getGromoreSource() != null) {
                        gAdSource=sdkInfo.getGromoreSource();
                    }
                    reportAdClick(StringDecoder.decode("", ""), adConfig.getAdPlace(), "", "", "", sdkInfo);
                }
            }

            @Override
            public void adDismissed(SdkInfo sdkInfo, int positionId) {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                // 通知反作弊管理器
                AntiFraudManager.getInstance()
                        .onAdIgnored(adConfig.getAdType(), sdkInfo);


                YoYoApplication.eventViewModelInstance.getReportBehaviorEvent().setValue(new ReportBehaviorBean(55, String.valueOf(adConfig.getAdId()), String.valueOf(adConfig.getAdPlace()), ""));
                isViewShown[0] = false;
                // 上报广告关闭
                String adSource =null, gAdSource=null;
                if (sdkInfo.getSource() != null) {
                    adSource=sdkInfo.getSource();
                }

                if (sdkInfo.getGromoreSource() != null) {
                   gAdSource=sdkInfo.getGromoreSource();
                }

                reportAdClose(StringDecoder.decode("", ""), adConfig.getAdPlace(), "", "", "", "", sdkInfo);
            }

            @Override
            public void startRequestAd(int i, SdkInfo sdkInfo, int positionId) {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + positionId);
                HashMap<String, String> map = new HashMap<>();
                map.put(StringDecoder.decode("", ""), String.valueOf(adId));
                map.put(StringDecoder.decode("", ""), String.valueOf(adPlace));
                if (sdkInfo != null && !StringUtil.isNull(sdkInfo.getSdkVersion())) {
                    map.put(StringDecoder.decode("", ""), sdkInfo.getSdkVersion());
                }
                map.put(StringDecoder.decode("", ""), String.valueOf(positionId));
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
                YoYoApplication.eventViewModelInstance.getReportBehaviorEvent().setValue(new ReportBehaviorBean(50, String.valueOf(adConfig.getAdId()), String.valueOf(adConfig.getAdPlace()), ""));
                // 上报广告请求
                try {
                    String adSource =null, gAdSource=null;
                    if (sdkInfo.getSource() != null) {
                        adSource=sdkInfo.getSource();
                    }
                    if (sdkInfo.getGromoreSource() != null) {
                        gAdSource=sdkInfo.getGromoreSource();
                    }
                    reportAdRequest(StringDecoder.decode("", ""), adConfig.getAdPlace(), sdkInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        AdConfigManager.getInstance().recordRequestTime(adConfig);
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), String.valueOf(adId));
        map.put(StringDecoder.decode("", ""), String.valueOf(adPlace));
        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
        if (adConfig.getAdType()==4){
            adFactory.getInteraction2(adId, adId, adConfig.getAdPlace());

        }else {
            adFactory.getInteraction(adId, adId, adConfig.getAdPlace());

        }
    }


    public interface AdLoadCallback {
        void onSuccess();

        void onFail(String msg);
    }
}
