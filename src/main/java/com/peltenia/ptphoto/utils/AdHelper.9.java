package com.peltenia.ptphoto.utils;

import com.peltenia.ptphoto.utils.AdStatReporter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.Ou3bfOu39fO_2;
import com.elvetor.ad.main.IAdBannerListener;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyAdManager;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.commonfunction.antifraud.AntiFraudManager;
import com.peltenia.ptphoto.commonfunction.notification.NotificationTimeUtils;
import com.peltenia.ptphoto.data.model.bean.AdConfigBean;
import com.peltenia.ptphoto.data.model.bean.EcpmBean;
import com.peltenia.ptphoto.StringDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广告加载助手
 *
 * <p>包含：</p>
 * <ul>
 *   <li>Banner 广告加载（带频控）</li>
 *   <li>广告事件上报</li>
 * </ul>
 */
public class AdHelper {

    private static final String TAG = StringDecoder.decode("", "");

    /** adId -> YyAd */
    private static Map<Integer, YyAd> adCache = new HashMap<>();
    /** adId -> 时间戳 */
    private static Map<Integer, Long> adLoadTimes = new HashMap<>();
    /** 广告请求时间：adId -> timestamp，请求结束后清零 */
    private static Map<Integer, Long> requestTimes = new HashMap<>();

    private static final Object lock = new Object();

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
     * 广告加载回调
     */
    public interface AdLoadCallback {
        /** 加载成功 */
        void onSuccess();

        /** 加载失败 */
        void onFail(String error);
    }

    /**
     * Banner广告回调
     */
    public interface AdBannerCallback {
        /** 广告展示时调用 */
        void onAdClosed();

        /** 广告点击 */
        void onAdClick2();

        /** 广告关闭 */
        void onAdDismissed(EcpmBean ad, boolean haveClick);

        void onAdFailed(String reason);

        /** 广告eCPM回调 */
        void onEcpmReceived(EcpmBean ad);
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
        requestTimes.put(adId, System.currentTimeMillis()); // 记录请求开始时间

        Ou3bfOu39fO_2 adFactory = YyAdManager.getAdFactory(activity);
        adFactory.setUserId(KvCache.instance.getStringOrEmpty(
                StringDecoder.decode("", "")));
        adFactory.setAdBannerListener(new IAdBannerListener() {
            @Override
            public Activity getActivity() { return activity; }

            @Override
            public void startRequestAd(int itemCount, SdkInfo adInfo, int adType) {
                com.blankj.utilcode.util.u3bfOu3bfu39f0.οOοΟ0(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + adType);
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
                requestTimes.put(adId, 0L); // 清空请求时间
                com.blankj.utilcode.util.u3bfOu3bfu39f0.οOοΟ0(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + errorMsg);

                if (callback != null) callback.onFail(errorMsg);

                // 上报失败事件
                if (adInfo.getSource() != null) adInfo.getSource();
                if (adInfo.getGromoreCustomSource() != null)
                    adInfo.getGromoreCustomSource();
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
                AntiFraudManager.getInstance().checkRepeatedClick(adConfig.getAdType(), adInfo);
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
                AdRecordManager.getInstance().recordDailyDisplay(adConfig);
                com.blankj.utilcode.util.u3bfOu3bfu39f0.οOοΟ0(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + adConfig.getAdId());
                if(null!=activity) AntiFraudManager.getInstance().recordAdClick(adConfig.getAdType(), adInfo);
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

        AdRecordManager.getInstance().recordRequestTime(adConfig);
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
            long startTime = adInfo.getRequestStartTime();
            long endTime = adInfo.getRequestEndTime();
            String stime = "" + startTime;
            String etime = "" + endTime;
            che_lat_time = NotificationTimeUtils.diffSeconds(stime, etime);
        }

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
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""),
                    jsonObject);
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
            AdStatReporter.instance.report(StringDecoder.decode("", ""),
                    hashMap);
            com.blankj.utilcode.util.u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + getAdTypeName(adType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
