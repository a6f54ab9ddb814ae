package com.peltenia.ptphoto.utils;

import com.peltenia.ptphoto.utils.AdStatReporter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.YyAd;
import com.peltenia.ptphoto.data.model.bean.AdConfigBean;
import com.peltenia.ptphoto.data.model.bean.EcpmBean;
import com.peltenia.ptphoto.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 广告展示帮助类
 */
public class AdHelper {

    private static final String TAG = StringDecoder.decode("", "");

    /**
     * 广告的业务回调
     */
    public interface AdBannerCallback {

        void onEcpmReceived(EcpmBean ecpmBean);

        // 广告无法展示时回调，msg 为原因
        void onAdFailed(String msg);

        void onAdClick2();

        void onAdClosed();

        /**
         * @param ecpmBean     广告 ecpm 信息
         * @param isDisposable 附带的标记
         */
        void onAdDismissed(EcpmBean ecpmBean, boolean isDisposable);
    }

    /**
     * 上报自定义广告统计事件
     *
     * @param eventType 事件类型
     * @param adPlace   广告位置类型
     * @param sdkInfo   SDK 信息，包含渠道、广告位ID等，可为空
     */
    public static void reportAdEvent(String eventType, int adPlace, SdkInfo sdkInfo) throws Exception {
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
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("",
                    ""), properties);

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
        int adId = curAdCfgBean.getAdId();

        com.blankj.utilcode.util.u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", "") + adId + StringDecoder.decode("", "") + activity);

        // 如果传入的 activity 为空，尝试使用记录的 Activity
        if (activity == null) {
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
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public static void setCurrentActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    private static WeakReference<Activity> activityRef;

}
