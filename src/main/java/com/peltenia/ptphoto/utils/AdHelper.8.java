package com.peltenia.ptphoto.utils;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.blankj.utilcode.util.LogUtils;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.utils.ActivityManager;
import com.elvetor.ad.utils.DensityUtil;
import com.elvetor.ad.utils.StringUtil;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.app.util.FlagStore;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.data.model.bean.AdConfigBean;
import com.peltenia.ptphoto.data.model.bean.AdReportBean;
import com.peltenia.ptphoto.data.model.bean.EcpmBean;
import com.peltenia.ptphoto.data.model.bean.ReportBehaviorBean;
import com.peltenia.ptphoto.ui.widget.dialog.LoadingDialog;
import com.peltenia.ptphoto.viewmodel.request.AdReportViewModel;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import toast.core.MessageHelper;

public class AdHelper {

    private static final Object lock = new Object();
    private static WeakReference<Activity> activityRef;
    private static LoadingDialog loadingDialog;
    private static Map<Integer, YyAd> adCache = new HashMap<>();
    private static Map<Integer, Long> adLoadTimes = new HashMap<>();
    private static Map<Integer, Long> requestTimes = new HashMap<>();
    private static AdReportViewModel reportViewModel;
    private static Disposable disposable;

    private static final String TAG = StringDecoder.decode("", "");


    /**
     * 广告展示回调接口
     */
    public interface AdBannerCallback {
        void onAdClosed();

        void onAdComplete(EcpmBean bean, boolean rewarded);

        void onEcpmReceived(EcpmBean bean);

        void onAdClick2();

        void onAdFailed(String msg);
    }

    /**
     * 广告回调接口
     */
    public interface AdLoadCallback {
        void onSuccess();

        void onFail(String msg);
    }

    private static void showAdWithCallback(Activity activity, AdConfigBean adConfigBean, boolean isPlaceIdSame, String finalRewardDescription, SpannableString spannableString, int finalGiveRewardNum, YyAd nextAd, AdBannerCallback oappRewardCall) {
        if (activity == null) {
            activity = getCurrentActivity2();
        }
        if (activity == null) {
            LogUtils.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
            if (oappRewardCall != null) {
                oappRewardCall.onAdFailed(StringDecoder.decode("", ""));
            }
            return;
        }

        if (nextAd != null) {
            boolean[] isRewarded = {false};
            ImageView imgsssss = new ImageView(YoYoApplication.instance.getApplicationContext());
            nextAd.addCallback(new YyAd.Callback() {
                @Override
                public void adShow(SdkInfo sdkInfo, int sdkTag, long playScene) {
                    int times = KvCache.INSTANCE.getIntWithDefault(StringDecoder.decode("", ""), 0);
                    KvCache.INSTANCE.putInt(StringDecoder.decode("", ""), ++times);
                    YoYoApplication.instance.setSSUserProperties();
                    if (adConfigBean.getAdType() == 6) {
                        FlagStore.INSTANCE.setFlag(17, false);
                        AdHelper.reportAdEvent(46, String.valueOf(adConfigBean.getId()), String.valueOf(adConfigBean.getAdPlace()));
                    }
                    RxTimer.timer(500L).subscribe(aLong -> {
                        LogUtils.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ActivityManager.getInstance().getCurrentActivity().getComponentName());
                        if (adConfigBean.getAdType() == 6) {
                            if (imgsssss != null) {
                                try {
                                    if (ActivityManager.getInstance().getCurrentActivity() != null) {
                                        imgsssss.setImageResource(R.drawable.ad_stauts_3);
                                        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-2, -2);
                                        final int top = DensityUtil.dp2px(ActivityManager.getInstance().getCurrentActivity(), 60.0F);
                                        params.topMargin = top;
                                        ViewGroup contentView = ActivityManager.getInstance().getCurrentActivity().findViewById(android.R.id.content);
                                        if (contentView != null) {
                                            contentView.addView(imgsssss, params);
                                        }
                                    }
                                } catch (Exception e) {
                                    LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), e.toString());
                                }
                            }
                        }
                    });
                    //统计总展示次数
                    int allAdTimes = KvCache.INSTANCE.getIntWithDefault(StringDecoder.decode("", ""), 0);
                    KvCache.INSTANCE.putInt(StringDecoder.decode("", ""), ++allAdTimes);
                    //上传用户属性
                    YoYoApplication.instance.setSSUserProperties();

                    AdReportBean adReportBean = AdHelper.buildAdReport(sdkInfo, adConfigBean);
                    if (oappRewardCall != null) {
                        oappRewardCall.onAdClosed();
                    }
                    if (finalGiveRewardNum > 0 && finalGiveRewardNum != 2) {
                        ToastLayoutHelper.INSTANCE.showRewardToast(finalRewardDescription, spannableString, finalGiveRewardNum);
                    }
                    //激励广告显示出来也算是获得奖励了，从0开始
                    if (!isRewarded[0]) {
                        if (adConfigBean.getAdType() == 3 || adConfigBean.getAdType() == 4) {
                            isRewarded[0] = true;
                            if (oappRewardCall != null) {
                                oappRewardCall.onEcpmReceived(adReportBean);
                            }
                            //激励广告的总展示次数
                            int adTimes = KvCache.INSTANCE.getIntWithDefault(StringDecoder.decode("", ""), 0);
                            KvCache.INSTANCE.putInt(StringDecoder.decode("", ""), ++adTimes);
                            YoYoApplication.instance.setSSUserProperties();
                        }
                    }
                    // 第三方埋点上报
                    Map<String, String> mapCall = new HashMap<>();
                    mapCall.put(StringDecoder.decode("", ""), String.valueOf(adConfigBean.getAdId()));
                    mapCall.put(StringDecoder.decode("", ""), String.valueOf(adConfigBean.getAdPlace()));
                    if (sdkInfo != null) {
                        if (!StringUtil.isNull(sdkInfo.getSdkVersion())) {
                            mapCall.put(StringDecoder.decode("", ""), sdkInfo.getSdkVersion());
                        }
                    }
                    if (adConfigBean.getAdType() == 6) {
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), mapCall);
                    } else {
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), mapCall);
                    }

                    AdHelper.reportAd(adReportBean, 1, null, null, false);
                    KvCache.INSTANCE.putObject(StringDecoder.decode("", ""), adReportBean);
                    sdkInfo.setShowStartTime(System.currentTimeMillis());
                    AdHelper.handleAdPress(adConfigBean.getAdPlace(), true, false);
                    if (adConfigBean.getAdPlace() == 28 || adConfigBean.getAdPlace() == 29 || adConfigBean.getAdPlace() == 30 || adConfigBean.getAdPlace() == 31 || adConfigBean.getAdPlace() == 32 || adConfigBean.getAdPlace() == 33 || adConfigBean.getAdPlace() == 34 || adConfigBean.getAdPlace() == 35 || adConfigBean.getAdPlace() == 36 || adConfigBean.getAdPlace() == 44 || adConfigBean.getAdPlace() == 37 || adConfigBean.getAdPlace() == 38) {
                        AppStatsUtil.trackEvent(EventKeys.REWARD_AD_SHOW);
                    } else {
                        KvCache.INSTANCE.putBoolean(StringDecoder.decode("", ""), true);
                        AdHelper.startReportCountdown();
                    }
                    if (adConfigBean.getAdPlace() == 39 || adConfigBean.getAdPlace() == 40 || adConfigBean.getAdPlace() == 41 || adConfigBean.getAdPlace() == 42 || adConfigBean.getAdPlace() == 43) {
                        AppStatsUtil.trackEvent(EventKeys.TASK_REWARD_AD_SHOW);
                    }
                }

                @Override
                public void adFail(SdkInfo sdkInfo, int sdkTag, long playScene, String msg) {
                    if (oappRewardCall != null) {
                        oappRewardCall.onAdFailed(msg);
                        KvCache.INSTANCE.putBoolean(StringDecoder.decode("", ""), false);
                    }
                }

                @Override
                public void onAdClick(SdkInfo sdkInfo, int sdkTag, long playScene, View view) {
                    if (oappRewardCall != null) {
                        oappRewardCall.onAdClick2();
                    }
                    // 第三方埋点上报
                    Map<String, String> mapCall = new HashMap<>();
                    mapCall.put(StringDecoder.decode("", ""), String.valueOf(adConfigBean.getAdId()));
                    mapCall.put(StringDecoder.decode("", ""), String.valueOf(adConfigBean.getAdPlace()));
                    if (sdkInfo != null) {
                        if (!StringUtil.isNull(sdkInfo.getSdkVersion())) {
                            mapCall.put(StringDecoder.decode("", ""), sdkInfo.getSdkVersion());
                        }
                        if (sdkInfo.getClickTimes() > 0) {
                            mapCall.put(StringDecoder.decode("", ""), String.valueOf(sdkInfo.getClickTimes()));
                        }
                    }
                    if (adConfigBean.getAdType() == 6) {
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), mapCall);
                    } else {
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), mapCall);
                    }
                    if (adConfigBean.getAdPlace() == 28 || adConfigBean.getAdPlace() == 29
                            || adConfigBean.getAdPlace() == 30 || adConfigBean.getAdPlace() == 31
                            || adConfigBean.getAdPlace() == 32 || adConfigBean.getAdPlace() == 33
                            || adConfigBean.getAdPlace() == 34 || adConfigBean.getAdPlace() == 35
                            || adConfigBean.getAdPlace() == 36 || adConfigBean.getAdPlace() == 44
                            || adConfigBean.getAdPlace() == 37 || adConfigBean.getAdPlace() == 38) {
                        AppStatsUtil.trackEvent(EventKeys.REWARD_AD_CLICK);
                    }
                    KvCache.INSTANCE.putBoolean(StringDecoder.decode("", ""), false);
                }

                @Override
                public void adDismissed(SdkInfo sdkInfo, int sdkTag, long playScene) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                    AdReportBean adReportBean = AdHelper.buildAdReport(sdkInfo, adConfigBean);
                    if (imgsssss != null) {
                        imgsssss.setVisibility(View.GONE);
                    }
                    if (oappRewardCall != null) {

                        AdHelper.reportAd(adReportBean, 2, oappRewardCall, adReportBean, isRewarded[0]);
                        if (adConfigBean.getAdType() == 6 && isRewarded[0]) {
                            YoYoApplication.eventViewModelInstance.getReportBehaviorEvent().setValue(new ReportBehaviorBean(49, String.valueOf(adConfigBean.getAdId()), String.valueOf(adConfigBean.getAdPlace()), ""));
                        }
                        if (isRewarded[0]) {
                            AdHelper.handleAdPress(adConfigBean.getAdPlace(), false, true);
                            if (adConfigBean.getAdPlace() == 39 || adConfigBean.getAdPlace() == 40 || adConfigBean.getAdPlace() == 41 || adConfigBean.getAdPlace() == 42 || adConfigBean.getAdPlace() == 43) {
                                //埋点 看完激励视频广告数量
                                AppStatsUtil.trackEvent(EventKeys.TASK_REWARD_AD_COMPLETE);
                            }
                        }
                    }
                    if (isPlaceIdSame) {
                        AdHelper.showAdWithContext(YoYoApplication.instance.getApplicationContext(), adConfigBean, null);
                    }
                    KvCache.INSTANCE.putBoolean(StringDecoder.decode("", ""), false);
                    Double allEcpm = KvCache.INSTANCE.getDoubleWithDefault(StringDecoder.decode("", ""), 0.0);
                    if (sdkInfo.getECPM() != null && !TextUtils.isEmpty(sdkInfo.getECPM())) {
                        int adEcpm = (int) Double.parseDouble(sdkInfo.getECPM());
                        allEcpm += Math.round(adEcpm / 100.0F);
                        KvCache.INSTANCE.putObject(StringDecoder.decode("", ""), allEcpm);
                        //上传用户属性
                        YoYoApplication.instance.setSSUserProperties();
                    }


                }

                @Override
                public void onRewardVerify(SdkInfo sdkInfo, int i, long l) {
                    if (finalGiveRewardNum == 2) {
                        ToastLayoutHelper.INSTANCE.showRewardToast(finalRewardDescription, spannableString, finalGiveRewardNum);
                    }
                    //激励广告显示出来也算是获得奖励了，从0开始
                    if (!isRewarded[0]) {
                        if (oappRewardCall != null) {
                            isRewarded[0] = true;
                            AdReportBean adReportBean = AdHelper.buildAdReport(sdkInfo, adConfigBean);
                            oappRewardCall.onEcpmReceived(adReportBean);
                        }
                    }

                }
            });
            if (activity != null) {
                try {
                    nextAd.show(activity);
                } catch (Exception e) {
                    LogUtils.ΟoΟΟo(TAG, e.toString());
                }
            }
        } else {
            if (adConfigBean.getAdType() == 6 || adConfigBean.getAdPlace() == 46 || adConfigBean.getAdPlace() == 7 || adConfigBean.getAdPlace() == 19 ||
                    adConfigBean.getAdPlace() == 22 || adConfigBean.getAdPlace() == 12 || adConfigBean.getAdPlace() == 106 || adConfigBean.getAdPlace() == 18
                    || adConfigBean.getAdPlace() == 21 || adConfigBean.getAdPlace() == 41 || adConfigBean.getAdPlace() == 42
                    || adConfigBean.getAdPlace() == 13 || adConfigBean.getAdPlace() == 63 || adConfigBean.getAdPlace() == 64 || adConfigBean.getAdPlace() == 65 || adConfigBean.getAdPlace() == 66
                    || adConfigBean.getAdPlace() == 67 || adConfigBean.getAdPlace() == 68 || adConfigBean.getAdPlace() == 77
                    || adConfigBean.getAdPlace() == 73 || adConfigBean.getAdPlace() == 69 || adConfigBean.getAdPlace() == 76 || adConfigBean.getAdPlace() == 77
                    || adConfigBean.getAdPlace() == 150 || adConfigBean.getAdPlace() == 151 || adConfigBean.getAdPlace() == 152 || adConfigBean.getAdPlace() == 163 || adConfigBean.getAdPlace() == 167) {
                if (adConfigBean.getAdPlace() == 150) {
                    AdHelper.showLoading(activity, 1);
                } else {
                    AdHelper.showLoading(activity, 1);
                }
            }
            //广告不够用了，走原来逻辑
            Activity finalActivity = activity;
            loadAdByType(activity, adConfigBean, true, new AdLoadCallback() {
                @Override
                public void onSuccess() {
                    AdHelper.dismissLoading();
                    final YyAd ad = getYyAd(adConfigBean.getAdId() + 10000);
                    if (ad != null) {
                        showAdWithCallback(finalActivity, adConfigBean, isPlaceIdSame, finalRewardDescription, spannableString, finalGiveRewardNum, ad, oappRewardCall);
                    } else {
                        if (oappRewardCall != null) {
                            oappRewardCall.onAdFailed(StringDecoder.decode("", ""));
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                    if (oappRewardCall != null) {
                        oappRewardCall.onAdFailed(msg);
                    }
                    AdHelper.dismissLoading();
                    if (adConfigBean.getAdType() == 6) {
                        MessageHelper.o0OOΟ(R.layout.custom_center_toast_reward_failed);
                        MessageHelper.oOΟoo(StringDecoder.decode("", ""));
                    }
                }
            });
        }
    }
}
