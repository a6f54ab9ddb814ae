package com.peltenia.ptphoto.utils;

import com.peltenia.ptphoto.utils.AdStatReporter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ou39fu3bfOu39f;
import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdFactoryImpl;
import com.elvetor.ad.main.YyAd;
import com.elvetor.yyplat.util.DeviceInfoUtil;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.app.util.StringCache;
import com.peltenia.ptphoto.commonfunction.antifraud.AntiFraudConfig;
import com.peltenia.ptphoto.commonfunction.antifraud.DeviceFingerprint;
import com.peltenia.ptphoto.commonfunction.antifraud.RiskControlManager;
import com.peltenia.ptphoto.data.model.bean.AdConfigBean;
import com.peltenia.ptphoto.data.model.bean.AdReportBean;
import com.peltenia.ptphoto.data.model.bean.AdReportResponse;
import com.peltenia.ptphoto.data.model.bean.EcpmBean;
import com.peltenia.ptphoto.viewmodel.request.AdReportViewModel;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广告辅助工具类
 * 统一广告管理工具类，整合广告显示、上报等功能
 */
public class AdHelper {
    
    private static final String TAG = StringDecoder.decode("", "");
    
    // ==================== 统一回调接口 ====================
    
    /**
     * 统一的广告回调接口
     */

    public interface AdBannerCallback{
        void onEcpmReceived(EcpmBean ecpm);
        void onAdDismissed(EcpmBean ecpm, boolean isPlayEnd);
        void onAdClick2();
        void onAdClosed();
        void onAdFailed(String error);
    }
    
    /**
     * 加载回调接口
     */
    public interface AdLoadCallback {
        void onSuccess();
        void onFail(String error);
    }
    
    // ==================== 请求防重复 ====================
    
    /** 广告请求时间记录：key为adType，value为时间戳 */
    private static Map<Integer, Long> requestTimes = new HashMap<>();

    /** 广告上报视图模型 */
    private static AdReportViewModel reportViewModel;
    
    // ==================== 事件上报 ====================
    
    /**
     * 广告事件上报（支持详细信息），同时上报到 ThinkingData 和 AdStatReporter
     */
    public static void reportAdEvent2(String placeid, int adType, String title, String link, String extra, SdkInfo sdkInfo) {
        String scene;
        String channel;
        int code;
        int sourceInt;
        String sourceStr;
        String gromoreCustomSource;
        String gromoreAdPlaceid;
        String ecpm;

        if (sdkInfo != null) {
            scene = sdkInfo.getSource();
            channel = sdkInfo.getAdPlaceId();
            code = sdkInfo.getUuAdId();
            sourceInt = sdkInfo.getGromoreSourceInt();
            sourceStr = sdkInfo.getGromoreSource();
            gromoreAdPlaceid = sdkInfo.getGromoreAdPlaceId();
            ecpm = sdkInfo.getECPM();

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

            int ecpmInt = TextUtils.isEmpty(ecpm) ? 0 : (int) Double.parseDouble(ecpm);

            // ThinkingData
            JSONObject props = new JSONObject();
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
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), props);

            // AdStatReporter
            java.util.HashMap<String, String> extraMap = new java.util.HashMap<>();
            extraMap.put(StringDecoder.decode("", ""), scene);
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
        dispatchAd(activity, adConfig, false, "", new SpannableString(""), 0, callback);
    }
    
    /**
     * 根据广告位类型查找配置并显示广告
     */
    public static void showAdById(Activity activity, int adPlaceType, AdBannerCallback callback) {
        AdConfigManager manager = AdConfigManager.getInstance();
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
        if (reportViewModel == null) {
            reportViewModel = new AdReportViewModel();
        }
        
        boolean adOrder = KvCache.INSTANCE.getBooleanWithDefault(StringDecoder.decode("", ""), false);
        if (!adOrder || ecpmId == 0) {
            return; // 不上报
        }
        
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
        return getCachedAd(siteId, true, 1800000L);
    }
    
    // ==================== 工具方法 ====================
    
    /**
     * 检查该类型广告是否在一分钟内请求过
     */
    private static boolean isRecentlyShown(int adType) {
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
        loadRewardVideo(context, adConfig, false, callback);
    }

    /**
     * 不同的adPlace走不同的处理方法
     */
    public static void dispatchAd(Activity activity, AdConfigBean adConfig, boolean isScene, String source, SpannableString liveName, int liveId, AdBannerCallback callback) {
        // 检查广告请求状态
        if (AdFactoryImpl.isAdRequestsDisabled) {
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
            if (adType == 3 || adType == 4 || adType == 6) {
                switch (adConfig.getAdPlace()) {
                    case 150:
                    case 151:
                    case 152:
                    case 163:
                    case 167:
                    case 170:
                    case 173:
                        showAdInternal(activity, adConfig, isScene, source, liveName, liveId, callback);
                        break;
                    default:
                        // 类型4：复制当前配置，与广告位35的配置一起展示
                        if (adConfig.getAdType() == 4) {
                            try {
                                AdConfigBean shareAdConfig = (AdConfigBean) adConfig.clone();
                                AdConfigBean forwardConfig = AdConfigManager.getInstance()
                                    .findAdConfig(35);
                                showAdWithShareConfig(activity, forwardConfig, shareAdConfig, isScene, source, liveName, liveId, callback);
                            } catch (Exception e) {
                                showAdInternal(activity, adConfig, isScene, source, liveName, liveId, callback);
                            }
                        } else {
                            showAdInternal(activity, adConfig, isScene, source, liveName, liveId, callback);
                        }
                        break;
                }
            } else {
                u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
            }
        } else {
            if (callback != null) {
                callback.onAdFailed(StringDecoder.decode("", ""));
            }
            u3bfOu3bfu39f0.ΟoΟΟo(TAG, StringDecoder.decode("", ""));
        }
    }
    
    private static Map<String, String> buildCommonParams() {
        Map<String, String> params = new HashMap<>();
        StringCache instance = StringCache.INSTANCE;
        params.put(StringDecoder.decode("", ""), instance.fetchCachedValue());
        params.put(StringDecoder.decode("", ""), instance.fetchLastValue());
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
        if (AdConfigManager.getInstance().getInitMode() > 0) {
            params.put(StringDecoder.decode("", ""), String.valueOf(AdConfigManager.getInstance().getInitMode()));
        }
        params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return params;
    }
    
}
