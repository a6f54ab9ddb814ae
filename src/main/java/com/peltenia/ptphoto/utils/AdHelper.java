/*
 * Loads, caches and shows ads through the YyAdManager factory, and reports each request, load,
 * show, click and close to the cn.thinkingdata.analytics call, AdStatReporter and an
 * AdReportViewModel. A loader first checks the static adCache, then the 60-second throttle in
 * requestTimes, and only then registers a listener and asks the factory for an ad. cacheAd stores
 * a ready ad, often under its id plus 10000. A show path takes the ad out with getYyAd and
 * attaches a YyAd.Callback that drives the caller's AdBannerCallback, KvCache counters and the
 * show and close reports; with nothing cached it loads and retries. All state is static and shared
 * by every caller.
 */
package com.peltenia.ptphoto.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.o0OOu39f;
import com.blankj.utilcode.util.ou39fu3bfOu39f;
import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.blankj.utilcode.util.u3bfo0u39f0;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdFactoryImpl;
import com.elvetor.ad.main.IAdBannerListener;
import com.elvetor.ad.main.IAdInteractionListener;
import com.elvetor.ad.main.IAdRewardVideoListener;
import com.elvetor.ad.main.IAdView;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyAdManager;
import com.elvetor.ad.utils.ActivityManager;
import com.elvetor.ad.utils.DensityUtil;
import com.elvetor.ad.utils.ListUtils;
import com.elvetor.ad.utils.StringUtil;
import com.elvetor.yyplat.util.DeviceInfoUtil;
import com.elvetor.yyplat.util.JsonUtil;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.app.util.FlagStore;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.app.util.SoundManager;
import com.peltenia.ptphoto.app.util.StringCache;
import com.peltenia.ptphoto.commonfunction.antifraud.AntiFraudConfig;
import com.peltenia.ptphoto.commonfunction.antifraud.AntiFraudMonitor;
import com.peltenia.ptphoto.commonfunction.antifraud.DeviceFingerprint;
import com.peltenia.ptphoto.commonfunction.antifraud.RiskControlManager;
import com.peltenia.ptphoto.commonfunction.notification.DateDiffUtil;
import com.peltenia.ptphoto.data.model.bean.AdConfigBean;
import com.peltenia.ptphoto.data.model.bean.AdReportBean;
import com.peltenia.ptphoto.data.model.bean.AdReportResponse;
import com.peltenia.ptphoto.data.model.bean.EcpmBean;
import com.peltenia.ptphoto.data.model.bean.ReportBehaviorBean;
import com.peltenia.ptphoto.ui.widget.dialog.LoadingDialog;
import com.peltenia.ptphoto.viewmodel.request.AdReportViewModel;
import com.tjym.cmsrbfq.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.peltenia.ptphoto.utils.AdStatReporter;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

import toast.core.MessageHelper;

/**
 * The app's ad facade: loads, caches and shows reward, interstitial, express and banner ads
 * through the ad library, reports each ad event, and uploads eCPM reports.
 */
public class AdHelper {


    /**
     * Decoded once when the class loads and passed as the first argument to the u3bfOu3bfu39f0 and
     * LogUtils calls throughout this class.
     */
    private static final String TAG = StringDecoder.decode("", "");

    /**
     * Loaded ads keyed by ad id, or by ad id plus 10000 for loads made with the offset flag;
     * cacheAd writes it and getCachedAd reads or removes it, each inside synchronized (lock).
     */
    private static Map<Integer, YyAd> adCache = new HashMap<>();

    /**
     * Store time of each adCache entry, kept in step with it: cacheAd writes both maps and every
     * removal in getCachedAd drops both, so the two maps hold the same keys.
     */
    private static Map<Integer, Long> adLoadTimes = new HashMap<>();

    /**
     * Last request start per throttle key; loaders set it before calling the factory, and their
     * listeners reset it to 0 on success or failure. isRecentlyShown treats a key as busy for 60
     * 000 ms after a nonzero time, e.g. set at t=1 000 000 and checked at t=1 030 000 gives 30 000
     * and a rejected load.
     */
    private static Map<Integer, Long> requestTimes = new HashMap<>();


    /**
     * Guards adCache and adLoadTimes as a pair so an ad and its timestamp are added or removed
     * together.
     */
    private static final Object lock = new Object();

    /**
     * Weak so the recorded activity can still be garbage collected; set by setCurrentActivity and
     * read by getCurrentActivity2 whenever a show call receives a null activity.
     */
    private static WeakReference<Activity> activityRef;

    /**
     * Created lazily on first use by the int-keyed reportAdEvent, by uploadAdReport and by
     * reportAd, then shared by all three.
     */
    private static AdReportViewModel reportViewModel;

    /**
     * The 7-second auto-dismiss subscription from showLoading; dismissLoading disposes it, so a
     * timer left over from an earlier dialog cannot close a later one.
     */
    private static Disposable disposable;

    /**
     * At most one loading dialog exists: showLoading dismisses any earlier one before creating a
     * new one, and dismissLoading sets this back to null.
     */
    private static LoadingDialog loadingDialog;

    private static AdReportViewModel adReportViewModel;

    /**
     * Load outcome callback: onSuccess and onFail forward to onAdLoaded with true or false by
     * default, so an implementer may override either the pair or only onAdLoaded; overriding
     * onSuccess or onFail bypasses onAdLoaded.
     */
    public interface AdLoadCallback {
        default void onSuccess() { onAdLoaded(true); }

        default void onFail(String error) { onAdLoaded(false); }

        // the form some callers implement: the outcome as one flag, and the bid price
        default void onAdLoaded(boolean success) {}

        default void onEcpmReceived(EcpmBean ecpm) {}
    }

    /**
     * Show-side callback driven by the YyAd.Callback and listeners in this class: onAdFailed when
     * no activity or ad is available, onAdClick2 on clicks, onEcpmReceived once per show in the ad
     * show paths, and onAdDismissed after the close report returns.
     */
    public interface AdBannerCallback {
        void onEcpmReceived(EcpmBean ecpm);

        void onAdFailed(String error);

        void onAdClick2();

        void onAdClosed();

        /**
         * In the show paths ecpm is the report built at dismissal and isPlayEnd tells whether
         * onEcpmReceived had already fired; the banner listener passes null and false.
         */
        void onAdDismissed(EcpmBean ecpm, boolean isPlayEnd);

        default void onAdShown() {
        }

        default void onAdComplete(EcpmBean ecpm, boolean rewarded) {
        }
    }


    /**
     * 上报广告事件：同时发送到两个统计通道，并打印日志
     */
    public static void reportAdEvent(String action, int adType, String title, String msg, String code,
            com.elvetor.ad.bean.SdkInfo sdkInfo) {
        // Defaults used when sdkInfo is null, so both reports still go out with empty strings and
        // zero ids, clicks and eCPM.
        String source = "";
        String adPlaceId = "";
        String gromoreCustomSource = "";
        String gromoreAdPlaceId = "";
        String ecpm = "";
        int uuAdId = 0;
        int clickTimes = 0;

        if (sdkInfo != null) {
            source = sdkInfo.getSource();
            adPlaceId = sdkInfo.getAdPlaceId();
            uuAdId = sdkInfo.getUuAdId();
            // The integer Gromore source can be 0 even when its string form holds a number; the
            // check below then parses the string, and only a nonzero result keeps a Gromore source
            // in the reports.
            int gromoreSource = sdkInfo.getGromoreSourceInt();
            gromoreCustomSource = sdkInfo.getGromoreSource();
            gromoreAdPlaceId = sdkInfo.getGromoreAdPlaceId();
            clickTimes = sdkInfo.getClickTimes();
            ecpm = sdkInfo.getECPM();

            // 如果 gromoreSource 是 0，尝试从字符串形式的 gromoreSource 中解析
            if (gromoreSource == 0 && !TextUtils.isEmpty(gromoreCustomSource)) {
                try {
                    // A non-numeric string leaves the value at 0, which clears the Gromore source
                    // in the branch below.
                    gromoreSource = Integer.parseInt(gromoreCustomSource);
                } catch (Exception e) {
                }
            }

            // 如果是 Gromore 模式，优先使用 GromoreCustomSource，否则使用 gromoreSource 字符串
            if (gromoreSource != 0) {
                String customSource = sdkInfo.getGromoreCustomSource();
                if (!TextUtils.isEmpty(customSource)) {
                    gromoreCustomSource = customSource;
                } else if (TextUtils.isEmpty(gromoreCustomSource)) {
                    gromoreCustomSource = "";
                }
            } else {
                // Without a nonzero Gromore source the string is blanked, so the optional Gromore
                // source entry is left out of both maps; the Gromore place id is still added when
                // non-empty.
                gromoreCustomSource = "";
            }
        }

        try {

            // An empty placement id is replaced by a decoded default before it reaches either map.
            if (TextUtils.isEmpty(adPlaceId))
                adPlaceId = StringDecoder.decode("", "");

            int ecpmInt = 0;
            if (!TextUtils.isEmpty(ecpm)) {
                // Parsed as a double and truncated, e.g. "1234.9" gives 1234; a non-numeric string
                // throws NumberFormatException and the catch at the end drops both reports.
                ecpmInt = (int) Double.parseDouble(ecpm);
            }

            JSONObject properties = new JSONObject();
            // A null source is sent as an empty string in the JSON map; statMap below receives the
            // value as it is.
            if (null != source) {
                properties.put(StringDecoder.decode("", ""), source);
            } else {
                properties.put(StringDecoder.decode("", ""), "");
            }

            if (!TextUtils.isEmpty(gromoreCustomSource)) {
                properties.put(StringDecoder.decode("", ""), gromoreCustomSource);
            }

            if (!TextUtils.isEmpty(gromoreAdPlaceId)) {
                properties.put(StringDecoder.decode("", ""), gromoreAdPlaceId);
            }

            properties.put(StringDecoder.decode("", ""), adPlaceId);
            properties.put(StringDecoder.decode("", ""), action);
            properties.put(StringDecoder.decode("", ""), getAdTypeName(adType));
            properties.put(StringDecoder.decode("", ""), uuAdId);
            properties.put(StringDecoder.decode("", ""), msg);
            properties.put(StringDecoder.decode("", ""), title);
            properties.put(StringDecoder.decode("", ""), code);
            properties.put(StringDecoder.decode("", ""), ecpmInt);
            properties.put(StringDecoder.decode("", ""), clickTimes);
            // The second eCPM figure is the truncated eCPM divided by 100 and rounded half up,
            // e.g. 1234 gives 12 and 1250 gives 13.
            properties.put(StringDecoder.decode("", ""), Math.round((float) ecpmInt / 100f));
            // The JSON map is sent first under a decoded event name; an exception here skips the
            // AdStatReporter call below as well.
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties);

            // The second channel gets the same facts as strings, with the truncated eCPM under two
            // keys and the Gromore entries only when non-empty.
            HashMap<String, String> statMap = new HashMap<>();
            statMap.put(StringDecoder.decode("", ""), source);
            statMap.put(StringDecoder.decode("", ""), adPlaceId);
            statMap.put(StringDecoder.decode("", ""), action);
            statMap.put(StringDecoder.decode("", ""), "");
            statMap.put(StringDecoder.decode("", ""), getAdTypeName(adType));
            statMap.put(StringDecoder.decode("", ""), String.valueOf(uuAdId));

            statMap.put(StringDecoder.decode("", ""), msg);
            statMap.put(StringDecoder.decode("", ""), title);
            statMap.put(StringDecoder.decode("", ""), code);

            statMap.put(StringDecoder.decode("", ""), String.valueOf(ecpmInt));
            statMap.put(StringDecoder.decode("", ""), String.valueOf(clickTimes));
            statMap.put(StringDecoder.decode("", ""), String.valueOf(Math.round((float) ecpmInt / 100f)));

            statMap.put(StringDecoder.decode("", ""), String.valueOf(ecpmInt));

            if (!TextUtils.isEmpty(gromoreCustomSource)) {
                statMap.put(StringDecoder.decode("", ""), gromoreCustomSource);
            }
            if (!TextUtils.isEmpty(gromoreAdPlaceId)) {
                statMap.put(StringDecoder.decode("", ""), gromoreAdPlaceId);
            }
            AdStatReporter.INSTANCE.report(StringDecoder.decode("", ""), statMap);

            com.blankj.utilcode.util.u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + getAdTypeName(adType));
        } catch (Exception e) {
            // Every exception inside the try block, including a bad eCPM or a JSONException, is
            // printed and swallowed, so a reporting failure does not reach the caller; only the
            // SdkInfo getters above run outside it.
            e.printStackTrace();
        }

    }


    /**
     * Shows yyAd when one is given and wires its callbacks to KvCache counters, toasts, reports
     * and the caller. With yyAd null it loads through loadAd2 with justWatch true and, on success,
     * calls itself again with the ad stored under oldBean's id plus 10000. oldBean supplies the
     * id, type and place used by most reports, while newBean goes to the load and to the place-35
     * show report. delay selects the reward toast timing, and use asks for a reward-video reload
     * after dismissal.
     */
    private static void showAd(Activity activity, AdConfigBean oldBean, AdConfigBean newBean, boolean use, String errorMsg, SpannableString content, int delay, YyAd yyAd, AdBannerCallback callback) {
        // Falls back to the activity recorded by setCurrentActivity; with neither, the caller gets
        // onAdFailed and nothing is shown or loaded.
        Activity currentActivity = activity == null ? getCurrentActivity2() : activity;
        if (currentActivity == null) {
            u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
            if (callback != null) {
                callback.onAdFailed(StringDecoder.decode("", ""));
            }
            return;
        }

        if (yyAd != null) {
            // One-element array so the anonymous callback can change it; it records that
            // onEcpmReceived already fired for this show and is later passed to reportAd as
            // isJustWatch.
            final boolean[] hasEcpmBeenReceived = {false};
            // Created before the callback so adShow can attach this status image to the top
            // activity and adDismissed can hide the same view.
            final ImageView widgetAdsGroup = new ImageView(YoYoApplication.instance.getApplicationContext());
            yyAd.addCallback(new YyAd.Callback() {
                @Override
                public void adFail(SdkInfo info, int event, long time, String error) {
                    // The KvCache flag is cleared only when a callback was passed; a show without
                    // a callback leaves it unchanged on failure.
                    if (callback != null) {
                        callback.onAdFailed(error);
                        KvCache.instance.putBoolean(StringDecoder.decode("", ""), false);
                    }
                }

                @Override
                public void adShow(SdkInfo info, int event, long time) {
                    // When the ad info reports request place 35, a new load of oldBean starts with
                    // newBean as its report config. It runs without the +10000 key, since
                    // isNeedPrivateAd is false. A show report is then filed under newBean's place.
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

                    // Adds one to a KvCache count, defaulting to 0, and pushes the user properties
                    // through setSSUserProperties; the same pattern repeats twice more below.
                    int todayAdCount = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0) + 1;
                    KvCache.instance.putInt(StringDecoder.decode("", ""), todayAdCount);
                    YoYoApplication.instance.setSSUserProperties();
                    // Reward videos (type 6) play sound 17 without looping and send behavior 46
                    // through the int-keyed reportAdEvent, with the config's id and place as
                    // strings.
                    if (oldBean.getAdType() == 6) {
                        SoundManager.INSTANCE.playSound(17, false);
                        AdHelper.reportAdEvent(46, String.valueOf(oldBean.getId()), String.valueOf(oldBean.getAdPlace()));
                    }

                    // After 500 ms the current activity is looked up again and, for reward videos,
                    // the status image is added under android.R.id.content with a 60 dp top
                    // margin; exceptions are caught inside and passed to u3bfOu3bfu39f0.ΟoΟΟo.
                    RxTimer.timer(500L).subscribe(aLong -> {
                        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + (ActivityManager.getInstance().getCurrentActivity() != null ? ActivityManager.getInstance().getCurrentActivity().getComponentName() : null));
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
                    // Built at show time, before setShowStartTime, so it carries no exposure
                    // duration; the same object goes to onEcpmReceived, the show report and
                    // KvCache.
                    AdReportBean adReportBean = AdHelper.buildAdReport(info, oldBean);
                    if (callback != null) {
                        // onAdClosed is the hook this path calls as soon as the ad appears.
                        callback.onAdClosed();
                    }

                    // delay doubles as the toast mode: a positive value other than 2 shows the
                    // reward toast now, 2 defers it to onRewardVerify, and 0 or less never shows
                    // it.
                    if (delay > 0 && delay != 2) {
                        ToastLayoutHelper.INSTANCE.showRewardToast(errorMsg, content, delay);
                    }

                    // For types 3 and 4 the show itself grants the eCPM, so onEcpmReceived fires
                    // here and another KvCache count is raised; reward videos wait for
                    // onRewardVerify, and the flag stops a second delivery.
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

                    // Type 6 tracks under one decoded event name and every other type under
                    // another, with the same id, place and SDK version map.
                    AppStatsUtil.trackEventWithParams(oldBean.getAdType() == 6 ? StringDecoder.decode("", "") : StringDecoder.decode("", ""), map);
                    // Type 1 is the show report; reportAd sends it through adShowReport and needs
                    // no callback for it.
                    AdHelper.reportAd(adReportBean, 1, null, null, false);
                    // Stored so startReportCountdown can read the last show report back out of
                    // KvCache.
                    KvCache.instance.putObject(StringDecoder.decode("", ""), adReportBean);
                    // The start time lets buildAdReport compute exposure at dismissal, e.g. a
                    // start of 10 000 ms and a dismissal at 25 000 ms reports 15 000.
                    info.setShowStartTime(System.currentTimeMillis());
                    // With isDetectBack true, handleAdPress records the matching HomePress value
                    // and a stat for places 5, 7, 8, 9, 12, 18, 19, 21 and 106.
                    AdHelper.handleAdPress(oldBean.getAdPlace(), true, false);
                    // Places 28 to 38 and 44 only track a group show event; every other place sets
                    // a KvCache flag and starts the 60-second countdown that uploads the stored
                    // report if the app goes to the background.
                    if (oldBean.getAdPlace() == 28 || oldBean.getAdPlace() == 29 || oldBean.getAdPlace() == 30 || oldBean.getAdPlace() == 31 || oldBean.getAdPlace() == 32 || oldBean.getAdPlace() == 33 || oldBean.getAdPlace() == 34 || oldBean.getAdPlace() == 35 || oldBean.getAdPlace() == 36 || oldBean.getAdPlace() == 44 || oldBean.getAdPlace() == 37 || oldBean.getAdPlace() == 38) {
                        AppStatsUtil.trackEvent(EventKeys.PLACES_28_TO_44_SHOW);
                    } else {
                        KvCache.instance.putBoolean(StringDecoder.decode("", ""), true);
                        AdHelper.startReportCountdown();
                    }

                    // Places 39 to 43 also track their own show event, independent of the branch
                    // above.
                    if (oldBean.getAdPlace() == 39 || oldBean.getAdPlace() == 40 || oldBean.getAdPlace() == 41 || oldBean.getAdPlace() == 42 || oldBean.getAdPlace() == 43) {
                        AppStatsUtil.trackEvent(EventKeys.PLACES_39_TO_43_SHOW);
                    }

                    // The Gromore source number becomes displayAdView's adType, so a value of 3
                    // picks the label layout used for type 3.
                    AdHelper.displayAdView(oldBean, info.getGromoreSourceInt());
                }

                @Override
                public void adDismissed(SdkInfo info, int event, long time) {
                    // Tracks a decoded dismissal event before anything else, whether or not a
                    // callback was passed.
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                    // Rebuilt at dismissal so the exposure duration and click count cover the
                    // whole show.
                    AdReportBean adReportBean = AdHelper.buildAdReport(info, oldBean);
                    if (widgetAdsGroup != null) {
                        widgetAdsGroup.setVisibility(View.GONE);
                    }

                    if (callback != null) {
                        // Type 2 is the close report; the caller's onAdDismissed runs only inside
                        // reportAd's listener, after adCloseReport answers with success or
                        // failure.
                        AdHelper.reportAd(adReportBean, 2, callback, adReportBean, hasEcpmBeenReceived[0]);
                        // Behavior 49 is sent for reward videos only when the eCPM was granted
                        // during this show.
                        if (oldBean.getAdType() == 6 && hasEcpmBeenReceived[0]) {
                            YoYoApplication.eventViewModelInstance.reportBehavior().setValue(new ReportBehaviorBean(49, String.valueOf(oldBean.getAdId()), String.valueOf(oldBean.getAdPlace()), ""));
                        }

                        // With the eCPM granted, handleAdPress runs in its forward mode and places
                        // 39 to 43 track a reward event.
                        if (hasEcpmBeenReceived[0]) {
                            AdHelper.handleAdPress(oldBean.getAdPlace(), false, true);
                            if (oldBean.getAdPlace() == 39 || oldBean.getAdPlace() == 40 || oldBean.getAdPlace() == 41 || oldBean.getAdPlace() == 42 || oldBean.getAdPlace() == 43) {
                                AppStatsUtil.trackEvent(EventKeys.PLACES_39_TO_43_REWARD);
                            }
                        }
                    }

                    // use starts a fresh reward-video load of oldBean through showAdWithContext,
                    // using the application context and no callback.
                    if (use) {
                        AdHelper.showAdWithContext(YoYoApplication.instance.getApplicationContext(), oldBean, null);
                    }

                    KvCache.instance.putBoolean(StringDecoder.decode("", ""), false);
                    // The KvCache eCPM total grows by the rounded eCPM/100, e.g. "2550" adds
                    // Math.round(25.5f) = 26; an empty eCPM leaves the total and the user
                    // properties unchanged.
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
                    // The caller hears about every click; the tracking below adds the SDK click
                    // count only when it is above zero.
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

                    // Clicks use the same split into two event names by type 6 as the show event.
                    AppStatsUtil.trackEventWithParams(oldBean.getAdType() == 6 ? StringDecoder.decode("", "") : StringDecoder.decode("", ""), map);
                    // Same place group (28 to 38 and 44) as the show branch, here for the click
                    // event.
                    if (oldBean.getAdPlace() == 28 || oldBean.getAdPlace() == 29 || oldBean.getAdPlace() == 30 || oldBean.getAdPlace() == 31 || oldBean.getAdPlace() == 32 || oldBean.getAdPlace() == 33 || oldBean.getAdPlace() == 34 || oldBean.getAdPlace() == 35 || oldBean.getAdPlace() == 36 || oldBean.getAdPlace() == 44 || oldBean.getAdPlace() == 37 || oldBean.getAdPlace() == 38) {
                        AppStatsUtil.trackEvent(EventKeys.PLACES_28_TO_44_CLICK);
                    }

                    KvCache.instance.putBoolean(StringDecoder.decode("", ""), false);
                }

                @Override
                public void onRewardVerify(SdkInfo info, int event, long time) {
                    // delay 2 is the mode that defers the reward toast to reward verification.
                    if (delay == 2) {
                        ToastLayoutHelper.INSTANCE.showRewardToast(errorMsg, content, delay);
                    }

                    // Delivers the eCPM once, unless adShow already did so for types 3 and 4;
                    // without a callback the flag stays false.
                    if (!hasEcpmBeenReceived[0] && callback != null) {
                        hasEcpmBeenReceived[0] = true;
                        AdReportBean adReportBean = AdHelper.buildAdReport(info, oldBean);
                        callback.onEcpmReceived(adReportBean);
                    }

                }
            });
            if (currentActivity != null) {
                try {
                    // An exception from the ad's show is caught and passed to u3bfOu3bfu39f0.ΟoΟΟo
                    // instead of reaching the caller.
                    yyAd.show(currentActivity);
                } catch (Exception e) {
                    u3bfOu3bfu39f0.ΟoΟΟo(TAG, e.toString());
                }
            }
        } else {
            // Reward videos and a fixed set of places get a loading dialog while the ad loads;
            // place 150 uses dialog style 1 and the rest style 2.
            if (oldBean.getAdType() == 6 || oldBean.getAdPlace() == 46 || oldBean.getAdPlace() == 7 || oldBean.getAdPlace() == 19 || oldBean.getAdPlace() == 22 || oldBean.getAdPlace() == 50 || oldBean.getAdPlace() == 72 || oldBean.getAdPlace() == 74 || oldBean.getAdPlace() == 8 || oldBean.getAdPlace() == 9 || oldBean.getAdPlace() == 12 || oldBean.getAdPlace() == 106 || oldBean.getAdPlace() == 18 || oldBean.getAdPlace() == 21 || oldBean.getAdPlace() == 41 || oldBean.getAdPlace() == 42 || oldBean.getAdPlace() == 13 || oldBean.getAdPlace() == 63 || oldBean.getAdPlace() == 64 || oldBean.getAdPlace() == 65 || oldBean.getAdPlace() == 66 || oldBean.getAdPlace() == 67 || oldBean.getAdPlace() == 68 || oldBean.getAdPlace() == 77 || oldBean.getAdPlace() == 73 || oldBean.getAdPlace() == 69 || oldBean.getAdPlace() == 76 || oldBean.getAdPlace() == 77 || oldBean.getAdPlace() == 150 || oldBean.getAdPlace() == 151 || oldBean.getAdPlace() == 152 || oldBean.getAdPlace() == 163 || oldBean.getAdPlace() == 167) {
                if (oldBean.getAdPlace() == 150) {
                    showLoading(currentActivity, 1);
                } else {
                    showLoading(currentActivity, 2);
                }
            }

            // Effectively final copy so the load callback can reuse the resolved activity.
            Activity capturedActivity = currentActivity;
            // justWatch true makes the type 3, 4 and 6 loaders store the ad under the id plus
            // 10000, the key read back in onSuccess; for types 3 and 4 newBean becomes the report
            // config.
            loadAd2(currentActivity, oldBean, newBean, true, new AdLoadCallback() {
                @Override
                public void onSuccess() {
                    AdHelper.dismissLoading();
                    // getYyAd removes the ad it returns, so each successful load feeds one show; a
                    // missing or expired ad fails the callback with a decoded message.
                    YyAd yyAd = AdHelper.getYyAd(oldBean.getAdId() + 10000);
                    if (yyAd != null) {
                        AdHelper.showAd(capturedActivity, oldBean, newBean, use, errorMsg, content, delay, yyAd, callback);
                    } else if (callback != null) {
                        callback.onAdFailed(StringDecoder.decode("", ""));
                    }

                }

                @Override
                public void onFail(String error) {
                    // The callback hears the failure before the dialog closes and, for reward
                    // videos, before the failure toast.
                    if (callback != null) {
                        callback.onAdFailed(error);
                    }

                    AdHelper.dismissLoading();
                    // Reward-video failures also show a custom toast: MessageHelper.setView takes
                    // the reward-failed layout and MessageHelper.show a decoded message.
                    if (oldBean.getAdType() == 6) {
                        MessageHelper.setView(R.layout.custom_center_toast_reward_failed);
                        MessageHelper.show(StringDecoder.decode("", ""));
                    }

                }
            });
        }

    }


    /**
     * 上报广告行为事件
     */
    public static void reportAdEvent(int adId, String actionType, String errorMsg) {
        // Forwards to reportBehavior with an empty fourth argument; the show paths pass a behavior
        // code such as 46 as adId.
        if (reportViewModel == null) {
            reportViewModel = new AdReportViewModel();
        }
        reportViewModel.reportBehavior(adId, actionType, errorMsg, "");
    }


    /**
     * 根据广告配置加载并展示广告
     */
    public static void showAd(Context context, AdConfigBean adConfigBean, AdLoadCallback callback) {
        // Despite the name this only loads, through loadAdByType with isCache false; nothing is
        // shown here.
        loadAdByType(context, adConfigBean, false, callback);
    }


    public static void dismissLoading() {
        // Each guard skips when nothing is pending, so repeated calls from the timer and the load
        // callbacks have no further effect.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Disposing stops the 7-second timer from calling this method again for a dialog that is
        // already gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    public static void loadAdByType(Context context, AdConfigBean adConfigBean, boolean isCache, AdLoadCallback callback) {
        if (adConfigBean != null) {
            // Type 6 loads a reward video, 3 and 4 an interaction ad, and 2 an express ad with the
            // count from u3bfo0u39f0.O0Oοο(). Any other type, or a null config, is only passed to
            // u3bfOu3bfu39f0.ΟoΟΟo, and the callback never runs.
            switch (adConfigBean.getAdType()) {
                case 6:
                    loadRewardVideo(context, adConfigBean, isCache, callback);
                    break;
                case 3:
                case 4:
                    loadAd(context, adConfigBean, isCache, callback);
                    break;
                case 2:
                    loadAd(context, adConfigBean, callback, u3bfo0u39f0.O0Oοο());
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
        // Peeks without removing, using the 30-minute window of getAdWithExpiry; an expired or
        // invalid entry is removed as a side effect of the check.
        return getAdWithExpiry(adPlace) != null;
    }


    public static void showLoading(Activity activity, int adType) {
        // A true KvCache flag suppresses this one dialog and is reset to false, so the next call
        // shows it.
        if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
            KvCache.instance.putBoolean(StringDecoder.decode("", ""), false);
        } else {
            dismissLoading();
            // adType only chooses the dialog style; the show paths pass 1 or 2.
            loadingDialog = new LoadingDialog(activity, R.layout.custom_center_toast_reward_loading, adType);
            loadingDialog.show();
            // The dialog closes itself after 7 000 ms if the load callback has not closed it
            // first.
            disposable = RxTimer.timer(7000L).subscribe(ignoredValue -> dismissLoading());
        }
    }


    /**
     * 延迟后将广告视图添加到当前页面并调整其位置
     */
    public static void displayAdView(AdConfigBean adConfigBean, int adType) {
        // The lookup runs inside the 500 ms timer, so it sees whatever activity is current by then
        // rather than at the call.
        RxTimer.timer(500L).subscribe(ignoredValue -> {
            // A zero or missing KvCache int turns the label off entirely.
            boolean showAd = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0) != 0;
            if (!showAd) {
                u3bfOu3bfu39f0.οOοΟ0(TAG, StringDecoder.decode("", ""));
                return;
            }
            if (UserTraceUtils.INSTANCE.getUserTraceBean() == null) {
                u3bfOu3bfu39f0.οOοΟ0(TAG, StringDecoder.decode("", ""));
            }
            u3bfOu3bfu39f0.οOοΟ0(TAG, StringDecoder.decode("", ""));
            // The label is built before the activity checks, so it is discarded when no suitable
            // activity is found.
            View createLabelView = createLabelView(adType);
            boolean isFullScreen = adConfigBean.getFullScreen() == 1;
            u3bfOu3bfu39f0.οOοΟ0(TAG, StringDecoder.decode("", "") + isFullScreen);

            // With no current activity the task ends; nothing is retried.
            Activity topActivity = ActivityManager.getInstance().getCurrentActivity();
            if (topActivity == null) {
                u3bfOu3bfu39f0.oOΟoo(TAG, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return;
            }

            u3bfOu3bfu39f0.oOΟoo(TAG, StringDecoder.decode("", ""), StringDecoder.decode("", "") + topActivity.getClass().getSimpleName());

            // The label goes only on an activity whose toString contains a decoded marker, or on
            // one that ActivityManager.isAdPage accepts by class name; other screens get nothing.
            if (topActivity.toString().contains(StringDecoder.decode("", "")) || ActivityManager.getInstance().isAdPage(topActivity.getClass().getName())) {
                View decorView = topActivity.getWindow().getDecorView();
                // Prefers the window's decor view and falls back to the content view when the
                // decor view is not a ViewGroup.
                ViewGroup rootViewGroup = (decorView instanceof ViewGroup) ? (ViewGroup) decorView : (ViewGroup) topActivity.findViewById(android.R.id.content);

                if (rootViewGroup != null) {
                    topActivity.getWindow().getContainer();
                    // -2 is WRAP_CONTENT for width and height; addView lets the parent assign the
                    // layout params type examined below.
                    rootViewGroup.addView(createLabelView, -2, -2);
                    u3bfOu3bfu39f0.oOΟoo(TAG, StringDecoder.decode("", ""));
                }

                // With rootViewGroup null the label was never added, getLayoutParams is null, and
                // neither branch runs.
                ViewGroup.LayoutParams layoutParams = createLabelView.getLayoutParams();
                if (layoutParams instanceof FrameLayout.LayoutParams) {
                    int paddingBottom = createLabelView.getPaddingBottom();
                    int paddingBottom2 = rootViewGroup.getPaddingBottom();
                    u3bfOu3bfu39f0.οOοΟ0(TAG,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + paddingBottom,
                            StringDecoder.decode("", "") + paddingBottom2);
                    FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
                    // Gravity 80 is Gravity.BOTTOM; adType 3 gets a zero bottom margin, others the
                    // value o0OOu39f.ΟΟoΟ0 returns for 65.0f, and both get a left margin from
                    // 20.0f.
                    frameLayoutParams.gravity = 80;
                    if (adType == 3) {
                        frameLayoutParams.bottomMargin = 0;
                    } else {
                        frameLayoutParams.bottomMargin = o0OOu39f.ΟΟoΟ0(65.0f);
                    }
                    frameLayoutParams.leftMargin = o0OOu39f.ΟΟoΟ0(20.0f);
                } else if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    // Other margin params position the label with a top margin: measured height
                    // minus top and bottom padding minus the converted 15 (adType 3) or 100. For
                    // example, height 2000, no padding and a converted 100 of 300 give 1700.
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
        // Copies the SDK fields into an AdReportBean for the show and close reports; a null
        // sdkInfo gives null, which reportAd then rejects.
        if (sdkInfo != null) {
            AdReportBean reportBean = new AdReportBean();
            // The SDK ad type is renumbered by mapAdPlace, e.g. 3 becomes 5 and 4 becomes 3.
            reportBean.setAdType(mapAdPlace(sdkInfo.getAdType()));
            reportBean.setAdId(sdkInfo.getUuAdId());
            reportBean.setAdSource(sdkInfo.getSourceInt());
            reportBean.setPlatformAdId(sdkInfo.getAdPlaceId());
            // An empty eCPM leaves the bean's eCPM unset rather than blank.
            String ecpm = sdkInfo.getECPM();
            if (!TextUtils.isEmpty(ecpm)) {
                reportBean.setEcpm(ecpm);
            }
            // Placement prefers the SDK's request place and falls back to the config's place; if
            // both are 0 or less it stays unset.
            if (sdkInfo.getRequestPlace() > 0) {
                reportBean.setAdPlacement(sdkInfo.getRequestPlace());
            } else if (adConfigBean != null && adConfigBean.getAdPlace() > 0) {
                reportBean.setAdPlacement(adConfigBean.getAdPlace());
            }
            // A bidding type of 0 is kept; only negative values leave it unset.
            if (sdkInfo.getGromoreBiddingType() >= 0) {
                reportBean.setBiddingType(sdkInfo.getGromoreBiddingType());
            }
            reportBean.setRequestId(sdkInfo.getRequestIdStr());
            // Display mode is 2 for every report built here.
            reportBean.setDisplayMode(2);
            // Click count is set only after at least one click.
            if (sdkInfo.getClickTimes() > 0) {
                reportBean.setClickNum(sdkInfo.getClickTimes());
            }
            // Exposure is set only after a show callback stamped the start time, so reports built
            // at show time carry none.
            if (sdkInfo.getShowStartTime() > 0) {
                reportBean.setExposureDuration(System.currentTimeMillis() - sdkInfo.getShowStartTime());
            }
            return reportBean;
        }
        return null;
    }


    public static void cacheAd(int adType, YyAd yyAd) {
        // A null ad is ignored; a second ad for the same key replaces the first and restarts the
        // 30-minute age.
        if (yyAd != null) {
            synchronized (lock) {
                adCache.put(adType, yyAd);
                adLoadTimes.put(adType, System.currentTimeMillis());
            }
        }
    }


    /**
     * 加载奖励视频
     *
     * @param adRepeat 为 true 时缓存键为广告ID加 10000
     */
    private static void loadRewardVideo(Context context, AdConfigBean adConfigBean, boolean adRepeat,
                                        AdLoadCallback callback) {
        // hasCachedAd checks the plain id, while banner, which may carry the offset, is used for
        // the throttle and for caching.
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
        // With adRepeat the throttle and cache key is the id plus 10000, e.g. 123 becomes 10123,
        // so repeat loads and normal loads of one id are throttled separately.
        int banner = adConfigBean.getAdId() + (adRepeat ? 10000 : 0);
        // A request under the same key within the last 60 seconds fails at once with a decoded
        // message, without reaching the factory.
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
        // Marks the request in flight; both adSuccess and adFail reset it to 0 so a retry is not
        // throttled.
        requestTimes.put(banner, System.currentTimeMillis());
        // The factory is configured on each call, with user id, listener and custom data all set
        // before getRewardVideo.
        AdFactoryImpl adFactory = YyAdManager.getAdFactory(context);

        // The user id is read from a decoded KvCache key with an empty default.
        String uuid = KvCache.instance.getString(StringDecoder.decode("", ""), "");
        adFactory.setUserId(uuid);
        adFactory.setAdRewardVideoListener(new IAdRewardVideoListener() {
            @Override
            public void startRequestAd(int source, SdkInfo adInfo, int accountId) {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + accountId);
                // This listener posts behaviors 43 request, 44 success, 45 failure, 47 click, 48
                // close and 49 reward; 46 comes from the show callbacks.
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
                // Clearing the request time before caching lets a follow-up load for this key go
                // ahead at once.
                requestTimes.put(banner, 0L);
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + yyAd);
                // Stored under banner, the key the show retries read when adRepeat was true.
                cacheAd(banner, yyAd);
                if (callback != null) {
                    callback.onSuccess();
                }
                // Behavior 44 is posted after the callback, so a callback that shows the ad at
                // once runs before this behavior is posted.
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
                // Reset to 0 on failure as well, so the failed key can be requested again straight
                // away.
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
                // Every click reaches checkRepeatedClick with type 6, even the clicks after the
                // first that are not reported below.
                AntiFraudMonitor.getInstance().checkRepeatedClick(6, adInfo);
                YoYoApplication.eventViewModelInstance.getReportBehaviorLiveData().setValue(
                        new ReportBehaviorBean(47,
                                String.valueOf(adConfigBean.getAdId()), String.valueOf(adConfigBean.getAdPlace()), ""));
                // Only the first click after each show is reported; adShow sets the flag, and the
                // first click or adClose clears it.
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
                // Each show passes this config to AdConfigManager.recordDailyDisplay.
                AdConfigManager.getInstance().recordDailyDisplay(adConfigBean);
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                // On show, recordAdClick receives type 6 and the ad info.
                AntiFraudMonitor.getInstance().recordAdClick(6, adInfo);
                adClick[0] = true;
                KvCache instance = KvCache.instance;

                // 展示次数加一
                String key = StringDecoder.decode("", "");
                // Adds one to a KvCache display count, defaulting to 0.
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
                // The Gromore source number picks the label layout in displayAdView.
                displayAdView(adConfigBean, adInfo.getGromoreSourceInt());
            }


            @Override
            public void adClose(SdkInfo adInfo, int accountId) {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                // Closing passes type 6 and the ad info to onAdIgnored.
                AntiFraudMonitor.getInstance().onAdIgnored(6, adInfo);
                adClick[0] = false;
                // 展示次数为 3 的倍数时重新拉取广告配置
                int i = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0);
                // 0 also passes the modulo test, so with no count stored the config is fetched
                // too; counts 3, 6 and 9 refetch and 4 does not. The refresh needs a non-null
                // context.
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
        // The request time also goes to AdConfigManager before the factory call.
        AdConfigManager.getInstance().recordRequestTime(adConfigBean);
        // Custom data starts from buildCommonParams and adds this config's type, place and id as
        // strings, plus one fixed decoded entry.
        Map<String, String> map = buildCommonParams();
        map.put(StringDecoder.decode("", ""), String.valueOf(adConfigBean.getAdType()));
        map.put(StringDecoder.decode("", ""), String.valueOf(adConfigBean.getAdPlace()));
        map.put(StringDecoder.decode("", ""), String.valueOf(adConfigBean.getAdId()));
        map.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        adFactory.setCustomData(map);
        // The id fills both id arguments, followed by two empty strings and 5.
        adFactory.getRewardVideo(adId, adId, "", "", 5);
    }


    /**
     * Tracks a per-place stat for places 5, 7, 8, 9, 12, 18, 19, 21 and 106, with the place passed
     * as adType. isDetectForward wins over isDetectBack, and only the back case also sets a
     * HomePress value on the application; other places do nothing. The show paths pass (false,
     * false) before showing, (true, false) on show and (false, true) after a granted eCPM.
     */
    private static void handleAdPress(int adType, boolean isDetectBack, boolean isDetectForward) {
        switch (adType) {
            case 21:
                if (isDetectForward) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                } else if (isDetectBack) {
                    YoYoApplication.instance.setHomePress(HomePress.ad_lucky_yuanbao);
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                } else {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                }
                break;
            case 7:
                if (isDetectForward) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                } else if (isDetectBack) {
                    YoYoApplication.instance.setHomePress(HomePress.ad_task_pick_up);
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                } else {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                }
                break;
            case 8:
                if (isDetectForward) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                } else if (isDetectBack) {
                    YoYoApplication.instance.setHomePress(HomePress.ad_resurrection);
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                } else {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                }
                break;
            case 9:
                if (isDetectForward) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                } else if (isDetectBack) {
                    YoYoApplication.instance.setHomePress(HomePress.ad_level_double);
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                } else {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                }
                break;
            case 12:
                if (isDetectForward) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                } else if (isDetectBack) {
                    YoYoApplication.instance.setHomePress(HomePress.ad_new_user_extract);
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                } else {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                }
                break;
            case 5:
                if (isDetectForward) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                } else if (isDetectBack) {
                    YoYoApplication.instance.setHomePress(HomePress.ad_level_interval);
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                } else {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                }
                break;
            case 19:
                if (isDetectForward) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                } else if (isDetectBack) {
                    YoYoApplication.instance.setHomePress(HomePress.ad_short_video_red_packet);
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                } else {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                }
                break;
            //微信福利
            case 18:
                if (isDetectForward) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                } else if (isDetectBack) {
                    YoYoApplication.instance.setHomePress(HomePress.ad_wechat_welfare);
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                } else {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                }
                break;
            case 106:
                if (isDetectForward) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                } else if (isDetectBack) {
                    YoYoApplication.instance.setHomePress(HomePress.ad_check_in);
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                } else {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                }
                break;
        }
    }


    /**
     * Uploads the last stored show report once if the app goes to the background within 60 seconds
     * of the show, sending the elapsed whole seconds with it; with no stored report nothing
     * starts.
     */
    public static void startReportCountdown() {
        // Clears a KvCache flag before the stored report is read.
        KvCache.instance.putBoolean(StringDecoder.decode("", ""), false);
        AdReportBean adReportBean = KvCache.instance.getObject(StringDecoder.decode("", ""), AdReportBean.class);
        if (adReportBean != null) {
            // Countdown of 60 000 ms with a tick every 1 000 ms; only the tick does any work.
            CountDownTimerSupport countDownTimer = new CountDownTimerSupport(60 * 1000, 1000);
            countDownTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks while the app is in the foreground do nothing.
                    if (YoYoApplication.instance.isBackground()) {
                        // Uploads only while this KvCache flag is false; the next line sets a flag
                        // to true before the upload.
                        if (!KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                            KvCache.instance.putBoolean(StringDecoder.decode("", ""), true);
                            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + (60 * 1000 - millisUntilFinished));
                            // Elapsed seconds are 60 000 minus the remaining millis, divided by 1
                            // 000; e.g. 42 300 ms remaining gives 17 700 ms and an upload of 17.
                            uploadAdReport((60 * 1000 - millisUntilFinished) / 1000, adReportBean);
                            countDownTimer.ΟoΟΟo();
                            countDownTimer.oοΟoO();
                            onFinish();
                        }
                    }
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onCancel() {

                }
            });
            countDownTimer.οο0Oo();
        }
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

        // adId stays the plain id for the cache check, the tracked events and the factory call;
        // only realAdId carries the offset.
        int adId = adConfig.getAdId();
        int realAdId = isNeedPrivateAd ? adId + 10000 : adId;


        com.blankj.utilcode.util.u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + adId);

        //判断是否存在缓存广告，存在直接获取
        boolean hasCachedAd = hasCachedAd(adId);
        // An existing plain-id entry counts as loaded, even when this load would store its own ad
        // under the offset key.
        if (hasCachedAd) {
            com.blankj.utilcode.util.u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
            if (loadAdCallback != null) {
                loadAdCallback.onSuccess();
            }
            return;
        }

        // Throttled by realAdId, so a load with the offset and a load without it can be in flight
        // for the same id at once.
        if (isRecentlyShown(realAdId)) {
            com.blankj.utilcode.util.u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
            if (loadAdCallback != null) {
                loadAdCallback.onFail(StringDecoder.decode("", ""));
            }
            return;
        }

        final boolean[] adShowTag = {true};//用于判断广告是否展示，防止广告点击数据重复上报


        // Captured once for the tracked events; the reports read adConfig or privateAdConfig
        // instead.
        int adPlace = adConfig.getAdPlace();//广告位置

        // Set before the factory call; adReady and adFail reset it to 0.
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
                // Both interaction listeners post behaviors 50 request, 51 ready, 52 failure, 53
                // show, 54 click and 55 dismiss.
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
                // A report failure at request start is printed and does not stop the request.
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
                // Stored under realAdId, the key the nine-argument showAd reads with getYyAd(adId
                // + 10000) after a load with the offset.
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
                // The success flag travels as the string form of true.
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

                // The ready report uses the int-code reportAdEvent overload and passes the
                // listener's adType in its code field.
                AdHelper.reportAdEvent(StringDecoder.decode("", ""), adConfig.getAdPlace(),
                        StringDecoder.decode("", ""), "", "",
                        adType, sdkInfo);

            }

            @Override
            public void adShow(SdkInfo sdkInfo, int type) {
                //广告展示
                com.blankj.utilcode.util.u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                AdConfigManager.getInstance().recordDailyDisplay(adConfig);//记录广告展示
                // Without a context the anti-fraud record and behavior 53 are skipped, though the
                // report and the label below still run.
                if (context != null) {
                    AntiFraudMonitor.getInstance().recordAdClick(adConfig.getAdType(), sdkInfo);
                    YoYoApplication.eventViewModelInstance.getBehaviorLiveData().setValue(new ReportBehaviorBean(53, String.valueOf(adConfig.getAdId()),
                            String.valueOf(adConfig.getAdPlace()), ""));
                }

                // Arms the one-click report for this show.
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
                // Show, click, dismiss and failure reports use privateAdConfig's place, while the
                // request and ready reports and the label use adConfig.
                AdHelper.reportAdEvent2(StringDecoder.decode("", ""), privateAdConfig.getAdPlace(),
                        "", "", "", sdkInfo);

                //展示广告
                displayAdView(adConfig, sdkInfo.getGromoreSourceInt());


            }

            @Override
            public void adClick(SdkInfo sdkInfo, int type) {
                //广告点击
                com.blankj.utilcode.util.u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                // Every click goes to checkRepeatedClick; only the first after a show is reported.
                AntiFraudMonitor.getInstance().checkRepeatedClick(adConfig.getAdType(), sdkInfo);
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

                // Dismissal passes the config type to onAdIgnored and clears the click flag, so a
                // click after closing is not reported.
                AntiFraudMonitor.getInstance().onAdIgnored(adConfig.getAdType(), sdkInfo);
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
                // The callback hears the failure before any tracking or reporting.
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
                // Failure tracking adds the SDK name when present, the string form of false and
                // the message.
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


                // The failure is reported under privateAdConfig's place, with the message in the
                // extra-args field and the listener's adType as the code.
                reportAdEvent(StringDecoder.decode("", ""), privateAdConfig.getAdPlace(), StringDecoder.decode("", ""), "", msg,
                        adType, sdkInfo);


            }
        });



        // The request time goes to AdConfigManager and a request event is tracked before the
        // factory call.
        AdConfigManager.getInstance().recordRequestTime(adConfig);//记录请求时间
        Map<String, String> properties = new HashMap<>();
        properties.put(StringDecoder.decode("", ""), String.valueOf(adId));//广告 ID
        properties.put(StringDecoder.decode("", ""), String.valueOf(adPlace));//广告位置类型
        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), properties);


        // Type 4 asks the factory through getInteraction2 and every other type through
        // getInteraction, each with the plain id twice and the config's place.
        if (adConfig.getAdType() == 4) {
            adFactory.getInteraction2(adId, adId, adConfig.getAdPlace());
        } else {
            adFactory.getInteraction(adId, adId, adConfig.getAdPlace());
        }
    }


    /**
     * 上报自定义广告统计事件
     *
     * @param eventType 事件类型
     * @param adPlace   广告位置类型
     * @param sdkInfo   SDK 信息，包含渠道、广告位ID等，可为空
     */
    public static void reportAdEvent(String eventType, int adPlace, SdkInfo sdkInfo) throws Exception {
        // Request variant with the (String, int, SdkInfo) shape: the same source normalisation as
        // the six-argument overload, with no eCPM, messages or codes. Its map goes to
        // AdStatReporter.reportEvent instead of report.
        String source;
        String placeId;
        int adId;
        String gromoreSourceStr;
        String gromorePlaceId;

        if (sdkInfo != null) {
            // 基础渠道信息
            source = sdkInfo.getSource();

            // 广告位ID
            placeId = sdkInfo.getAdPlaceId();

            // 广告ID
            adId = sdkInfo.getUuAdId();

            // GroMore 平台渠道信息
            int gromoreSource = sdkInfo.getGromoreSourceInt();
            gromoreSourceStr = sdkInfo.getGromoreSource();
            gromorePlaceId = sdkInfo.getGromoreAdPlaceId();

            // 如果 gromoreSource 为 0，尝试使用字符串值解析
            if (gromoreSource == 0 && !TextUtils.isEmpty(gromoreSourceStr)) {
                try {
                    gromoreSource = Integer.parseInt(gromoreSourceStr);
                } catch (Exception e) {
                    // 解析失败，保持为 0
                }
            }

            if (gromoreSource != 0) {
                // 自定义渠道不为空时优先使用自定义渠道
                String gromoreCustomSource = sdkInfo.getGromoreCustomSource();
                if (!TextUtils.isEmpty(gromoreCustomSource)) {
                    gromoreSourceStr = gromoreCustomSource;
                } else if (TextUtils.isEmpty(gromoreSourceStr)) {
                    gromoreSourceStr = "";
                }
            } else {
                // 没有 GroMore 渠道信息
                gromoreSourceStr = "";
            }
        } else {
            // sdkInfo 为空，设置默认值
            source = "";
            placeId = "";
            gromoreSourceStr = "";
            gromorePlaceId = "";
            adId = 0;
        }

        // 如果 placeId 为空，使用默认值
        if (TextUtils.isEmpty(placeId)) {
            placeId = StringDecoder.decode("", "");
        }

        try {
            // Failures in this block are caught below; only the SdkInfo getters above run outside
            // the try.
            JSONObject properties = new JSONObject();
            if (source != null) {
                properties.put(StringDecoder.decode("", ""), source);
            } else {
                properties.put(StringDecoder.decode("", ""), "");
            }

            // 添加 GroMore 平台渠道信息
            if (!TextUtils.isEmpty(gromoreSourceStr)) {
                properties.put(StringDecoder.decode("", ""), gromoreSourceStr);
            }
            if (!TextUtils.isEmpty(gromorePlaceId)) {
                properties.put(StringDecoder.decode("", ""), gromorePlaceId);
            }

            // 添加其他事件属性
            properties.put(StringDecoder.decode("", ""), placeId);
            properties.put(StringDecoder.decode("", ""), eventType);
            properties.put(StringDecoder.decode("", ""), getAdTypeName(adPlace));
            properties.put(StringDecoder.decode("", ""), adId);
            // The JSON map goes to the cn.thinkingdata.analytics call under a decoded event name
            // before the string map is built.
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("",
                    ""), properties);

            // Unlike the other overloads, the string map has no eCPM, click or message entries.
            HashMap<String, String> adEventMap = new HashMap<>();

            // 基础渠道信息
            adEventMap.put(StringDecoder.decode("", ""), source);

            // 广告位ID
            adEventMap.put(StringDecoder.decode("", ""), placeId);

            // 事件类型
            adEventMap.put(StringDecoder.decode("", ""), eventType);

            // 事件值（留空）
            adEventMap.put(StringDecoder.decode("", ""), "");

            // 广告位类型
            adEventMap.put(StringDecoder.decode("", ""), getAdTypeName(adPlace));

            // 广告ID
            adEventMap.put(StringDecoder.decode("", ""), String.valueOf(adId));

            // 添加 GroMore 平台渠道信息
            if (!TextUtils.isEmpty(gromoreSourceStr)) {
                adEventMap.put(StringDecoder.decode("", ""), gromoreSourceStr);
            }
            if (!TextUtils.isEmpty(gromorePlaceId)) {
                adEventMap.put(StringDecoder.decode("", ""), gromorePlaceId);
            }

            AdStatReporter.INSTANCE.reportEvent(StringDecoder.decode("", ""), adEventMap);
            com.blankj.utilcode.util.u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + getAdTypeName(adPlace));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 处理广告展示事件
     *
     * @param activity         调用方的 Activity 实例，为空时使用记录的 Activity
     * @param curAdCfgBean     广告的配置信息，不能为空
     * @param nextAdCfgBean    下一个广告配置
     * @param isCache          是否使用缓存
     * @param titleTxt         标题文案
     * @param contentTxt       内容文案
     * @param valuePoint       数值
     * @param adBannerCallback 业务回调，可为空
     */
    private static void showAd(Activity activity, AdConfigBean curAdCfgBean, AdConfigBean nextAdCfgBean, boolean isCache,
                              String titleTxt, SpannableString contentTxt, int valuePoint,
                              AdBannerCallback adBannerCallback) {
        // The eight-argument showAd resolves the activity and takes the plain-id ad from the
        // cache. It then hands everything to the nine-argument showAd, which loads and retries
        // when the ad is null.
        int adId = curAdCfgBean.getAdId();

        com.blankj.utilcode.util.u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + adId + StringDecoder.decode("", "") + activity);

        // 如果传入的 activity 为空，尝试使用记录的 Activity
        if (activity == null) {
            // A null activity falls back to the one recorded by setCurrentActivity.
            activity = getCurrentActivity2();
        }

        // 如果 activity 仍然无效，记录日志并返回
        if (activity == null) {
            com.blankj.utilcode.util.u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
            if (adBannerCallback != null) {
                adBannerCallback.onAdFailed(StringDecoder.decode("", ""));
            }
            return;
        }

        // 创建 YyAd 实例
        YyAd yyAd = getYyAd(adId);

        // The pre-show stat for the place is tracked even when no ad is cached and a load follows.
        handleAdPress(curAdCfgBean.getAdPlace(), false, false);

        // 调用带 YyAd 参数的方法
        showAd(activity, curAdCfgBean, nextAdCfgBean, isCache, titleTxt, contentTxt, valuePoint, yyAd, adBannerCallback);
    }


    /**
     * 获取记录的 Activity
     *
     * @return 记录的 Activity，如果已回收或正在结束返回 null
     */
    private static Activity getCurrentActivity2() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            // A finishing activity is treated like a collected one, so no show starts on a closing
            // screen.
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }


    public static void setCurrentActivity(Activity activity) {
        // Each call replaces the reference; passing null makes later lookups return null.
        activityRef = new WeakReference<>(activity);
    }


    /**
     * Show path for the seven-argument showAd, shaped like the nine-argument one but with one
     * config for every report. nextAd is shown with the callback wiring below, and a reward-video
     * show sets FlagStore flag 17 where the other path plays a sound. With nextAd null it loads
     * through loadAdByType with isCache true and retries with the ad stored under the id plus
     * 10000.
     */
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
            // Records that onEcpmReceived already fired for this show; at dismissal it is passed
            // to reportAd as isJustWatch.
            boolean[] isRewarded = {false};
            // Created up front so adShow can attach it and adDismissed can hide the same view.
            ImageView imgsssss = new ImageView(YoYoApplication.instance.getApplicationContext());
            nextAd.addCallback(new YyAd.Callback() {
                @Override
                public void adShow(SdkInfo sdkInfo, int sdkTag, long playScene) {
                    // Adds one to a KvCache count and pushes the user properties; two more counts
                    // follow below.
                    int times = KvCache.INSTANCE.getIntWithDefault(StringDecoder.decode("", ""), 0);
                    KvCache.INSTANCE.putInt(StringDecoder.decode("", ""), ++times);
                    YoYoApplication.instance.setSSUserProperties();
                    if (adConfigBean.getAdType() == 6) {
                        // Reward videos set FlagStore flag 17 to false and send behavior 46 with
                        // the config's id and place.
                        FlagStore.INSTANCE.setFlag(17, false);
                        AdHelper.reportAdEvent(46, String.valueOf(adConfigBean.getId()), String.valueOf(adConfigBean.getAdPlace()));
                    }
                    // After 500 ms, reward videos get the status image under the top activity's
                    // android.R.id.content with a 60 dp top margin.
                    RxTimer.timer(500L).subscribe(aLong -> {
                        LogUtils.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + (ActivityManager.getInstance().getCurrentActivity() != null ? ActivityManager.getInstance().getCurrentActivity().getComponentName() : null));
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

                    // Built before setShowStartTime, so this show-time report has no exposure
                    // duration.
                    AdReportBean adReportBean = AdHelper.buildAdReport(sdkInfo, adConfigBean);
                    if (oappRewardCall != null) {
                        oappRewardCall.onAdClosed();
                    }
                    // finalGiveRewardNum sets the toast timing: positive and not 2 shows it now, 2
                    // defers it to onRewardVerify, and 0 or less never shows it.
                    if (finalGiveRewardNum > 0 && finalGiveRewardNum != 2) {
                        ToastLayoutHelper.INSTANCE.showRewardToast(finalRewardDescription, spannableString, finalGiveRewardNum);
                    }
                    //激励广告显示出来也算是获得奖励了，从0开始
                    if (!isRewarded[0]) {
                        // Types 3 and 4 grant the eCPM on show; type 6 waits for onRewardVerify.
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
                    // Reward videos and other types track under two decoded event names with the
                    // same map.
                    if (adConfigBean.getAdType() == 6) {
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), mapCall);
                    } else {
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), mapCall);
                    }

                    // Show report through adShowReport; a successful response can carry risk
                    // punish records for RiskControlManager.
                    AdHelper.reportAd(adReportBean, 1, null, null, false);
                    // Stored for startReportCountdown, which reads it back from KvCache.
                    KvCache.INSTANCE.putObject(StringDecoder.decode("", ""), adReportBean);
                    // Stamps the start so the dismissal report can carry the exposure time.
                    sdkInfo.setShowStartTime(System.currentTimeMillis());
                    AdHelper.handleAdPress(adConfigBean.getAdPlace(), true, false);
                    // Places 28 to 38 and 44 only track REWARD_AD_SHOW; every other place sets a
                    // KvCache flag and starts the background-upload countdown.
                    if (adConfigBean.getAdPlace() == 28 || adConfigBean.getAdPlace() == 29 || adConfigBean.getAdPlace() == 30 || adConfigBean.getAdPlace() == 31 || adConfigBean.getAdPlace() == 32 || adConfigBean.getAdPlace() == 33 || adConfigBean.getAdPlace() == 34 || adConfigBean.getAdPlace() == 35 || adConfigBean.getAdPlace() == 36 || adConfigBean.getAdPlace() == 44 || adConfigBean.getAdPlace() == 37 || adConfigBean.getAdPlace() == 38) {
                        AppStatsUtil.trackEvent(EventKeys.REWARD_AD_SHOW);
                    } else {
                        KvCache.INSTANCE.putBoolean(StringDecoder.decode("", ""), true);
                        AdHelper.startReportCountdown();
                    }
                    // Places 39 to 43 also track TASK_REWARD_AD_SHOW, independent of the branch
                    // above.
                    if (adConfigBean.getAdPlace() == 39 || adConfigBean.getAdPlace() == 40 || adConfigBean.getAdPlace() == 41 || adConfigBean.getAdPlace() == 42 || adConfigBean.getAdPlace() == 43) {
                        AppStatsUtil.trackEvent(EventKeys.TASK_REWARD_AD_SHOW);
                    }
                }

                @Override
                public void adFail(SdkInfo sdkInfo, int sdkTag, long playScene, String msg) {
                    // The KvCache flag is cleared only when a callback was passed.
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
                        // The click count is added only when at least one click was recorded.
                        if (sdkInfo.getClickTimes() > 0) {
                            mapCall.put(StringDecoder.decode("", ""), String.valueOf(sdkInfo.getClickTimes()));
                        }
                    }
                    if (adConfigBean.getAdType() == 6) {
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), mapCall);
                    } else {
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), mapCall);
                    }
                    // Same place group as the show branch, here for REWARD_AD_CLICK.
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
                    // A decoded dismissal event is tracked first, with or without a callback.
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                    // Rebuilt at dismissal so exposure time and click count cover the whole show.
                    AdReportBean adReportBean = AdHelper.buildAdReport(sdkInfo, adConfigBean);
                    if (imgsssss != null) {
                        imgsssss.setVisibility(View.GONE);
                    }
                    if (oappRewardCall != null) {

                        // onAdDismissed reaches the caller only through reportAd's listener, after
                        // the close report returns with success or failure.
                        AdHelper.reportAd(adReportBean, 2, oappRewardCall, adReportBean, isRewarded[0]);
                        if (adConfigBean.getAdType() == 6 && isRewarded[0]) {
                            YoYoApplication.eventViewModelInstance.getReportBehaviorEvent().setValue(new ReportBehaviorBean(49, String.valueOf(adConfigBean.getAdId()), String.valueOf(adConfigBean.getAdPlace()), ""));
                        }
                        // With the eCPM granted, handleAdPress runs in its forward mode and places
                        // 39 to 43 track TASK_REWARD_AD_COMPLETE.
                        if (isRewarded[0]) {
                            AdHelper.handleAdPress(adConfigBean.getAdPlace(), false, true);
                            if (adConfigBean.getAdPlace() == 39 || adConfigBean.getAdPlace() == 40 || adConfigBean.getAdPlace() == 41 || adConfigBean.getAdPlace() == 42 || adConfigBean.getAdPlace() == 43) {
                                //埋点 看完激励视频广告数量
                                AppStatsUtil.trackEvent(EventKeys.TASK_REWARD_AD_COMPLETE);
                            }
                        }
                    }
                    // isPlaceIdSame starts a fresh reward-video load of the same config once this
                    // one closes.
                    if (isPlaceIdSame) {
                        AdHelper.showAdWithContext(YoYoApplication.instance.getApplicationContext(), adConfigBean, null);
                    }
                    KvCache.INSTANCE.putBoolean(StringDecoder.decode("", ""), false);
                    Double allEcpm = KvCache.INSTANCE.getDoubleWithDefault(StringDecoder.decode("", ""), 0.0);
                    if (sdkInfo.getECPM() != null && !TextUtils.isEmpty(sdkInfo.getECPM())) {
                        int adEcpm = (int) Double.parseDouble(sdkInfo.getECPM());
                        // allEcpm grows by the rounded eCPM/100, e.g. "870" adds Math.round(8.7f)
                        // = 9.
                        allEcpm += Math.round(adEcpm / 100.0F);
                        KvCache.INSTANCE.putObject(StringDecoder.decode("", ""), allEcpm);
                        //上传用户属性
                        YoYoApplication.instance.setSSUserProperties();
                    }


                }

                @Override
                public void onRewardVerify(SdkInfo sdkInfo, int i, long l) {
                    // 2 is the mode that shows the reward toast at verification.
                    if (finalGiveRewardNum == 2) {
                        ToastLayoutHelper.INSTANCE.showRewardToast(finalRewardDescription, spannableString, finalGiveRewardNum);
                    }
                    //激励广告显示出来也算是获得奖励了，从0开始
                    if (!isRewarded[0]) {
                        // The eCPM is delivered at most once per show; with no callback the flag
                        // stays false.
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
                    // Exceptions from the ad's show are caught and passed to LogUtils.ΟoΟΟo.
                    nextAd.show(activity);
                } catch (Exception e) {
                    LogUtils.ΟoΟΟo(TAG, e.toString());
                }
            }
        } else {
            // Reward videos and the listed places get loading dialog style 1 while loading; both
            // branches pass 1.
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
            // isCache true makes the type 3, 4 and 6 loaders store the ad under the id plus 10000,
            // the key read back in onSuccess.
            loadAdByType(activity, adConfigBean, true, new AdLoadCallback() {
                @Override
                public void onSuccess() {
                    AdHelper.dismissLoading();
                    // getYyAd removes the ad, so the retried show consumes it; a missing or
                    // expired entry fails the callback with a decoded message.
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
                        // Reward-video failures set the reward-failed layout with
                        // MessageHelper.o0OOΟ and pass a decoded message to MessageHelper.oOΟoo.
                        MessageHelper.o0OOΟ(R.layout.custom_center_toast_reward_failed);
                        MessageHelper.oOΟoo(StringDecoder.decode("", ""));
                    }
                }
            });
        }
    }


    /**
     * Builds the 10 sp label that displayAdView overlays on ad screens. Its text is the mark text
     * followed by the trace ids from UserTraceUtils; when the trace ids are empty, a decoded
     * default replaces both. location 3 gets only a text colour; other values also get a
     * background colour.
     */
    private static View createLabelView(int location){
        TextView tv = new TextView(YoYoApplication.instance.getApplicationContext());
        UserTraceUtils tu = UserTraceUtils.INSTANCE;
        String markTextsText = tu.getMarkTextsText();
        String traceIdsText = tu.getTraceIdsText();
        StringBuilder sb = new StringBuilder();
        if(!TextUtils.isEmpty(traceIdsText)) {
            if(!TextUtils.isEmpty(markTextsText)) {
                sb.append(markTextsText);
            }
            sb.append(traceIdsText);
        } else {
            String defaultText = StringDecoder.decode("", "");
            sb.append(defaultText);
        }
        String label = sb.toString();
        tv.setText(label);
        tv.setTextSize(10);
        tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // Colours are decoded strings passed to Color.parseColor, which throws
        // IllegalArgumentException for a string it cannot parse.
        if(location==3){
            String textColor = StringDecoder.decode("", "");
            tv.setTextColor(Color.parseColor(textColor));
        } else{
            String textColor = StringDecoder.decode("", "");
            tv.setTextColor(Color.parseColor(textColor));
            String bgColor = StringDecoder.decode("", "");
            tv.setBackgroundColor(Color.parseColor(bgColor));
        }
        return tv;
    }


    /**
     * 加载Banner广告
     *
     * @param activity    Activity上下文
     * @param container   广告容器
     * @param adConfig    广告配置
     * @param displayType 广告宽度，高度按 300:75 换算
     * @param scene       为 true 时跳过频控检查
     * @param callback     加载回调
     * @param bannerCallback 广告事件回调
     */
    public static void loadBanner(Activity activity, ViewGroup container,
                                  AdConfigBean adConfig, int displayType, boolean scene,
                                  AdLoadCallback callback,
                                  AdBannerCallback bannerCallback) {
        // The throttle key is the plain id; banners are not stored in adCache.
        final int adId = adConfig.getAdId();
        String s = TAG;
        com.blankj.utilcode.util.u3bfOu3bfu39f0.οOοΟ0(s, StringDecoder.decode("", "") + adId);

        // 检查频控：非强制加载时才拦截
        if (isRecentlyShown(adId) && !scene) {
            com.blankj.utilcode.util.u3bfOu3bfu39f0.οOοΟ0(s, StringDecoder.decode("", ""));
            if (callback != null)
                callback.onFail(StringDecoder.decode("", ""));
            return;
        }

        adConfig.getAdPlace();
        // Recorded with the plain id; adSuccess and adFail both reset it to 0.
        requestTimes.put(adId, System.currentTimeMillis()); // 记录请求开始时间

        AdFactoryImpl adFactory = YyAdManager.getAdFactory(activity);
        adFactory.setUserId(KvCache.instance.getStringOrEmpty(
                StringDecoder.decode("", "")));
        // The listener returns the caller's activity from getActivity; nothing from a banner goes
        // into adCache, since the container goes straight to getBanner below.
        adFactory.setAdBannerListener(new IAdBannerListener() {
            @Override
            public Activity getActivity() { return activity; }

            @Override
            public void startRequestAd(int itemCount, SdkInfo adInfo, int adType) {
                com.blankj.utilcode.util.u3bfOu3bfu39f0.οOοΟ0(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + adType);
                // A report failure at request start is printed and does not stop the request.
                try {
                    // 上报广告请求事件
                    if (adInfo.getSource() != null) adInfo.getSource();
                    if (adInfo.getGromoreSource() != null) adInfo.getGromoreSource();
                    reportAdRequest(
                            StringDecoder.decode("", ""),
                            adConfig.getAdPlace(),
                            adInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void adSuccess(SdkInfo adInfo, int adType) {
                com.blankj.utilcode.util.u3bfOu3bfu39f0.οOοΟ0(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
                // Reset before the callback, so a reload started from onSuccess is not throttled.
                requestTimes.put(adId, 0L); // 清空请求时间

                // 通知加载回调
                if (callback != null) callback.onSuccess();

                if (adInfo.getSource() != null) adInfo.getSource();
                if (adInfo.getGromoreCustomSource() != null)
                    adInfo.getGromoreCustomSource();

                // 上报成功事件
                reportAdEvent(
                        StringDecoder.decode("", ""),
                        adConfig.getAdPlace(),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        "",
                        adType,
                        adInfo);
            }

            @Override
            public void adFail(SdkInfo adInfo, int errorCode, String errorMsg) {
                // The same reset on failure, before the callback hears the message.
                requestTimes.put(adId, 0L); // 清空请求时间
                com.blankj.utilcode.util.u3bfOu3bfu39f0.οOοΟ0(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + errorMsg);

                if (callback != null) callback.onFail(errorMsg);

                // 上报失败事件
                if (adInfo.getSource() != null) adInfo.getSource();
                if (adInfo.getGromoreCustomSource() != null)
                    adInfo.getGromoreCustomSource();
                // The failure report passes the SDK's errorCode as the code and the message as the
                // extra-args field.
                reportAdEvent(
                        StringDecoder.decode("", ""),
                        adConfig.getAdPlace(),
                        StringDecoder.decode("", ""),
                        "", errorMsg, errorCode, adInfo);
            }

            @Override
            public void adClick(SdkInfo adInfo, int adType) {
                com.blankj.utilcode.util.u3bfOu3bfu39f0.οOοΟ0(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
                // Clicks go to checkRepeatedClick with the config's type before the banner
                // callback hears about them.
                AntiFraudMonitor.getInstance().checkRepeatedClick(adConfig.getAdType(), adInfo);
                if (bannerCallback != null) bannerCallback.onAdClick2();

                if (adInfo.getSource() != null) adInfo.getSource();
                if (adInfo.getGromoreSource() != null) adInfo.getGromoreSource();
                reportAdClick(
                        StringDecoder.decode("", ""),
                        adConfig.getAdPlace(),
                        StringDecoder.decode("", ""),
                        "", "", adInfo);
            }

            @Override
            public void adShow(SdkInfo adInfo, int adType) {
                AdConfigManager.getInstance().recordDailyDisplay(adConfig);
                com.blankj.utilcode.util.u3bfOu3bfu39f0.οOοΟ0(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + adConfig.getAdId());
                // The anti-fraud record on show is skipped when no activity was passed.
                if(null!=activity) AntiFraudMonitor.getInstance().recordAdClick(adConfig.getAdType(), adInfo);
                // On show the banner callback gets onAdClosed, the hook the other show paths also
                // call when an ad appears.
                if (bannerCallback != null) bannerCallback.onAdClosed();

                if (adInfo.getSource() != null) adInfo.getSource();
                if (adInfo.getGromoreSource() != null) adInfo.getGromoreSource();
                reportAdShow(
                        StringDecoder.decode("", ""),
                        adConfig.getAdPlace(),
                        StringDecoder.decode("", ""),
                        "",
                        "",
                        adInfo);
            }

            @Override
            public void adDismissed(SdkInfo adInfo, int adType) {
                // Both dismissal and a dislike selection end with onAdDismissed(null, false); only
                // dismissal is reported.
                if (bannerCallback != null) bannerCallback.onAdDismissed(null, false);
                if (adInfo != null) {
                    if (adInfo.getSource() != null) adInfo.getSource();
                    if (adInfo.getGromoreSource() != null) adInfo.getGromoreSource();
                    if (adInfo != null) {
                        reportAdDismiss(
                                StringDecoder.decode("", ""),
                                adConfig.getAdPlace(), "",
                                StringDecoder.decode("", ""),
                                "", "", adInfo);
                    }
                }
            }

            @Override
            public void adDislikeSelected(SdkInfo adInfo, int adType, String reason) {
                if (bannerCallback != null) bannerCallback.onAdDismissed(null, false);
            }
        });

        // The request time goes to AdConfigManager just before the factory call.
        AdConfigManager.getInstance().recordRequestTime(adConfig);
        // Height follows width at 300:75 with integer division, e.g. 600 gives 150 and 301 gives
        // 75.
        adFactory.getBanner(adId, adId, container, displayType, displayType * 75 / 300);
    }


    /**
     * 上报广告事件至 ThinkingData 和 AdStatReporter
     *
     * @param eventName  事件类型
     * @param adType     广告位编号
     * @param adSlotId   广告位slot码
     * @param adSlotName 广告位名称
     * @param reArgs     扩展参数
     * @param errorCode  错误码
     * @param adInfo     广告SDK信息对象
     */
    public static void reportAdEvent(String eventName, int adType, String adSlotId, String adSlotName, String reArgs,
                                     int errorCode,
                                     SdkInfo adInfo) {
        // Int-code overload for load results: besides the SDK source fields it sends request
        // latency, the slot id and name, extra args and the code as a string, but no eCPM or click
        // count.
        String owned_source = "";
        String owned_ad_id = "";
        int m_ad_id_int = 0;
        int ad_source_int = 0;
        String ad_source = "";
        String ad_ad_id = "";
        String che_lat_time = "";

        if (adInfo != null) {
            owned_source = adInfo.getSource();
            owned_ad_id = adInfo.getAdPlaceId();
            m_ad_id_int = adInfo.getUuAdId();
            ad_source_int = adInfo.getGromoreSourceInt();
            ad_source = adInfo.getGromoreSource();
            ad_ad_id = adInfo.getGromoreAdPlaceId();
            // Same normalisation as the other overloads: a 0 integer source falls back to the
            // parsed string, a nonzero source prefers the custom source, and 0 blanks the source
            // string.
            if (ad_source_int == 0 && !TextUtils.isEmpty(ad_source)) {
                try { ad_source_int = Integer.parseInt(ad_source); } catch (Exception ignored) {}
            }
            if (ad_source_int != 0) {
                String ad_sourc = adInfo.getGromoreCustomSource();
                if(!TextUtils.isEmpty(ad_sourc))  {
                    ad_source = ad_sourc;
                }else if(TextUtils.isEmpty(ad_source)) {
                    ad_source = "";
                }
            } else ad_source = "";
            // Start and end times go to DateDiffUtil.diffSeconds as decimal strings, and its
            // result is reported as the latency value.
            long startTime = adInfo.getRequestStartTime();
            long endTime = adInfo.getRequestEndTime();
            String stime = "" + startTime;
            String etime = "" + endTime;
            che_lat_time = DateDiffUtil.diffSeconds(stime, etime);
        }

        // An empty placement id becomes a decoded default.
        if (TextUtils.isEmpty(owned_ad_id)) {
            owned_ad_id = StringDecoder.decode("", "");
        }
        try {
            JSONObject jsonObject = new JSONObject();

            if (owned_source != null) {
                jsonObject.put(StringDecoder.decode("", ""), owned_source);
            } else {
                jsonObject.put(StringDecoder.decode("", ""), "");
            }
            if(!TextUtils.isEmpty(ad_source)) jsonObject.put(StringDecoder.decode("", ""), ad_source);
            if(!TextUtils.isEmpty(ad_ad_id)) jsonObject.put(StringDecoder.decode("", ""), ad_ad_id);
            jsonObject.put(StringDecoder.decode("", ""),
                    owned_ad_id);
            jsonObject.put(StringDecoder.decode("", ""),
                    eventName);
            jsonObject.put(StringDecoder.decode("", ""),
                    getAdTypeName(adType));
            jsonObject.put(StringDecoder.decode("", ""),
                    m_ad_id_int);
            jsonObject.put(StringDecoder.decode("", ""),
                    adSlotId);
            jsonObject.put(StringDecoder.decode("", ""),
                    adSlotName);
            jsonObject.put(StringDecoder.decode("", ""),
                    che_lat_time);
            jsonObject.put(StringDecoder.decode("", ""),
                    reArgs);
            jsonObject.put(StringDecoder.decode("", ""),
                    String.valueOf(errorCode));
            // The JSON map goes out first; an exception there skips the AdStatReporter call.
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""),
                    jsonObject);
            // The string map drops the slot name, latency, extra args and code, keeping the
            // source, place ids, event, slot id, type name and ad id.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(StringDecoder.decode("", ""),
                    owned_source);
            hashMap.put(StringDecoder.decode("", ""),
                    owned_ad_id);
            hashMap.put(StringDecoder.decode("", ""),
                    eventName);
            hashMap.put(StringDecoder.decode("", ""), "");
            hashMap.put(StringDecoder.decode("", ""),
                    adSlotId);
            hashMap.put(StringDecoder.decode("", ""),
                    getAdTypeName(adType));
            hashMap.put(StringDecoder.decode("", ""),
                    String.valueOf(m_ad_id_int));
            if(!TextUtils.isEmpty(ad_source)) hashMap.put(StringDecoder.decode("", ""), ad_source);
            if(!TextUtils.isEmpty(ad_ad_id)) hashMap.put(StringDecoder.decode("", ""),
                    ad_ad_id);
            // This overload calls report on AdStatReporter.instance; the others use INSTANCE.
            AdStatReporter.instance.report(StringDecoder.decode("", ""),
                    hashMap);
            com.blankj.utilcode.util.u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + getAdTypeName(adType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * True only when the top activity's class name starts with one of six decoded prefixes; no
     * activity, no component name or any exception gives false.
     */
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



    /**
     * Single cache read behind hasCachedAd, getAdWithExpiry and getYyAd. An entry past
     * validDurationMillis, missing, or no longer isValid() is dropped from both maps, and null is
     * returned. Otherwise after true takes the ad out for one caller, and after false leaves it in
     * place.
     */
    public static YyAd getCachedAd(int positionId, boolean after, long validDurationMillis) {
        // No timestamp means nothing was cached for this key.
        if (!adLoadTimes.containsKey(positionId)) {
            return null;
        }
        long loadTime = adLoadTimes.get(positionId);
        long currentTime = System.currentTimeMillis();
        // Math.abs keeps the age positive even if the clock moved back, e.g. a store at 5 000 read
        // at 3 000 gives 2 000.
        long duration = Math.abs(currentTime - loadTime);
        // Expiry is inclusive: with 1 800 000 ms valid, an ad stored at t=0 is returned at t=1 799
        // 999 and dropped at t=1 800 000.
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
        // An ad the SDK reports as no longer valid is dropped even inside the window; with after
        // true it was already removed, so these removes matter for after false.
        if (cachedAd == null || !cachedAd.isValid()) {
            synchronized (lock) {
                adLoadTimes.remove(positionId);
                adCache.remove(positionId);
            }
            return null;
        }
        return cachedAd;
    }


    /**
     * Interaction-ad loader reached from loadAdByType for types 3 and 4. It has the same cache
     * check, throttle and listener events as the five-argument loadAd, but every report uses
     * adConfig's place. needCache moves the key by 10000, and behaviors go through
     * getReportBehaviorEvent.
     */
    private static void loadAd(Context context, AdConfigBean adConfig, boolean needCache, AdLoadCallback callback) {
        int adId = adConfig.getAdId();
        u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + adId);
        // The cache check uses the plain id, while the throttle and the cache write use requestId.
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
        // Captured once for the tracked events.
        final int adPlace = adConfig.getAdPlace();
        // Marks the key in flight; adFail and adReady reset it to 0.
        requestTimes.put(requestId, System.currentTimeMillis());

        AdFactoryImpl adFactory = YyAdManager.getAdFactory(context);

        adFactory.setUserId(KvCache.instance.getStringOrEmpty(StringDecoder.decode("", "")));

        // One click report per show: adShow sets it, and the first click or a dismissal clears it.
        final boolean[] isViewShown = {true};

        adFactory.setAdInteractionListener(new IAdInteractionListener() {
            @Override
            public void adFail(SdkInfo sdkInfo, int positionId, String msg) {
                // Reset first, so a reload from the failure callback is not throttled.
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
                // The failure report carries the message as extra args and the listener's
                // positionId in the code field.
                reportAdRequestResult(StringDecoder.decode("", ""), adConfig.getAdPlace(), StringDecoder.decode("", ""), "", msg, positionId, sdkInfo);
            }

            @Override
            public void adReady(SdkInfo sdkInfo, int positionId, YyAd yyad) {
                requestTimes.put(requestId, 0L);
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + yyad);

                // Stored under requestId, the offset key when needCache is true, where the show
                // retries look.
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
                // The success report passes positionId in the code field and no message.
                reportAdRequestResult(StringDecoder.decode("", ""), adConfig.getAdPlace(), StringDecoder.decode("", ""), "", "", positionId, sdkInfo);
            }

            @Override
            public void adShow(SdkInfo sdkInfo, int positionId) {
                AdConfigManager.getInstance().recordDailyDisplay(adConfig);
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                AdConfigManager.getInstance().recordDailyDisplay(adConfig);

                // 通知反作弊管理器
                if (context != null) {
                    // Needs a context: without one the anti-fraud record and behavior 53 are
                    // skipped, while the report and the label still run.
                    AntiFraudMonitor.getInstance()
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
                // The Gromore source number picks the label layout in displayAdView.
                displayAdView(adConfig, sdkInfo.getGromoreSourceInt());
            }

            @Override
            public void adClick(SdkInfo sdkInfo, int positionId) {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                // 记录广告点击到反作弊管理器
                AntiFraudMonitor.getInstance()
                        .checkRepeatedClick(adConfig.getAdType(), sdkInfo);

                YoYoApplication.eventViewModelInstance.getReportBehaviorEvent().setValue(new ReportBehaviorBean(54, String.valueOf(adConfig.getAdId()), String.valueOf(adConfig.getAdPlace()), ""));

                // Only the first click after each show is reported; every click still reaches
                // checkRepeatedClick and behavior 54.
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
                AntiFraudMonitor.getInstance()
                        .onAdIgnored(adConfig.getAdType(), sdkInfo);


                YoYoApplication.eventViewModelInstance.getReportBehaviorEvent().setValue(new ReportBehaviorBean(55, String.valueOf(adConfig.getAdId()), String.valueOf(adConfig.getAdPlace()), ""));
                // Cleared on dismissal, so a click after closing is not reported.
                isViewShown[0] = false;
                // 上报广告关闭
                String adSource =null, gAdSource=null;
                if (sdkInfo.getSource() != null) {
                    adSource=sdkInfo.getSource();
                }

                if (sdkInfo.getGromoreSource() != null) {
                   gAdSource=sdkInfo.getGromoreSource();
                }

                // Close reports use the four-text overload with empty text fields.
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
                    // A report failure is printed and does not stop the request.
                    reportAdRequest(StringDecoder.decode("", ""), adConfig.getAdPlace(), sdkInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        // The request time goes to AdConfigManager and a request event is tracked before the
        // factory call.
        AdConfigManager.getInstance().recordRequestTime(adConfig);
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), String.valueOf(adId));
        map.put(StringDecoder.decode("", ""), String.valueOf(adPlace));
        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
        // Type 4 uses getInteraction2 and others getInteraction, each with the plain id twice and
        // the config's place.
        if (adConfig.getAdType()==4){
            adFactory.getInteraction2(adId, adId, adConfig.getAdPlace());

        }else {
            adFactory.getInteraction(adId, adId, adConfig.getAdPlace());

        }
    }


    /**
     * 上报广告事件
     */
    public static void reportAdEvent(String eid, int adType, String error_code, String error_msg, String detail, String errorMessage, SdkInfo listener) {
        // Four-text overload for closes and dismissals: like the six-argument overload it sends
        // the eCPM, here with free-text fields. A null source is left out of the JSON rather than
        // sent empty, and error_code goes only to the JSON map.
        String adSource = "";
        String adPlaceId = "";
        int uuAdId = 0;
        int gromoreSourceInt = 0;
        String gromoreSource = "";
        String gromoreCustomSource = "";
        String gromoreAdPlaceId = "";
        String ecpm = "";

        // With listener null every field keeps its empty default and the ad id stays 0.
        if (listener != null) {
            adSource = listener.getSource();
            adPlaceId = listener.getAdPlaceId();
            uuAdId = listener.getUuAdId();
            gromoreSourceInt = listener.getGromoreSourceInt();
            gromoreSource = listener.getGromoreSource();
            gromoreAdPlaceId = listener.getGromoreAdPlaceId();
            ecpm = listener.getECPM();

            // gromoreSourceInt为0但gromoreSource有值时，尝试从gromoreSource解析
            if (gromoreSourceInt == 0 && !TextUtils.isEmpty(gromoreSource)) {
                try {
                    gromoreSourceInt = Integer.parseInt(gromoreSource);
                } catch (Exception ignored) {}
            }

            // 只有gromoreSourceInt不为0时才需要处理gromoreSource
            if (gromoreSourceInt != 0) {
                // 优先使用自定义渠道名
                gromoreCustomSource = listener.getGromoreCustomSource();
                if (!TextUtils.isEmpty(gromoreCustomSource)) {
                    gromoreSource = gromoreCustomSource;
                } else if (TextUtils.isEmpty(gromoreSource)) {
                    gromoreSource = "";
                }
            } else {
                // gromoreSourceInt为0时，设置为空字符串不上报
                gromoreSource = "";
            }
        }

        try {
            // 广告位id为空时使用默认值
            if (TextUtils.isEmpty(adPlaceId)) {
                adPlaceId = StringDecoder.decode("", "");
            }

            // 处理ecpm
            int ecpmValue = 0;
            if (!TextUtils.isEmpty(ecpm)) {
                // Truncated eCPM, e.g. "99.9" gives 99, whose hundredth rounds to 1 below; a
                // non-numeric value throws, and the catch drops both reports.
                ecpmValue = (int) Double.parseDouble(ecpm);
            }

            JSONObject properties1 = new JSONObject();
            if (adSource != null) {
                properties1.put(StringDecoder.decode("", ""), adSource);
            }
            if (!TextUtils.isEmpty(gromoreSource)) {
                properties1.put(StringDecoder.decode("", ""), gromoreSource);
            }
            if (!TextUtils.isEmpty(gromoreAdPlaceId)) {
                properties1.put(StringDecoder.decode("", ""), gromoreAdPlaceId);
            }
            properties1.put(StringDecoder.decode("", ""), adPlaceId);
            properties1.put(StringDecoder.decode("", ""), eid);
            properties1.put(StringDecoder.decode("", ""), getAdTypeName(adType));// 广告类型
            properties1.put(StringDecoder.decode("", ""), uuAdId);
            properties1.put(StringDecoder.decode("", ""), detail);
            properties1.put(StringDecoder.decode("", ""), error_code);
            properties1.put(StringDecoder.decode("", ""), error_msg);
            properties1.put(StringDecoder.decode("", ""), errorMessage);
            properties1.put(StringDecoder.decode("", ""), ecpmValue);
            properties1.put(StringDecoder.decode("", ""), Math.round(ecpmValue / 100f));
            // The JSON map goes first; a failure there also skips AdStatReporter.
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties1);

            // The same values as strings for AdStatReporter.INSTANCE.report, with the eCPM under
            // two keys.
            HashMap<String, String> umengMap = new HashMap<>();
            umengMap.put(StringDecoder.decode("", ""), adSource);
            umengMap.put(StringDecoder.decode("", ""), adPlaceId);
            umengMap.put(StringDecoder.decode("", ""), eid);
            umengMap.put(StringDecoder.decode("", ""), "");
            umengMap.put(StringDecoder.decode("", ""), getAdTypeName(adType));
            umengMap.put(StringDecoder.decode("", ""), String.valueOf(uuAdId));
            umengMap.put(StringDecoder.decode("", ""), detail);
            umengMap.put(StringDecoder.decode("", ""), error_msg);
            umengMap.put(StringDecoder.decode("", ""), errorMessage);
            umengMap.put(StringDecoder.decode("", ""), String.valueOf(ecpmValue));
            umengMap.put(StringDecoder.decode("", ""), String.valueOf(Math.round(ecpmValue / 100f)));
            umengMap.put(StringDecoder.decode("", ""), String.valueOf(ecpmValue));
            if (!TextUtils.isEmpty(gromoreSource)) {
                umengMap.put(StringDecoder.decode("", ""), gromoreSource);
            }
            if (!TextUtils.isEmpty(gromoreAdPlaceId)) {
                umengMap.put(StringDecoder.decode("", ""), gromoreAdPlaceId);
            }

            AdStatReporter.INSTANCE.report(StringDecoder.decode("", ""), umengMap);

            // 记录本次上报的广告类型
            com.blankj.utilcode.util.u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getAdTypeName(adType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


  public static void loadAd(Context context, AdConfigBean bean, AdLoadCallback callback) {
    // Defaults the count passed to getExpressAd to 1.
    loadAd(context, bean, callback, 1);
  }

  /**
   * Express-ad loader: the cache check, throttle and store all use the plain id, and only the
   * first ad of the returned list is kept. An empty list counts as a failure. times becomes the
   * last argument of getExpressAd.
   */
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
    // Same value as adId; the throttle and the store both use it.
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
    // Marks the key in flight; adSuccess and adFail reset it to 0.
    requestTimes.put(requestKey, requestKey1);
    final AdFactoryImpl adFactory = YyAdManager.getAdFactory(context);
    adFactory.setUserId(KvCache.instance.getStringOrEmpty(StringDecoder.decode("", "")));
    // setAdView registers the listener for getExpressAd below.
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
        // Express ads post behaviors 37 request, 38 success, 39 failure, 40 show and 41 click.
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
          // A report failure at request start is printed and does not stop the request.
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
        // An empty list resets the throttle, fails the callback with a decoded message and tracks
        // a failed result; nothing is cached or reported.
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
        // Only the first ad is kept; its callback reports dismissals and leaves the other events
        // to this listener.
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
            // The dismissal report reads the sdkInfo captured from adSuccess, not the info passed
            // to this method, which is only checked for null.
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
        // Reset before caching, so a reload from the success callback is not throttled.
        requestTimes.put(requestKey, requestKey2);
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ad);
        // Stored under the plain id, the key hasCachedAd checks on the next load.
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
        // The success report passes the listener's adType in the code field.
        AdHelper.reportAdEvent(StringDecoder.decode("", ""), bean.getAdPlace(),
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", adType, sdkInfo);
      }

      @Override
      public void adFail(SdkInfo sdkInfo, int adType, long updatePriority, String message) {
        long requestKey2 = 0L;
        // Reset on failure as well, so the key can be requested again straight away.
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
        // Failure report with the message as extra args and adType as the code.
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
        // The anti-fraud record on show needs a context; the rest of the show handling runs
        // without one.
        if (context != null) {
          AntiFraudMonitor.getInstance().recordAdClick(bean.getAdType(), sdkInfo);
        }
        Map<String, String> event = new HashMap<>();
        event.put(StringDecoder.decode("", ""), String.valueOf(adId));
        event.put(StringDecoder.decode("", ""), String.valueOf(adPlace));
        if (sdkInfo != null && !StringUtil.isNull(sdkInfo.getSdkVersion())) {
          event.put(StringDecoder.decode("", ""), sdkInfo.getSdkVersion());
        }
        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), event);

        // Places 23 to 27 share one group show event; other places add nothing here.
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
        // Show report through reportAdEvent2, which carries the eCPM.
        AdHelper.reportAdEvent2(StringDecoder.decode("", ""), bean.getAdPlace(),
                StringDecoder.decode("", ""), "", "", sdkInfo);
        // 用户广告展示总计+1
        KvCache kvCache = KvCache.instance;
        // Two KvCache counts are raised, each followed by a user-property push.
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
        AntiFraudMonitor.getInstance().checkRepeatedClick(bean.getAdType(), sdkInfo);
        Map<String, String> event = new HashMap<>();
        event.put(StringDecoder.decode("", ""), String.valueOf(adId));
        event.put(StringDecoder.decode("", ""), String.valueOf(adPlace));
        if (sdkInfo != null) {
          if (!StringUtil.isNull(sdkInfo.getSdkVersion())) {
            event.put(StringDecoder.decode("", ""), sdkInfo.getSdkVersion());
          }
          // The request count is added only when positive, while the click count is always sent.
          if (sdkInfo.getRequestTimes() > 0) {
            event.put(StringDecoder.decode("", ""), String.valueOf(sdkInfo.getRequestTimes()));
          }
          event.put(StringDecoder.decode("", ""), String.valueOf(sdkInfo.getClickTimes()));
        }
        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), event);

        // Places 23 to 27 track one group click event.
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
        // Click report through reportAdClickEvent, which carries the eCPM and the click count.
        AdHelper.reportAdClickEvent(StringDecoder.decode("", ""), bean.getAdPlace(),
                StringDecoder.decode("", ""), "", "", sdkInfo);
      }
    });
    // The request time goes to AdConfigManager and a request event is tracked before the factory
    // call.
    AdConfigManager.getInstance().recordRequestTime(bean);
    Map<String, String> event = new HashMap<>();
    event.put(StringDecoder.decode("", ""), String.valueOf(adId));
    event.put(StringDecoder.decode("", ""), String.valueOf(adPlace));
    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), event);
    // The plain id fills both id arguments, followed by 1 and times.
    adFactory.getExpressAd(adId, adId, 1, times);
  }

    
    // ==================== 事件上报 ====================
    
    /**
     * 广告事件上报（支持详细信息），同时上报到 ThinkingData 和 AdStatReporter
     */
    public static void reportAdEvent2(String placeid, int adType, String title, String link, String extra, SdkInfo sdkInfo) {
        // Show variant used by the show callbacks: the same source normalisation and eCPM handling
        // as the six-argument reportAdEvent, with no click count. placeid is sent as the action,
        // and title, link and extra as free text.
        String scene;
        String channel;
        int code;
        int sourceInt;
        String sourceStr;
        String gromoreCustomSource;
        String gromoreAdPlaceid;
        String ecpm;

        // With sdkInfo null every field gets an empty default and the code 0.
        if (sdkInfo != null) {
            scene = sdkInfo.getSource();
            channel = sdkInfo.getAdPlaceId();
            code = sdkInfo.getUuAdId();
            sourceInt = sdkInfo.getGromoreSourceInt();
            sourceStr = sdkInfo.getGromoreSource();
            gromoreAdPlaceid = sdkInfo.getGromoreAdPlaceId();
            ecpm = sdkInfo.getECPM();

            // A 0 integer source falls back to the parsed string; a non-numeric string keeps it 0
            // and blanks the source below.
            if (sourceInt == 0 && !TextUtils.isEmpty(sourceStr)) {
                try {
                    sourceInt = Integer.parseInt(sourceStr);
                } catch (Exception e) {
                    // 忽略解析异常
                }
            }

            if (sourceInt != 0) {
                gromoreCustomSource = sdkInfo.getGromoreCustomSource();
                if (!TextUtils.isEmpty(gromoreCustomSource)) {
                    sourceStr = gromoreCustomSource;
                } else if (TextUtils.isEmpty(sourceStr)) {
                    sourceStr = "";
                }
            } else {
                sourceStr = "";
            }
        } else {
            scene = "";
            channel = "";
            code = 0;
            sourceStr = "";
            gromoreAdPlaceid = "";
            ecpm = "";
        }

        try {
            if (TextUtils.isEmpty(channel)) {
                channel = StringDecoder.decode("", "");
            }

            // Truncated eCPM, e.g. "1500.6" gives 1500 and a hundredth of 15; a non-numeric value
            // throws, and the catch drops both reports.
            int ecpmInt = TextUtils.isEmpty(ecpm) ? 0 : (int) Double.parseDouble(ecpm);

            // ThinkingData
            JSONObject props = new JSONObject();
            // A null source is sent to the JSON map as an empty string; the string map below gets
            // the value as it is.
            props.put(StringDecoder.decode("", ""), scene != null ? scene : "");
            if (!TextUtils.isEmpty(sourceStr)) {
                props.put(StringDecoder.decode("", ""), sourceStr);
            }
            if (!TextUtils.isEmpty(gromoreAdPlaceid)) {
                props.put(StringDecoder.decode("", ""), gromoreAdPlaceid);
            }
            props.put(StringDecoder.decode("", ""), channel);
            props.put(StringDecoder.decode("", ""), placeid);
            props.put(StringDecoder.decode("", ""), getAdTypeName(adType));
            props.put(StringDecoder.decode("", ""), code);
            props.put(StringDecoder.decode("", ""), link);
            props.put(StringDecoder.decode("", ""), title);
            props.put(StringDecoder.decode("", ""), extra);
            props.put(StringDecoder.decode("", ""), ecpmInt);
            props.put(StringDecoder.decode("", ""), Math.round(ecpmInt / 100f));
            // The JSON map goes first; an exception there skips the AdStatReporter call.
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), props);

            // AdStatReporter
            java.util.HashMap<String, String> extraMap = new java.util.HashMap<>();
            extraMap.put(StringDecoder.decode("", ""), scene);
            // String map with the eCPM under two keys and the Gromore entries only when non-empty.
            extraMap.put(StringDecoder.decode("", ""), channel);
            extraMap.put(StringDecoder.decode("", ""), placeid);
            extraMap.put(StringDecoder.decode("", ""), "");
            extraMap.put(StringDecoder.decode("", ""), getAdTypeName(adType));
            extraMap.put(StringDecoder.decode("", ""), String.valueOf(code));
            extraMap.put(StringDecoder.decode("", ""), link);
            extraMap.put(StringDecoder.decode("", ""), title);
            extraMap.put(StringDecoder.decode("", ""), extra);
            extraMap.put(StringDecoder.decode("", ""), String.valueOf(ecpmInt));
            extraMap.put(StringDecoder.decode("", ""), String.valueOf(Math.round(ecpmInt / 100f)));
            extraMap.put(StringDecoder.decode("", ""), String.valueOf(ecpmInt));
            if (!TextUtils.isEmpty(sourceStr)) {
                extraMap.put(StringDecoder.decode("", ""), sourceStr);
            }
            if (!TextUtils.isEmpty(gromoreAdPlaceid)) {
                extraMap.put(StringDecoder.decode("", ""), gromoreAdPlaceid);
            }
            AdStatReporter.INSTANCE.report(StringDecoder.decode("", ""), extraMap);

            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getAdTypeName(adType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    // ==================== 统一显示方法 ====================
    
    /**
     * 显示广告（支持Activity）
     */
    public static void showAd(Activity activity, AdConfigBean adConfig, AdBannerCallback callback) {
        // Goes through dispatchAd with no scene, empty texts and a toast mode of 0, so no reward
        // toast is shown.
        dispatchAd(activity, adConfig, false, "", new SpannableString(""), 0, callback);
    }

    
    /**
     * 根据广告位类型查找配置并显示广告
     */
    public static void showAdById(Activity activity, int adPlaceType, AdBannerCallback callback) {
        AdConfigManager manager = AdConfigManager.getInstance();
        // A place with no config gives null, which dispatchAd reports to the callback as a
        // failure.
        AdConfigBean adConfig = manager.findAdConfig(adPlaceType);
        showAd(activity, adConfig, callback);
    }

    
    // ==================== 统一上报方法 ====================
    
    /**
     * 上报广告展示（统一入口）
     * 使用AdReportViewModel进行上报
     * @param ecpmId 广告ID
     * @param ecpm 上报信息
     */
    public static void uploadAdReport(long ecpmId, AdReportBean ecpm) {
        // Created lazily and shared with the other report methods.
        if (reportViewModel == null) {
            reportViewModel = new AdReportViewModel();
        }
        
        // Nothing is sent unless a KvCache switch is on and at least one whole second elapsed;
        // e.g. 800 ms gives 0 and is skipped.
        boolean adOrder = KvCache.INSTANCE.getBooleanWithDefault(StringDecoder.decode("", ""), false);
        if (!adOrder || ecpmId == 0) {
            return; // 不上报
        }
        
        // Sends the report with the elapsed seconds narrowed to int; both outcomes only go to
        // u3bfOu3bfu39f0.ΟoΟΟo.
        reportViewModel.adShowToBackReport(ecpm, (int) ecpmId, new AdReportViewModel.AdReportListener() {
            @Override
            public void onSuccess(@Nullable AdReportResponse adReportResponse) {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ecpmId);
            }

            @Override
            public void onFailed(@Nullable String s) {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ecpmId + StringDecoder.decode("", "") + s);
            }
        });
    }

    
    /**
     * 获取YyAd实例（统一入口）
     */
    public static YyAd getYyAd(int siteId) {
        // Takes the ad out of the cache with the same 30-minute window as getAdWithExpiry, so a
        // second call for the key returns null until the next load.
        return getCachedAd(siteId, true, 1800000L);
    }

    
    // ==================== 工具方法 ====================
    
    /**
     * 检查该类型广告是否在一分钟内请求过
     */
    public static boolean isRecentlyShown(int adType) {
        // Tests request time, not show time: true within 60 000 ms of the last recorded request. A
        // reset value of 0 is far in the past, so a finished request does not block. A time set at
        // t=500 000 and checked at t=560 000 gives 60 000 and false.
        if (requestTimes.containsKey(adType)) {
            long lastTime = requestTimes.get(adType);
            long timeDiff = Math.abs(System.currentTimeMillis() - lastTime);
            if (timeDiff < 60 * 1000) {
                return true;
            }
        }
        return false;
    }


    private static void showAdWithContext(Context context, AdConfigBean adConfig, AdLoadCallback callback) {
        // Always loads as a reward video, without the offset and whatever the config's type.
        loadRewardVideo(context, adConfig, false, callback);
    }


    /**
     * 不同的adPlace走不同的处理方法
     */
    public static void dispatchAd(Activity activity, AdConfigBean adConfig, boolean isScene, String source, SpannableString liveName, int liveId, AdBannerCallback callback) {
        // 检查广告请求状态
        if (AdFactoryImpl.adRequestDisabled) {
            // With AdFactoryImpl.adRequestDisabled set, the user sees RiskControlManager's type-7
            // tip or a decoded default, the callback fails, and nothing loads.
            String message = RiskControlManager.getInstance().getTipsByType(7);
            ToastUtils.oο0Oo(TextUtils.isEmpty(message) ? StringDecoder.decode("", "") : message);
            if (callback != null) {
                callback.onAdFailed(StringDecoder.decode("", ""));
            }
            return;
        }

        if (adConfig != null) {
            // 根据不同adPlace处理不同的广告显示
            int adType = adConfig.getAdType();
            // Only types 3, 4 and 6 are shown; other types are only passed to
            // u3bfOu3bfu39f0.ΟoΟΟo, and the callback is not called.
            if (adType == 3 || adType == 4 || adType == 6) {
                switch (adConfig.getAdPlace()) {
                    // These places show their own config directly and skip the type-4 forwarding.
                    case 150:
                    case 151:
                    case 152:
                    case 163:
                    case 167:
                    case 170:
                    case 173:
                        showAd(activity, adConfig, isScene, source, liveName, liveId, callback);
                        break;
                    default:
                        // 类型4：复制当前配置，与广告位35的配置一起展示
                        if (adConfig.getAdType() == 4) {
                            try {
                                // The config found for place 35 is shown, while the clone becomes
                                // the report config. A failed clone, a missing place-35 config or
                                // any exception from that show falls back to showing the config
                                // itself.
                                AdConfigBean shareAdConfig = (AdConfigBean) adConfig.clone();
                                AdConfigBean forwardConfig = AdConfigManager.getInstance()
                                    .findAdConfig(35);
                                showAd(activity, forwardConfig, shareAdConfig, isScene, source, liveName, liveId, callback);
                            } catch (Exception e) {
                                // The fallback uses the seven-argument showAd with the original
                                // config.
                                showAd(activity, adConfig, isScene, source, liveName, liveId, callback);
                            }
                        } else {
                            showAd(activity, adConfig, isScene, source, liveName, liveId, callback);
                        }
                        break;
                }
            } else {
                u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
            }
        } else {
            // A null config fails the callback with a decoded message.
            if (callback != null) {
                callback.onAdFailed(StringDecoder.decode("", ""));
            }
            u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
        }
    }

    
    /**
     * Custom data sent with reward-video requests: cached string values, server time in seconds,
     * the value of ou39fu3bfOu39f.OO0oO(), a device fingerprint, OS level, model, brand, channel,
     * version code and OAID. It also carries three flags, each written as one of two decoded
     * strings, a cached anti-fraud value, the init mode when positive, and one fixed decoded
     * entry.
     */
    private static Map<String, String> buildCommonParams() {
        Map<String, String> params = new HashMap<>();
        StringCache instance = StringCache.INSTANCE;
        params.put(StringDecoder.decode("", ""), instance.fetchCachedValue());
        params.put(StringDecoder.decode("", ""), instance.fetchLastValue());
        // Server time is divided by 1 000 with integer division, e.g. 5 500 ms becomes 5.
        params.put(StringDecoder.decode("", ""), String.valueOf(AdConfigManager.getServerTime() / 1000L));
        params.put(StringDecoder.decode("", ""), ou39fu3bfOu39f.OO0oO());
        params.put(StringDecoder.decode("", ""), String.valueOf(DeviceFingerprint.getCachedValue()));
        params.put(StringDecoder.decode("", ""), String.valueOf(Build.VERSION.SDK_INT));
        params.put(StringDecoder.decode("", ""), Build.MODEL);
        params.put(StringDecoder.decode("", ""), Build.BRAND);
        params.put(StringDecoder.decode("", ""), String.valueOf(FeatureFlags.getChannelType()));
        params.put(StringDecoder.decode("", ""), String.valueOf(FeatureFlags.getVersionCode()));
        params.put(StringDecoder.decode("", ""), YoYoApplication.instance.getOAID());
        String idfValue = KvCache.INSTANCE.getBoolean(StringDecoder.decode("", ""))
                ? StringDecoder.decode("", "")
                : StringDecoder.decode("", "");
        params.put(StringDecoder.decode("", ""), idfValue);
        params.put(StringDecoder.decode("", ""), AntiFraudConfig.getCachedValue());
        String isDebuggable = DeviceInfoUtil.isDebuggable(YoYoApplication.instance.getApplicationContext())
                ? StringDecoder.decode("", "")
                : StringDecoder.decode("", "");
        params.put(StringDecoder.decode("", ""), isDebuggable);
        String isProxy = DeviceInfoUtil.isUsingProxy(YoYoApplication.instance.getApplicationContext())
                ? StringDecoder.decode("", "")
                : StringDecoder.decode("", "");
        params.put(StringDecoder.decode("", ""), isProxy);
        // The init mode is added only when above 0, so the key is absent otherwise.
        if (AdConfigManager.getInstance().getInitMode() > 0) {
            params.put(StringDecoder.decode("", ""), String.valueOf(AdConfigManager.getInstance().getInitMode()));
        }
        params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return params;
    }


    /**
     * Sends a show (type 1) or close (type 2) report through the shared view model; other types
     * only reach u3bfOu3bfu39f0.ΟoΟΟo. A successful response passes its risk punish records to
     * RiskControlManager. For type 2 the callback's onAdDismissed runs on success and on failure
     * with no null check, so type 2 needs a non-null callback.
     */
    public static void reportAd(AdReportBean adReportBean, int type, AdBannerCallback callback, EcpmBean ecpm, boolean isJustWatch) {
        // A null report, as buildAdReport returns for null SDK info, is dropped here.
        if (adReportBean == null) {
            u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
            return;
        }

        if (reportViewModel == null) {
            reportViewModel = new AdReportViewModel();
        }
        u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + type + StringDecoder.decode("", "") + JsonUtil.toJson(adReportBean));

        if (type == 1) {
            reportViewModel.adShowReport(adReportBean, new AdReportViewModel.AdReportListener() {

                @Override
                public void onFailed(@Nullable String msg) {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + type + StringDecoder.decode("", "") + msg);
                }

                @Override
                public void onSuccess(@Nullable AdReportResponse result) {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + type);
                    if (result != null) {
                        RiskControlManager.getInstance().processPunishRecords(result.getRiskPunishRecord(), true);
                    }
                }
            });
        } else if (type == 2) {
            reportViewModel.adCloseReport(adReportBean, new AdReportViewModel.AdReportListener() {

                @Override
                public void onFailed(@Nullable String msg) {
                    // The caller is released even when the close report fails.
                    callback.onAdDismissed(ecpm, isJustWatch);

                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + type + StringDecoder.decode("", "") + msg);
                }

                @Override
                public void onSuccess(@Nullable AdReportResponse result) {
                    if (result != null) {
                        // On success the punish records are processed before the caller is
                        // released.
                        RiskControlManager.getInstance().processPunishRecords(result.getRiskPunishRecord(), true);
                    }

                    callback.onAdDismissed(ecpm, isJustWatch);
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + type);
                }
            });
        }
    }


    /**
     * Like loadAdByType, but types 3 and 4 get a separate report config, with justWatch choosing
     * the +10000 key; for type 6 justWatch is the repeat flag. A null config or an unknown type
     * never calls the callback.
     */
    public static void loadAd2(Context context, AdConfigBean adConfigBean, AdConfigBean childAdConfigBean, boolean justWatch, AdLoadCallback adCallback) {
        if (adConfigBean == null) {
            u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
            return;
        }

        // Dispatch on the configured ad type; unknown types are only logged
        final int adType = adConfigBean.getAdType();
        switch (adType) {
            case 2: {
                // Express ads ignore both the second config and justWatch.
                loadAd(context, adConfigBean, adCallback, u3bfo0u39f0.O0Oοο());
            }
            break;
            case 3:
            case 4: {
                loadAd(context, adConfigBean, childAdConfigBean, justWatch, adCallback);
            }
            break;
            case 6: {
                loadRewardVideo(context, adConfigBean, justWatch, adCallback);
            }
            break;
            default: {
                u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + adType);
            }
        }
    }


    // Display name for an ad type id; unknown ids fall back to the number itself.
    public static String getAdTypeName(int i) {
        String str = String.valueOf(i);
        // Codes without a branch, e.g. 14, 23, 38 or 51, come back as their number; 1, 15, 22, 40,
        // 56, 62 and 79 are matched by the else branches of the negated tests.
        if (i == 77) {
            str = StringDecoder.decode("", "");
        } else if (i == 106) {
            str = StringDecoder.decode("", "");
        } else if (i == 113) {
            str = StringDecoder.decode("", "");
        } else if (i != 1) {
            if (i == 2) {
                str = StringDecoder.decode("", "");
            } else if (i == 3) {
                str = StringDecoder.decode("", "");
            } else if (i == 4) {
                str = StringDecoder.decode("", "");
            } else if (i == 5) {
                str = StringDecoder.decode("", "");
            } else if (i == 6) {
                str = StringDecoder.decode("", "");
            } else if (i == 7) {
                str = StringDecoder.decode("", "");
            } else if (i == 8) {
                str = StringDecoder.decode("", "");
            } else if (i == 9) {
                str = StringDecoder.decode("", "");
            } else if (i == 10) {
                str = StringDecoder.decode("", "");
            } else if (i == 11) {
                str = StringDecoder.decode("", "");
            } else if (i == 12) {
                str = StringDecoder.decode("", "");
            } else if (i == 13) {
                str = StringDecoder.decode("", "");
            } else if (i != 15) {
                if (i == 16) {
                    str = StringDecoder.decode("", "");
                } else if (i == 17) {
                    str = StringDecoder.decode("", "");
                } else if (i == 18) {
                    str = StringDecoder.decode("", "");
                } else if (i == 19) {
                    str = StringDecoder.decode("", "");
                } else if (i == 20) {
                    str = StringDecoder.decode("", "");
                } else if (i == 21) {
                    str = StringDecoder.decode("", "");
                } else if (i != 22) {
                    if (i == 24) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 25) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 26) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 27) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 28) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 29) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 30) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 31) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 32) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 33) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 34) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 35) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 36) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 37) {
                        str = StringDecoder.decode("", "");
                    } else if (i == 39) {
                        str = StringDecoder.decode("", "");
                    } else if (i != 40) {
                        if (i == 41) {
                            str = StringDecoder.decode("", "");
                        } else if (i == 42) {
                            str = StringDecoder.decode("", "");
                        } else if (i == 43) {
                            str = StringDecoder.decode("", "");
                        } else if (i == 44) {
                            str = StringDecoder.decode("", "");
                        } else if (i == 45) {
                            str = StringDecoder.decode("", "");
                        } else if (i == 46) {
                            str = StringDecoder.decode("", "");
                        } else if (i == 47) {
                            str = StringDecoder.decode("", "");
                        } else if (i == 48) {
                            str = StringDecoder.decode("", "");
                        } else if (i == 49) {
                            str = StringDecoder.decode("", "");
                        } else if (i == 50) {
                            str = StringDecoder.decode("", "");
                        } else if (i != 56) {
                            if (i == 57) {
                                str = StringDecoder.decode("", "");
                            } else if (i == 58) {
                                str = StringDecoder.decode("", "");
                            } else if (i == 59) {
                                str = StringDecoder.decode("", "");
                            } else if (i == 60) {
                                str = StringDecoder.decode("", "");
                            } else if (i != 62) {
                                if (i == 63) {
                                    str = StringDecoder.decode("", "");
                                } else if (i == 64) {
                                    str = StringDecoder.decode("", "");
                                } else if (i == 65) {
                                    str = StringDecoder.decode("", "");
                                } else if (i == 66) {
                                    str = StringDecoder.decode("", "");
                                } else if (i == 67) {
                                    str = StringDecoder.decode("", "");
                                } else if (i == 68) {
                                    str = StringDecoder.decode("", "");
                                } else if (i == 69) {
                                    str = StringDecoder.decode("", "");
                                } else if (i == 70) {
                                    str = StringDecoder.decode("", "");
                                } else if (i == 71) {
                                    str = StringDecoder.decode("", "");
                                } else if (i == 72) {
                                    str = StringDecoder.decode("", "");
                                } else if (i == 73) {
                                    str = StringDecoder.decode("", "");
                                } else if (i == 74) {
                                    str = StringDecoder.decode("", "");
                                } else if (i == 75) {
                                    str = StringDecoder.decode("", "");
                                } else if (i != 79) {
                                    if (i == 80) {
                                        str = StringDecoder.decode("", "");
                                    } else if (i == 81) {
                                        str = StringDecoder.decode("", "");
                                    } else if (i == 82) {
                                        str = StringDecoder.decode("", "");
                                    } else if (i == 83) {
                                        str = StringDecoder.decode("", "");
                                    }
                                } else {
                                    str = StringDecoder.decode("", "");
                                }
                            } else {
                                str = StringDecoder.decode("", "");
                            }
                        } else {
                            str = StringDecoder.decode("", "");
                        }
                    } else {
                        str = StringDecoder.decode("", "");
                    }
                } else {
                    str = StringDecoder.decode("", "");
                }
            } else {
                str = StringDecoder.decode("", "");
            }
        } else {
            str = StringDecoder.decode("", "");
        }
        return str;
    }


    // Cached ad for the id, treated as expired after 30 minutes.
    public static YyAd getAdWithExpiry(int adId) {
        // Leaves the ad in the cache, unlike getYyAd.
        return getCachedAd(adId, false, 30 * 60 * 1000L);
    }


    /**
     * Resolves the activity, takes the plain-id ad from the cache and tracks the pre-show stat for
     * the place. It then hands off to showAdWithCallback, which loads and retries when the ad is
     * null.
     */
    private static void showAd(final Activity activity, final AdConfigBean adConfigBean, final boolean z, final String label, final SpannableString spannableString, final int index, final AdBannerCallback adBannerCallback) {
        Activity currentActivity2;
        final int adId = adConfigBean.getAdId();
        LogUtils.ΟoΟΟo(TAG, StringDecoder.decode("", "") + adId + StringDecoder.decode("", "") + activity);
        if (activity != null) {
            currentActivity2 = activity;
        } else {
            currentActivity2 = getCurrentActivity2();
        }
        // Without an activity the callback fails and nothing is loaded.
        if (currentActivity2 == null) {
            LogUtils.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
            if (adBannerCallback != null) {
                adBannerCallback.onAdFailed(StringDecoder.decode("", ""));
                return;
            }
            return;
        }
        YyAd yyAd = getYyAd(adId);
        handleAdPress(adConfigBean.getAdPlace(), false, false);
        showAdWithCallback(currentActivity2, adConfigBean, z, label, spannableString, index, yyAd, adBannerCallback);
    }


    /**
     * Renumbers an SDK ad type for AdReportBean: 1, 2 and 6 keep their value, 3 becomes 5, 4
     * becomes 3, 5 becomes 4, and anything else 0.
     */
    private static int mapAdPlace(int i) {
        int i2;
        if (i == 1) {
            i2 = 1;
        } else if (i == 2) {
            i2 = 2;
        } else if (i == 3) {
            i2 = 5;
        } else if (i == 4) {
            i2 = 3;
        } else if (i != 5) {
            i2 = i != 6 ? 0 : 6;
        } else {
            i2 = 4;
        }
        return i2;
    }

    // The names the report calls go by, each on the reportAdEvent overload of its shape.

    public static void reportAdRequest(String action, int adType, SdkInfo sdkInfo) throws Exception {
        // Request-start names go to the (String, int, SdkInfo) overload, which sends no eCPM,
        // messages or codes.
        reportAdEvent(action, adType, sdkInfo);
    }

    public static void reportAdRequestStart(String action, int adType, SdkInfo sdkInfo) throws Exception {
        reportAdEvent(action, adType, sdkInfo);
    }

    public static void reportAdRequestEvent(String action, int adType, SdkInfo sdkInfo) throws Exception {
        reportAdEvent(action, adType, sdkInfo);
    }

    public static void reportAdLoadResult(String action, int adType, String slotId, String slotName, String args, int code, SdkInfo sdkInfo) {
        // Load-result names go to the int-code overload, with latency and code.
        reportAdEvent(action, adType, slotId, slotName, args, code, sdkInfo);
    }

    public static void reportAdRequestResult(String action, int adType, String slotId, String slotName, String args, int code, SdkInfo sdkInfo) {
        reportAdEvent(action, adType, slotId, slotName, args, code, sdkInfo);
    }

    public static void reportAdLoadEvent(String action, int adType, String slotId, String slotName, String args, int code, SdkInfo sdkInfo) {
        reportAdEvent(action, adType, slotId, slotName, args, code, sdkInfo);
    }

    public static void reportAdResult(String action, int adType, String slotId, String slotName, String args, int code, SdkInfo sdkInfo) {
        reportAdEvent(action, adType, slotId, slotName, args, code, sdkInfo);
    }

    public static void reportAdShow(String action, int adType, String title, String msg, String code, SdkInfo sdkInfo) {
        // Show and click names go to the six-argument overload, which also sends the eCPM and
        // click count.
        reportAdEvent(action, adType, title, msg, code, sdkInfo);
    }

    public static void reportAdClick(String action, int adType, String title, String msg, String code, SdkInfo sdkInfo) {
        reportAdEvent(action, adType, title, msg, code, sdkInfo);
    }

    public static void reportAdClickEvent(String action, int adType, String title, String msg, String code, SdkInfo sdkInfo) {
        reportAdEvent(action, adType, title, msg, code, sdkInfo);
    }

    public static void reportAdClose(String action, int adType, String errorCode, String errorMsg, String detail, String message, SdkInfo sdkInfo) {
        // Close and dismiss names go to the four-text overload, with eCPM and free-text fields.
        reportAdEvent(action, adType, errorCode, errorMsg, detail, message, sdkInfo);
    }

    public static void reportAdDismiss(String action, int adType, String errorCode, String errorMsg, String detail, String message, SdkInfo sdkInfo) {
        reportAdEvent(action, adType, errorCode, errorMsg, detail, message, sdkInfo);
    }

    public static void reportAdDismissEvent(String action, int adType, String errorCode, String errorMsg, String detail, String message, SdkInfo sdkInfo) {
        reportAdEvent(action, adType, errorCode, errorMsg, detail, message, sdkInfo);
    }
}
