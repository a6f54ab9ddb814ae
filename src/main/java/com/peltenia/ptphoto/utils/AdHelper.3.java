package com.peltenia.ptphoto.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.blankj.utilcode.util.o0OOu39f;
import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.blankj.utilcode.util.u3bfo0u39f0;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.utils.ActivityManager;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.data.model.bean.AdConfigBean;
import com.peltenia.ptphoto.data.model.bean.AdReportBean;
import com.peltenia.ptphoto.ui.widget.dialog.LoadingDialog;
import com.peltenia.ptphoto.viewmodel.request.AdReportViewModel;

import io.reactivex.disposables.Disposable;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告助手：统一处理各类广告的加载与展示
 */
public class AdHelper {

    private static AdReportViewModel reportViewModel;
    private static final String TAG = StringDecoder.decode("", "");
    private static Map<Integer, YyAd> adCache = new HashMap<>();
    private static Map<Integer, Long> adLoadTimes = new HashMap<>();
    private static final Object lock = new Object();

    public interface AdLoadCallback {
        void onSuccess();
        void onFail(String msg);
    }

    /**
     * 上报广告行为事件
     */
    public static void reportAdEvent(int adId, String actionType, String errorMsg) {
        if (reportViewModel == null) {
            reportViewModel = new AdReportViewModel();
        }
        reportViewModel.reportBehavior(adId, actionType, errorMsg, "");
    }

    /**
     * 根据广告配置加载并展示广告
     */
    public static void showAd(Context context, AdConfigBean adConfigBean, AdLoadCallback callback) {
        loadAdByType(context, adConfigBean, false, callback);
    }

    private static LoadingDialog loadingDialog;
    private static Disposable disposable;

    public static void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static void loadAdByType(Context context, AdConfigBean adConfigBean, boolean isCache, AdLoadCallback callback) {
        if (adConfigBean != null) {
            switch (adConfigBean.getAdType()) {
                case 6:
                    loadRewardVideo(context, adConfigBean, isCache, callback);
                    break;
                case 3:
                case 4:
                    loadAd(context, adConfigBean, isCache, callback);
                    break;
                case 2:
                    loadAdWithSize(context, adConfigBean, callback, u3bfo0u39f0.O0Oοο());
                    break;
                default:
                    u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + adConfigBean.getAdType());
                    break;
            }
        } else {
            u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
        }
    }

    public static boolean hasCachedAd(int adPlace) {
        return getAdWithExpiry(adPlace) != null;
    }

    public static void showLoading(Activity activity, int adType) {
        if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
            KvCache.instance.putBoolean(StringDecoder.decode("", ""), false);
        } else {
            dismissLoading();
            loadingDialog = new LoadingDialog(activity, R.layout.custom_center_toast_reward_loading, adType);
            loadingDialog.show();
            disposable = RxTimer.timer(7000L).subscribe(ignoredValue -> dismissLoading());
        }
    }

    /**
     * 延迟后将广告视图添加到当前页面并调整其位置
     */
    public static void displayAdView(AdConfigBean adConfigBean, int adType) {
        RxTimer.timer(500L).subscribe(ignoredValue -> {
            boolean showAd = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0) != 0;
            if (!showAd) {
                u3bfOu3bfu39f0.οOοΟ0(TAG, StringDecoder.decode("", ""));
                return;
            }
            if (UserTraceUtils.INSTANCE.getUserTraceBean() == null) {
                u3bfOu3bfu39f0.οOοΟ0(TAG, StringDecoder.decode("", ""));
            }
            u3bfOu3bfu39f0.οOοΟ0(TAG, StringDecoder.decode("", ""));
            View createLabelView = createLabelView(adType);
            boolean isFullScreen = adConfigBean.getFullScreen() == 1;
            u3bfOu3bfu39f0.οOοΟ0(TAG, StringDecoder.decode("", "") + isFullScreen);

            Activity topActivity = ActivityManager.getInstance().getCurrentActivity();
            if (topActivity == null) {
                u3bfOu3bfu39f0.oOΟoo(TAG, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return;
            }

            u3bfOu3bfu39f0.oOΟoo(TAG, StringDecoder.decode("", ""), StringDecoder.decode("", "") + topActivity.getClass().getSimpleName());

            if (topActivity.toString().contains(StringDecoder.decode("", "")) || ActivityManager.getInstance().isAdPage(topActivity.getClass().getName())) {
                View decorView = topActivity.getWindow().getDecorView();
                ViewGroup rootViewGroup = (decorView instanceof ViewGroup) ? (ViewGroup) decorView : (ViewGroup) topActivity.findViewById(android.R.id.content);

                if (rootViewGroup != null) {
                    topActivity.getWindow().getContainer();
                    rootViewGroup.addView(createLabelView, -2, -2);
                    u3bfOu3bfu39f0.oOΟoo(TAG, StringDecoder.decode("", ""));
                }

                ViewGroup.LayoutParams layoutParams = createLabelView.getLayoutParams();
                if (layoutParams instanceof FrameLayout.LayoutParams) {
                    int paddingBottom = createLabelView.getPaddingBottom();
                    int paddingBottom2 = rootViewGroup.getPaddingBottom();
                    u3bfOu3bfu39f0.οOοΟ0(TAG,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + paddingBottom,
                            StringDecoder.decode("", "") + paddingBottom2);
                    FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
                    frameLayoutParams.gravity = 80;
                    if (adType == 3) {
                        frameLayoutParams.bottomMargin = 0;
                    } else {
                        frameLayoutParams.bottomMargin = o0OOu39f.ΟΟoΟ0(65.0f);
                    }
                    frameLayoutParams.leftMargin = o0OOu39f.ΟΟoΟ0(20.0f);
                } else if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    int layoutHeight = rootViewGroup.getMeasuredHeight();
                    int paddingTop = rootViewGroup.getPaddingTop() + rootViewGroup.getPaddingBottom();
                    u3bfOu3bfu39f0.οOοΟ0(TAG,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + layoutHeight,
                            StringDecoder.decode("", "") + u3bfo0u39f0.oΟοOΟ());
                    if (adType == 3) {
                        ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = layoutHeight - paddingTop - o0OOu39f.ΟΟoΟ0(15.0f);
                    } else {
                        ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = layoutHeight - paddingTop - o0OOu39f.ΟΟoΟ0(100.0f);
                    }
                    ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = o0OOu39f.ΟΟoΟ0(20.0f);
                }
            }
        });
    }

    public static AdReportBean buildAdReport(SdkInfo sdkInfo, AdConfigBean adConfigBean) {
        if (sdkInfo != null) {
            AdReportBean reportBean = new AdReportBean();
            reportBean.setAdType(mapAdPlace(sdkInfo.getAdType()));
            reportBean.setAdId(sdkInfo.getUuAdId());
            reportBean.setAdSource(sdkInfo.getSourceInt());
            reportBean.setPlatformAdId(sdkInfo.getAdPlaceId());
            String ecpm = sdkInfo.getECPM();
            if (!TextUtils.isEmpty(ecpm)) {
                reportBean.setEcpm(ecpm);
            }
            if (sdkInfo.getRequestPlace() > 0) {
                reportBean.setAdPlacement(sdkInfo.getRequestPlace());
            } else if (adConfigBean != null && adConfigBean.getAdPlace() > 0) {
                reportBean.setAdPlacement(adConfigBean.getAdPlace());
            }
            if (sdkInfo.getGromoreBiddingType() >= 0) {
                reportBean.setBiddingType(sdkInfo.getGromoreBiddingType());
            }
            reportBean.setRequestId(sdkInfo.getRequestIdStr());
            reportBean.setDisplayMode(2);
            if (sdkInfo.getClickTimes() > 0) {
                reportBean.setClickNum(sdkInfo.getClickTimes());
            }
            if (sdkInfo.getShowStartTime() > 0) {
                reportBean.setExposureDuration(System.currentTimeMillis() - sdkInfo.getShowStartTime());
            }
            return reportBean;
        }
        return null;
    }

    public static void cacheAd(int adType, YyAd yyAd) {
        if (yyAd != null) {
            synchronized (lock) {
                adCache.put(adType, yyAd);
                adLoadTimes.put(adType, System.currentTimeMillis());
            }
        }
    }
}
