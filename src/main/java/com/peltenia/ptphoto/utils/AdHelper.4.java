package com.peltenia.ptphoto.utils;

import android.content.Context;
import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdFactoryImpl;
import com.elvetor.ad.main.IAdRewardVideoListener;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyAdManager;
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
 * 广告辅助类
 */
public class AdHelper {
    // 广告事件上报
    private static AdReportViewModel reportViewModel;

    private static final String TAG = StringDecoder.decode("", "");

    // 广告实例缓存（Map cache ad instances）
    private static Map<Integer, YyAd> adCache = new HashMap<>();

    private static Map<Integer, Long> adLoadTimes = new HashMap<>();

    // 广告请求时间缓存（Cache last request time for ads）
    private static Map<Integer, Long> requestTimes = new HashMap<>();

    private static final Object lock = new Object();

    /**
     * 加载回调接口（define ad load callback）
     */
    public interface AdLoadCallback {
        void onFail(String error);

        void onSuccess();
    }

    /**
     * 加载奖励视频
     *
     * @param adRepeat 为 true 时缓存键为广告ID加 10000
     */
    private static void loadRewardVideo(Context context, AdConfigBean adConfigBean, boolean adRepeat,
                                        AdLoadCallback callback) {
        int adId = adConfigBean.getAdId();
        u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + adId);

        // 首先检查是否已有缓存的广告，如果有直接使用（prefer cached ad if exists）
        if (hasCachedAd(adId)) {
            u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        int banner = adConfigBean.getAdId() + (adRepeat ? 10000 : 0);
        if (isRecentlyShown(banner)) {
            u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
            if (callback != null) {
                callback.onFail(StringDecoder.decode("", ""));
            }
            return;
        }
        // 启动加载（start loading）
        final boolean[] adClick = {true};
        adConfigBean.getAdPlace();
        requestTimes.put(banner, System.currentTimeMillis());
        AdFactoryImpl adFactory = YyAdManager.getAdFactory(context);

        String uuid = KvCache.instance.getString(StringDecoder.decode("", ""), "");
        adFactory.setUserId(uuid);
        adFactory.setAdRewardVideoListener(new IAdRewardVideoListener() {
            @Override
            public void startRequestAd(int source, SdkInfo adInfo, int accountId) {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + accountId);
                YoYoApplication.eventViewModelInstance.getReportBehaviorLiveData().setValue(
                        new ReportBehaviorBean(43,
                                String.valueOf(adConfigBean.getAdId()), String.valueOf(adConfigBean.getAdPlace()), ""));
                try {
                    if (adInfo.getSource() != null) {
                        adInfo.getSource();
                    }
                    if (adInfo.getGromoreSource() != null) {
                        adInfo.getGromoreSource();
                    }
                    reportAdRequest(StringDecoder.decode("", ""),
                            adConfigBean.getAdPlace(), adInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void adSuccess(SdkInfo adInfo, int accountId, YyAd yyAd) {
                requestTimes.put(banner, 0L);
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + yyAd);
                cacheAd(banner, yyAd);
                if (callback != null) {
                    callback.onSuccess();
                }
                YoYoApplication.eventViewModelInstance.getReportBehaviorLiveData().setValue(
                        new ReportBehaviorBean(44,
                                String.valueOf(adConfigBean.getAdId()), String.valueOf(adConfigBean.getAdPlace()), ""));
                if (adInfo.getSource() != null) {
                    adInfo.getSource();
                }
                if (adInfo.getGromoreCustomSource() != null) {
                    adInfo.getGromoreCustomSource();
                }
                reportAdLoadResult(StringDecoder.decode("", ""),
                        adConfigBean.getAdPlace(),
                        StringDecoder.decode("", ""), "", "", accountId, adInfo);
            }


            @Override
            public void adFail(SdkInfo adInfo, int accountId, String code) {
                requestTimes.put(banner, 0L);
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + code);
                if (callback != null) {
                    callback.onFail(code);
                }
                YoYoApplication.eventViewModelInstance.getReportBehaviorLiveData().setValue(
                        new ReportBehaviorBean(45,
                                String.valueOf(adConfigBean.getAdId()), String.valueOf(adConfigBean.getAdPlace()), code));
                if (adInfo.getSource() != null) {
                    adInfo.getSource();
                }
                if (adInfo.getGromoreCustomSource() != null) {
                    adInfo.getGromoreCustomSource();
                }
                reportAdLoadResult(StringDecoder.decode("", ""),
                        adConfigBean.getAdPlace(),
                        StringDecoder.decode("", ""), "", code, accountId, adInfo);
            }

            @Override
            public void adClick(SdkInfo adInfo, int accountId) {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                AntiFraudManager.getInstance().checkRepeatedClick(6, adInfo);
                YoYoApplication.eventViewModelInstance.getReportBehaviorLiveData().setValue(
                        new ReportBehaviorBean(47,
                                String.valueOf(adConfigBean.getAdId()), String.valueOf(adConfigBean.getAdPlace()), ""));
                if (adClick[0]) {
                    adClick[0] = false;
                    // 上报点击事件 - 奖励视频点击
                    if (adInfo.getSource() != null) {
                        adInfo.getSource();
                    }
                    if (adInfo.getGromoreSource() != null) {
                        adInfo.getGromoreSource();
                    }
                    reportAdClick(StringDecoder.decode("", ""),
                            adConfigBean.getAdPlace(), "", "", "", adInfo);
                }
            }

            @Override
            public void adSkip(SdkInfo adInfo, int accountId) {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }

            @Override
            public void adShow(SdkInfo adInfo, int accountId) {
                AdConfigManager.getInstance().recordDailyDisplay(adConfigBean);
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                AntiFraudManager.getInstance().recordAdClick(6, adInfo);
                adClick[0] = true;
                KvCache instance = KvCache.instance;

                // 展示次数加一
                String key = StringDecoder.decode("", "");
                int display = instance.getIntWithDefault(key, 0);
                instance.putInt(StringDecoder.decode("", ""), display + 1);
                // 上报展示事件 - 奖励视频展示
                if (adInfo.getSource() != null) {
                    adInfo.getSource();
                }
                if (adInfo.getGromoreSource() != null) {
                    adInfo.getGromoreSource();
                }
                reportAdShow(StringDecoder.decode("", ""),
                        adConfigBean.getAdPlace(), "", "", "", adInfo);
                displayAdView(adConfigBean, adInfo.getGromoreSourceInt());
            }


            @Override
            public void adClose(SdkInfo adInfo, int accountId) {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                AntiFraudManager.getInstance().onAdIgnored(6, adInfo);
                adClick[0] = false;
                // 展示次数为 3 的倍数时重新拉取广告配置
                int i = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0);
                if (i % 3 == 0 && context != null) {
                    AdConfigManager.getInstance().loadConfigFromServer(context, false);
                }

                YoYoApplication.eventViewModelInstance.getReportBehaviorLiveData().setValue(
                        new ReportBehaviorBean(48,
                                String.valueOf(adConfigBean.getAdId()), String.valueOf(adConfigBean.getAdPlace()), ""));
                if (adInfo.getSource() != null) {
                    adInfo.getSource();
                }
                if (adInfo.getGromoreSource() != null) {
                    adInfo.getGromoreSource();
                }
                reportAdClose(StringDecoder.decode("", ""), adConfigBean.getAdPlace(), "", "", "", "", adInfo);
            }

            @Override
            public void adRewardVerify(SdkInfo adInfo, int accountId, List<?> rewardItemList) {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                YoYoApplication.eventViewModelInstance.getReportBehaviorLiveData().setValue(
                        new ReportBehaviorBean(49,
                                String.valueOf(adConfigBean.getAdId()), String.valueOf(adConfigBean.getAdPlace()), ""));
            }


        });
        AdConfigManager.getInstance().recordRequestTime(adConfigBean);
        Map<String, String> map = buildCommonParams();
        map.put(StringDecoder.decode("", ""), String.valueOf(adConfigBean.getAdType()));
        map.put(StringDecoder.decode("", ""), String.valueOf(adConfigBean.getAdPlace()));
        map.put(StringDecoder.decode("", ""), String.valueOf(adConfigBean.getAdId()));
        map.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        adFactory.setCustomData(map);
        adFactory.getRewardVideo(adId, adId, "", "", 5);
    }
}
