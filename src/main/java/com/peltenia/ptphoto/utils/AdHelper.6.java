package com.peltenia.ptphoto.utils;

import android.content.Context;

import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdFactoryImpl;
import com.elvetor.ad.main.IAdInteractionListener;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyAdManager;
import com.elvetor.ad.utils.StringUtil;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.commonfunction.antifraud.AntiFraudHelper;
import com.peltenia.ptphoto.data.model.bean.AdConfigBean;
import com.peltenia.ptphoto.data.model.bean.ReportBehaviorBean;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.ui.widget.dialog.LoadingDialog;
import com.peltenia.ptphoto.viewmodel.request.AdReportViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告工具类
 */
public class AdHelper {

    private static final String TAG = StringDecoder.decode("", "");

    private static AdReportViewModel reportViewModel;

    private static LoadingDialog loadingDialog;

    /**
     * 广告缓存
     */
    private static Map<Integer, YyAd> adCache = new HashMap<>();

    /**
     * 广告加载时间
     */
    private static Map<Integer, Long> adLoadTimes = new HashMap<>();

    /**
     * 记录广告请求时间
     */
    private static Map<Integer, Long> requestTimes = new HashMap<>();

    private static final Object lock = new Object();

    public interface AdLoadCallback {
        void onSuccess();

        void onFail(String msg);
    }

    /**
     * 加载广告
     *
     * @param context          Activity 上下文
     * @param adConfig         需要加载的广告配置
     * @param privateAdConfig  展示、点击、关闭、失败事件上报所用的广告配置
     * @param isNeedPrivateAd  为 true 时，缓存与请求记录使用 adId + 10000
     * @param loadAdCallback   加载广告回调
     */
    private static void loadAd(Context context, AdConfigBean adConfig, AdConfigBean privateAdConfig, boolean isNeedPrivateAd, AdLoadCallback loadAdCallback) {

        int adId = adConfig.getAdId();
        int realAdId = isNeedPrivateAd ? adId + 10000 : adId;


        com.blankj.utilcode.util.u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + adId);

        //判断是否存在缓存广告，存在直接获取
        boolean hasCachedAd = hasCachedAd(adId);
        if (hasCachedAd) {
            com.blankj.utilcode.util.u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
            if (loadAdCallback != null) {
                loadAdCallback.onSuccess();
            }
            return;
        }

        if (isRecentlyShown(realAdId)) {
            com.blankj.utilcode.util.u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
            if (loadAdCallback != null) {
                loadAdCallback.onFail(StringDecoder.decode("", ""));
            }
            return;
        }

        final boolean[] adShowTag = {true};//用于判断广告是否展示，防止广告点击数据重复上报


        int adPlace = adConfig.getAdPlace();//广告位置

        requestTimes.put(realAdId, System.currentTimeMillis());

        AdFactoryImpl adFactory = YyAdManager.getAdFactory(context);
        adFactory.setUserId(KvCache.INSTANCE.getStringOrEmpty(StringDecoder.decode("", "")));
        adFactory.setAdInteractionListener(new IAdInteractionListener() {
            @Override
            public void startRequestAd(int adType, SdkInfo sdkInfo, int ruleNo) {
                //开始请求
                com.blankj.utilcode.util.u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ruleNo);


                Map<String, String> properties = new HashMap<>();
                properties.put(StringDecoder.decode("", ""), String.valueOf(adId));//广告 ID
                properties.put(StringDecoder.decode("", ""), String.valueOf(adPlace));//广告位置类型
                if (sdkInfo != null) {//sdk 版本
                    if (!StringUtil.isNull(sdkInfo.getSdkVersion())) {
                        properties.put(StringDecoder.decode("", ""), sdkInfo.getSdkVersion());//sdk 版本
                    }
                }
                properties.put(StringDecoder.decode("", ""), String.valueOf(ruleNo));
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), properties);
                YoYoApplication.eventViewModelInstance.getBehaviorLiveData().setValue(new ReportBehaviorBean(50, String.valueOf(adConfig.getAdId()),
                        String.valueOf(adConfig.getAdPlace()), ""));


                String source = "";
                String sdkSource = "";
                if (sdkInfo.getSource() != null) {
                    source = sdkInfo.getSource();//sdk 名称
                }
                if (sdkInfo.getGromoreSource() != null) {
                    sdkSource = sdkInfo.getGromoreSource();//gromore 渠道
                }
                try {
                    reportAdRequestStart(StringDecoder.decode("", ""),
                            adConfig.getAdPlace(), sdkInfo);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void adReady(SdkInfo sdkInfo, int adType, YyAd yyad) {
                //广告请求成功

                requestTimes.put(realAdId, 0l);
                com.blankj.utilcode.util.u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + yyad);
                cacheAd(realAdId, yyad);//缓存广告
                if (loadAdCallback != null) {
                    loadAdCallback.onSuccess();
                }


                //广告信息上报
                Map<String, String> properties = new HashMap<>();
                properties.put(StringDecoder.decode("", ""), String.valueOf(adId));//广告 ID
                properties.put(StringDecoder.decode("", ""), String.valueOf(adPlace));//广告位置类型
                if (sdkInfo != null) {
                    if (!StringUtil.isNull(sdkInfo.getSdkVersion())) {
                        properties.put(StringDecoder.decode("", ""), sdkInfo.getSdkVersion());//sdk 版本
                    }

                }
                properties.put(StringDecoder.decode("", ""), String.valueOf(true));//是否成功
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), properties);

                YoYoApplication.eventViewModelInstance.getBehaviorLiveData().setValue(new ReportBehaviorBean(51, String.valueOf(adConfig.getAdId()),
                        String.valueOf(adConfig.getAdPlace()), ""));

                //广告请求成功上报
                String source = "";
                String sdkSource = "";
                if (sdkInfo.getSource() != null) {
                    source = sdkInfo.getSource();//sdk 名称
                }
                if (sdkInfo.getGromoreCustomSource() != null) {
                    sdkSource = sdkInfo.getGromoreCustomSource();//自定义 gromore 渠道
                }

                AdHelper.reportAdEvent(StringDecoder.decode("", ""), adConfig.getAdPlace(),
                        StringDecoder.decode("", ""), "", "",
                        adType, sdkInfo);

            }

            @Override
            public void adShow(SdkInfo sdkInfo, int type) {
                //广告展示
                com.blankj.utilcode.util.u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                AdConfigManager.getInstance().recordDailyDisplay(adConfig);//记录广告展示
                if (context != null) {
                    AntiFraudHelper.getInstance().recordAdClick(adConfig.getAdType(), sdkInfo);
                    YoYoApplication.eventViewModelInstance.getBehaviorLiveData().setValue(new ReportBehaviorBean(53, String.valueOf(adConfig.getAdId()),
                            String.valueOf(adConfig.getAdPlace()), ""));
                }

                adShowTag[0] = true;//标记广告已展示

                //事件上报
                String source = "";
                String sdkSource = "";
                if (sdkInfo.getSource() != null) {
                    source = sdkInfo.getSource();//sdk 名称
                }
                if (sdkInfo.getGromoreSource() != null) {
                    sdkSource = sdkInfo.getGromoreSource();//gromore 渠道
                }
                AdHelper.reportAdEvent2(StringDecoder.decode("", ""), privateAdConfig.getAdPlace(),
                        "", "", "", sdkInfo);

                //展示广告
                displayAdView(adConfig, sdkInfo.getGromoreSourceInt());


            }

            @Override
            public void adClick(SdkInfo sdkInfo, int type) {
                //广告点击
                com.blankj.utilcode.util.u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                AntiFraudHelper.getInstance().checkRepeatedClick(adConfig.getAdType(), sdkInfo);
                YoYoApplication.eventViewModelInstance.getBehaviorLiveData().setValue(new ReportBehaviorBean(54, String.valueOf(adConfig.getAdId()),
                        String.valueOf(adConfig.getAdPlace()), ""));
                if (adShowTag[0]) {
                    adShowTag[0] = false;//防止同一个广告重复上报点击事件
                    //广告点击上报
                    String source = "";
                    String sdkSource = "";
                    if (sdkInfo.getSource() != null) {
                        source = sdkInfo.getSource();//sdk 名称
                    }
                    if (sdkInfo.getGromoreSource() != null) {
                        sdkSource = sdkInfo.getGromoreSource();//gromore 渠道
                    }


                    AdHelper.reportAdClick(StringDecoder.decode("", ""), privateAdConfig.getAdPlace(),
                            "", "", "", sdkInfo);

                }


            }

            @Override
            public void adDismissed(SdkInfo sdkInfo, int type) {
                //广告被关闭
                com.blankj.utilcode.util.u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));

                AntiFraudHelper.getInstance().onAdIgnored(adConfig.getAdType(), sdkInfo);
                YoYoApplication.eventViewModelInstance.getBehaviorLiveData().setValue(new ReportBehaviorBean(55, String.valueOf(adConfig.getAdId()),
                        String.valueOf(adConfig.getAdPlace()), ""));
                adShowTag[0] = false;
                String source = "";
                String sdkSource = "";
                if (sdkInfo.getSource() != null) {
                    source = sdkInfo.getSource();//sdk 名称
                }
                if (sdkInfo.getGromoreSource() != null) {
                    sdkSource = sdkInfo.getGromoreSource();//gromore 渠道
                }

                AdHelper.reportAdDismiss(StringDecoder.decode("", ""), privateAdConfig.getAdPlace(), "", "", "", "", sdkInfo);

            }

            @Override
            public void adFail(SdkInfo sdkInfo, int adType, String msg) {
                //广告失败
                requestTimes.put(realAdId, 0l);

                com.blankj.utilcode.util.u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + msg);
                if (loadAdCallback != null) {
                    loadAdCallback.onFail(msg);
                }

                //广告信息上报
                Map<String, String> properties = new HashMap<>();
                properties.put(StringDecoder.decode("", ""), String.valueOf(adId));//广告 ID
                properties.put(StringDecoder.decode("", ""), String.valueOf(adPlace));//广告位置类型
                if (sdkInfo != null) {
                    if (!StringUtil.isNull(sdkInfo.getSdkVersion())) {
                        properties.put(StringDecoder.decode("", ""), sdkInfo.getSdkVersion());//sdk 版本
                    }
                    if (!StringUtil.isNull(sdkInfo.getSource())) {
                        properties.put(StringDecoder.decode("", ""), sdkInfo.getSource());//sdk 名称
                    }
                }
                properties.put(StringDecoder.decode("", ""), String.valueOf(false));//是否成功
                properties.put(StringDecoder.decode("", ""), String.valueOf(msg));//错误信息
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), properties);


                YoYoApplication.eventViewModelInstance.getBehaviorLiveData().setValue(new ReportBehaviorBean(52, String.valueOf(adConfig.getAdId()),
                        String.valueOf(adConfig.getAdPlace()), msg));

                String source = "";
                String sdkSource = "";
                if (sdkInfo.getSource() != null) {
                    source = sdkInfo.getSource();//sdk 名称
                }
                if (sdkInfo.getGromoreCustomSource() != null) {
                    sdkSource = sdkInfo.getGromoreCustomSource();//自定义 gromore 渠道
                }


                reportAdEvent(StringDecoder.decode("", ""), privateAdConfig.getAdPlace(), StringDecoder.decode("", ""), "", msg,
                        adType, sdkInfo);


            }
        });



        AdConfigManager.getInstance().recordRequestTime(adConfig);//记录请求时间
        Map<String, String> properties = new HashMap<>();
        properties.put(StringDecoder.decode("", ""), String.valueOf(adId));//广告 ID
        properties.put(StringDecoder.decode("", ""), String.valueOf(adPlace));//广告位置类型
        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), properties);


        if (adConfig.getAdType() == 4) {
            adFactory.getInteraction2(adId, adId, adConfig.getAdPlace());
        } else {
            adFactory.getInteraction(adId, adId, adConfig.getAdPlace());
        }
    }
}
