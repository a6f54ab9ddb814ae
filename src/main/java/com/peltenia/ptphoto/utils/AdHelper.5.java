package com.peltenia.ptphoto.utils;

import com.blankj.utilcode.util.LogUtils;
import com.elvetor.ad.main.YyAd;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.data.model.bean.AdReportBean;
import com.peltenia.ptphoto.viewmodel.request.AdReportViewModel;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;
import java.util.HashMap;
import java.util.Map;

public class AdHelper {
    private static final String TAG = StringDecoder.decode("", "");
    private static Map<Integer, YyAd> adCache = new HashMap<>();
    private static Map<Integer, Long> requestTimes = new HashMap<>();
    private static AdReportViewModel reportViewModel;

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

    public static void startReportCountdown() {
        KvCache.instance.putBoolean(StringDecoder.decode("", ""), false);
        AdReportBean adReportBean = KvCache.instance.getObject(StringDecoder.decode("", ""), AdReportBean.class);
        if (adReportBean != null) {
            CountDownTimerSupport countDownTimer = new CountDownTimerSupport(60 * 1000, 1000);
            countDownTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (YoYoApplication.instance.isBackground()) {
                        if (!KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                            KvCache.instance.putBoolean(StringDecoder.decode("", ""), true);
                            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + (60 * 1000 - millisUntilFinished));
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

}
