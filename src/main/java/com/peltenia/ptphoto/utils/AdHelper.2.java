package com.peltenia.ptphoto.utils;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.utils.ActivityManager;
import com.elvetor.ad.utils.DensityUtil;
import com.elvetor.ad.utils.StringUtil;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.app.util.SoundManager;
import com.peltenia.ptphoto.data.model.bean.AdConfigBean;
import com.peltenia.ptphoto.data.model.bean.AdReportBean;
import com.peltenia.ptphoto.data.model.bean.EcpmBean;
import com.peltenia.ptphoto.data.model.bean.ReportBehaviorBean;
import com.peltenia.ptphoto.ui.widget.dialog.LoadingDialog;
import com.peltenia.ptphoto.viewmodel.request.AdReportViewModel;

import io.reactivex.disposables.Disposable;

import toast.core.MessageHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

// Shows ads, handles their callbacks and reports what happens to them.
public class AdHelper {
    private static LoadingDialog loadingDialog;
    private static final String TAG = StringDecoder.decode("", "");
    private static Map<Integer, YyAd> adCache = new HashMap<>();
    private static Map<Integer, Long> adLoadTimes = new HashMap<>();
    private static Map<Integer, Long> requestTimes = new HashMap<>();
    private static final Object lock = new Object();
    private static WeakReference<Activity> activityRef;
    private static AdReportViewModel reportViewModel;
    private static Disposable disposable;

    public interface AdLoadCallback {
        void onSuccess();
        void onFail(String errorMessage);
    }

    public interface AdBannerCallback {
        void onAdClosed();
        void onAdFailed(String error);
        void onAdClick2();
        void onAdDismissed(EcpmBean ad, boolean connected);
        void onEcpmReceived(EcpmBean ad);
    }

    private static void showAd(Activity activity, AdConfigBean oldBean, AdConfigBean newBean, boolean use, String errorMsg, SpannableString content, int delay, YyAd yyAd, AdBannerCallback callback) {
        Activity currentActivity = activity == null ? getCurrentActivity2() : activity;
        if (currentActivity == null) {
            u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
            if (callback != null) {
                callback.onAdFailed(StringDecoder.decode("", ""));
            }
            return;
        }

        if (yyAd != null) {
            final boolean[] hasEcpmBeenReceived = {false};
            final ImageView widgetAdsGroup = new ImageView(YoYoApplication.instance.getApplicationContext());
            yyAd.addCallback(new YyAd.Callback() {
                @Override
                public void adFail(SdkInfo info, int event, long time, String error) {
                    if (callback != null) {
                        callback.onAdFailed(error);
                        KvCache.instance.putBoolean(StringDecoder.decode("", ""), false);
                    }
                }

                @Override
                public void adShow(SdkInfo info, int event, long time) {
                    if (info.getRequestPlace() == 35) {
                        loadAd(YoYoApplication.instance.getApplicationContext(), oldBean, newBean, false, null);
                        if (info.getSource() != null) {
                            info.getSource();
                        }
                        if (info.getGromoreSource() != null) {
                            info.getGromoreSource();
                        }
                        reportAdEvent2(StringDecoder.decode("", ""), newBean.getAdPlace(), StringDecoder.decode("", ""), "", "", info);
                    }

                    int todayAdCount = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0) + 1;
                    KvCache.instance.putInt(StringDecoder.decode("", ""), todayAdCount);
                    YoYoApplication.instance.setSSUserProperties();
                    if (oldBean.getAdType() == 6) {
                        SoundManager.INSTANCE.playSound(17, false);
                        AdHelper.reportAdEvent(46, String.valueOf(oldBean.getId()), String.valueOf(oldBean.getAdPlace()));
                    }

                    RxTimer.timer(500L).subscribe(aLong -> {
                        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ActivityManager.getInstance().getCurrentActivity().getComponentName());
                        if (oldBean.getAdType() == 6 && widgetAdsGroup != null) {
                            try {
                                if (ActivityManager.getInstance().getCurrentActivity() != null) {
                                    widgetAdsGroup.setImageResource(R.drawable.ad_stauts_3);
                                    MarginLayoutParams layoutParams = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
                                    layoutParams.topMargin = DensityUtil.dp2px(ActivityManager.getInstance().getCurrentActivity(), 60.0F);
                                    ViewGroup contentView = ActivityManager.getInstance().getCurrentActivity().findViewById(android.R.id.content);
                                    if (contentView != null) {
                                        contentView.addView(widgetAdsGroup, layoutParams);
                                    }
                                }
                            } catch (Exception e) {
                                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), e.toString());
                            }
                        }

                    });

                    todayAdCount = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0) + 1;
                    KvCache.instance.putInt(StringDecoder.decode("", ""), todayAdCount);
                    YoYoApplication.instance.setSSUserProperties();
                    AdReportBean adReportBean = AdHelper.buildAdReport(info, oldBean);
                    if (callback != null) {
                        callback.onAdClosed();
                    }

                    if (delay > 0 && delay != 2) {
                        ToastLayoutHelper.INSTANCE.showRewardToast(errorMsg, content, delay);
                    }

                    if (!hasEcpmBeenReceived[0] && (oldBean.getAdType() == 3 || oldBean.getAdType() == 4)) {
                        hasEcpmBeenReceived[0] = true;
                        if (callback != null) {
                            callback.onEcpmReceived(adReportBean);
                        }

                        int todayAdCount2 = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0) + 1;
                        KvCache.instance.putInt(StringDecoder.decode("", ""), todayAdCount2);
                        YoYoApplication.instance.setSSUserProperties();
                    }

                    Map<String, String> map = new HashMap<>();
                    map.put(StringDecoder.decode("", ""), String.valueOf(oldBean.getAdId()));
                    map.put(StringDecoder.decode("", ""), String.valueOf(oldBean.getAdPlace()));
                    if (info != null && !StringUtil.isNull(info.getSdkVersion())) {
                        map.put(StringDecoder.decode("", ""), info.getSdkVersion());
                    }

                    AppStatsUtil.trackEventWithParams(oldBean.getAdType() == 6 ? StringDecoder.decode("", "") : StringDecoder.decode("", ""), map);
                    AdHelper.reportAd(adReportBean, 1, null, null, false);
                    KvCache.instance.putObject(StringDecoder.decode("", ""), adReportBean);
                    info.setShowStartTime(System.currentTimeMillis());
                    AdHelper.handleAdPress(oldBean.getAdPlace(), true, false);
                    if (oldBean.getAdPlace() == 28 || oldBean.getAdPlace() == 29 || oldBean.getAdPlace() == 30 || oldBean.getAdPlace() == 31 || oldBean.getAdPlace() == 32 || oldBean.getAdPlace() == 33 || oldBean.getAdPlace() == 34 || oldBean.getAdPlace() == 35 || oldBean.getAdPlace() == 36 || oldBean.getAdPlace() == 44 || oldBean.getAdPlace() == 37 || oldBean.getAdPlace() == 38) {
                        AppStatsUtil.trackEvent(EventKeys.PLACES_28_TO_44_SHOW);
                    } else {
                        KvCache.instance.putBoolean(StringDecoder.decode("", ""), true);
                        AdHelper.startReportCountdown();
                    }

                    if (oldBean.getAdPlace() == 39 || oldBean.getAdPlace() == 40 || oldBean.getAdPlace() == 41 || oldBean.getAdPlace() == 42 || oldBean.getAdPlace() == 43) {
                        AppStatsUtil.trackEvent(EventKeys.PLACES_39_TO_43_SHOW);
                    }

                    AdHelper.displayAdView(oldBean, info.getGromoreSourceInt());
                }

                @Override
                public void adDismissed(SdkInfo info, int event, long time) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                    AdReportBean adReportBean = AdHelper.buildAdReport(info, oldBean);
                    if (widgetAdsGroup != null) {
                        widgetAdsGroup.setVisibility(View.GONE);
                    }

                    if (callback != null) {
                        AdHelper.reportAd(adReportBean, 2, callback, adReportBean, hasEcpmBeenReceived[0]);
                        if (oldBean.getAdType() == 6 && hasEcpmBeenReceived[0]) {
                            YoYoApplication.eventViewModelInstance.reportBehavior().setValue(new ReportBehaviorBean(49, String.valueOf(oldBean.getAdId()), String.valueOf(oldBean.getAdPlace()), ""));
                        }

                        if (hasEcpmBeenReceived[0]) {
                            AdHelper.handleAdPress(oldBean.getAdPlace(), false, true);
                            if (oldBean.getAdPlace() == 39 || oldBean.getAdPlace() == 40 || oldBean.getAdPlace() == 41 || oldBean.getAdPlace() == 42 || oldBean.getAdPlace() == 43) {
                                AppStatsUtil.trackEvent(EventKeys.PLACES_39_TO_43_REWARD);
                            }
                        }
                    }

                    if (use) {
                        AdHelper.showAdWithContext(YoYoApplication.instance.getApplicationContext(), oldBean, null);
                    }

                    KvCache.instance.putBoolean(StringDecoder.decode("", ""), false);
                    Double oldEcpm = KvCache.instance.getDoubleWithDefault(StringDecoder.decode("", ""), 0.0);
                    if (info.getECPM() != null && !TextUtils.isEmpty(info.getECPM())) {
                        int ecpm = (int) Double.parseDouble(info.getECPM());
                        Double newEcpm = oldEcpm + Math.round(ecpm / 100.0F);
                        KvCache.instance.putObject(StringDecoder.decode("", ""), newEcpm);
                        YoYoApplication.instance.setSSUserProperties();
                    }

                }

                @Override
                public void onAdClick(SdkInfo info, int event, long time, View view) {
                    if (callback != null) {
                        callback.onAdClick2();
                    }

                    Map<String, String> map = new HashMap<>();
                    map.put(StringDecoder.decode("", ""), String.valueOf(oldBean.getAdId()));
                    map.put(StringDecoder.decode("", ""), String.valueOf(oldBean.getAdPlace()));
                    if (info != null) {
                        if (!StringUtil.isNull(info.getSdkVersion())) {
                            map.put(StringDecoder.decode("", ""), info.getSdkVersion());
                        }

                        if (info.getClickTimes() > 0) {
                            map.put(StringDecoder.decode("", ""), String.valueOf(info.getClickTimes()));
                        }
                    }

                    AppStatsUtil.trackEventWithParams(oldBean.getAdType() == 6 ? StringDecoder.decode("", "") : StringDecoder.decode("", ""), map);
                    if (oldBean.getAdPlace() == 28 || oldBean.getAdPlace() == 29 || oldBean.getAdPlace() == 30 || oldBean.getAdPlace() == 31 || oldBean.getAdPlace() == 32 || oldBean.getAdPlace() == 33 || oldBean.getAdPlace() == 34 || oldBean.getAdPlace() == 35 || oldBean.getAdPlace() == 36 || oldBean.getAdPlace() == 44 || oldBean.getAdPlace() == 37 || oldBean.getAdPlace() == 38) {
                        AppStatsUtil.trackEvent(EventKeys.PLACES_28_TO_44_CLICK);
                    }

                    KvCache.instance.putBoolean(StringDecoder.decode("", ""), false);
                }

                @Override
                public void onRewardVerify(SdkInfo info, int event, long time) {
                    if (delay == 2) {
                        ToastLayoutHelper.INSTANCE.showRewardToast(errorMsg, content, delay);
                    }

                    if (!hasEcpmBeenReceived[0] && callback != null) {
                        hasEcpmBeenReceived[0] = true;
                        AdReportBean adReportBean = AdHelper.buildAdReport(info, oldBean);
                        callback.onEcpmReceived(adReportBean);
                    }

                }
            });
            if (currentActivity != null) {
                try {
                    yyAd.show(currentActivity);
                } catch (Exception e) {
                    u3bfOu3bfu39f0.ΟoΟΟo(TAG, e.toString());
                }
            }
        } else {
            if (oldBean.getAdType() == 6 || oldBean.getAdPlace() == 46 || oldBean.getAdPlace() == 7 || oldBean.getAdPlace() == 19 || oldBean.getAdPlace() == 22 || oldBean.getAdPlace() == 50 || oldBean.getAdPlace() == 72 || oldBean.getAdPlace() == 74 || oldBean.getAdPlace() == 8 || oldBean.getAdPlace() == 9 || oldBean.getAdPlace() == 12 || oldBean.getAdPlace() == 106 || oldBean.getAdPlace() == 18 || oldBean.getAdPlace() == 21 || oldBean.getAdPlace() == 41 || oldBean.getAdPlace() == 42 || oldBean.getAdPlace() == 13 || oldBean.getAdPlace() == 63 || oldBean.getAdPlace() == 64 || oldBean.getAdPlace() == 65 || oldBean.getAdPlace() == 66 || oldBean.getAdPlace() == 67 || oldBean.getAdPlace() == 68 || oldBean.getAdPlace() == 77 || oldBean.getAdPlace() == 73 || oldBean.getAdPlace() == 69 || oldBean.getAdPlace() == 76 || oldBean.getAdPlace() == 77 || oldBean.getAdPlace() == 150 || oldBean.getAdPlace() == 151 || oldBean.getAdPlace() == 152 || oldBean.getAdPlace() == 163 || oldBean.getAdPlace() == 167) {
                if (oldBean.getAdPlace() == 150) {
                    showLoading(currentActivity, 1);
                } else {
                    showLoading(currentActivity, 2);
                }
            }

            Activity capturedActivity = currentActivity;
            loadAd2(currentActivity, oldBean, newBean, true, new AdLoadCallback() {
                @Override
                public void onSuccess() {
                    AdHelper.dismissLoading();
                    YyAd yyAd = AdHelper.getYyAd(oldBean.getAdId() + 10000);
                    if (yyAd != null) {
                        AdHelper.showAd(capturedActivity, oldBean, newBean, use, errorMsg, content, delay, yyAd, callback);
                    } else if (callback != null) {
                        callback.onAdFailed(StringDecoder.decode("", ""));
                    }

                }

                @Override
                public void onFail(String error) {
                    if (callback != null) {
                        callback.onAdFailed(error);
                    }

                    AdHelper.dismissLoading();
                    if (oldBean.getAdType() == 6) {
                        MessageHelper.setView(R.layout.custom_center_toast_reward_failed);
                        MessageHelper.show(StringDecoder.decode("", ""));
                    }

                }
            });
        }

    }
}
