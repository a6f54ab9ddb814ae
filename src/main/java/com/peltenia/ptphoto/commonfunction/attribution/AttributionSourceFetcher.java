/*
 * Asks the attribution server which source and area this install belongs to, then applies the
 * answer to the ad config. requestAttribution first passes the OAID, plus a flag based on whether
 * it is empty, to the analytics call and tracks an event. It then posts the signed device info and
 * package name through AttributionApi. On a success reply with a non-negative source, it updates
 * the init mode, saves the area type, loads the cached config and refreshes it. A server-time
 * reply on the first try syncs the clock and resends once, and any other outcome is tracked as a
 * failure.
 */
package com.peltenia.ptphoto.commonfunction.attribution;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.commonfunction.antifraud.DeviceFingerprint;
import com.peltenia.ptphoto.utils.AdConfigManager;
import com.peltenia.ptphoto.utils.AppStatsUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AttributionSourceFetcher {
    private static final String TAG = StringDecoder.decode("", "");

    /**
     * isRetry permits one resend after a server-time reply. The resend passes false, so it cannot
     * loop.
     */
    public static void requestAttribution(Context context, boolean isRetry) {
        JSONObject attributes = new JSONObject();
        try {
            // The first key's value depends on whether an OAID is available, and the OAID itself
            // is added either way. A JSONException is swallowed, so the request below is still
            // sent.
            if (!YoYoApplication.instance.getOAID().equals("")) {
                attributes.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } else {
                attributes.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            attributes.put(StringDecoder.decode("", ""), YoYoApplication.instance.getOAID());
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), attributes);
        } catch (JSONException e) {
            //忽略异常
        }
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
        //请求内容
        StringBuilder postContent = DeviceFingerprint.buildDeviceInfo(context, 1);
        postContent.append(StringDecoder.decode("", "") + context.getPackageName());
        LogUtils.ΟoΟΟo(TAG, StringDecoder.decode("", "") + postContent.toString());//打印请求参数
        RetrofitHelper.getRetrofit().create(AttributionApi.class)
                .fetchAttributionSource(DeviceFingerprint.sign(postContent, 3), StringDecoder.decode("", "")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null) {
                        LogUtils.ΟoΟΟo(TAG, StringDecoder.decode("", "") + response);//打印请求结果
                        if (StringDecoder.decode("", "").equals(response.getResp_status())) {
                            AttributionSourceResp.AttributionSourceBean attributionSourceBean = response.getAttributionSourceBean();
                            LogUtils.ΟoΟΟo(TAG, StringDecoder.decode("", "") + attributionSourceBean);
                            // A missing bean or a negative source skips the config update, but the
                            // event after this block is still tracked.
                            if (attributionSourceBean != null && attributionSourceBean.getSource() >= 0) {
                                // The steps run in this order: init mode, area type, cached
                                // config, then refreshConfig to fetch the product config.
                                AdConfigManager.getInstance().updateInitMode(attributionSourceBean.getSource());
                                //更新服务器归因区域
                                AdConfigManager.saveCachedInt(attributionSourceBean.getAreaType());
                                AdConfigManager.getInstance().loadCachedConfig(context);
                                //拉取产品配置
                                AdConfigManager.getInstance().refreshConfig(context);
                            }
                            AppStatsUtil.trackEvent(StringDecoder.decode("", ""));
                        } else if (isRetry && StringDecoder.decode("", "") .equals(response.getResp_status())) {
                            // This applies only on the first try. A positive system time is stored
                            // and the request is resent with isRetry false. Without one, a failure
                            // event is tracked instead. Either way the callback returns here.
                            if (response.getAttributionSourceBean() != null
                                    && response.getAttributionSourceBean().getSystemTime() > 0) {
                                AdConfigManager.getInstance().setServerTime( response.getAttributionSourceBean().getSystemTime());
                                requestAttribution(context, false);
                            } else {
                                Map<String, String> params = new HashMap<>();
                                params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), params);
                            }
                            return;
                        } else {
                            // Any other status is put into a fresh params map as the failure
                            // reason and tracked.
                            Map<String, String> params = new HashMap<>();
                            params.put(StringDecoder.decode("", ""), response != null ? StringDecoder.decode("", "") + response.getResp_status() : StringDecoder.decode("", ""));
                            AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), params);
                        }

                    } else {
                        // A null reply is tracked under the same failure event, with a fallback
                        // reason.
                        Map<String, String> params = new HashMap<>();
                        params.put(StringDecoder.decode("", ""), response != null ? StringDecoder.decode("", "") + response.getResp_status() : StringDecoder.decode("", ""));
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), params);
                    }
                }, throwable -> {
                    Map<String, String> params = new HashMap<>();
                    // The throwable's message may be null, which HashMap accepts. It is tracked,
                    // and the error is then logged.
                    params.put(StringDecoder.decode("", ""), throwable.getMessage());
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), params);
                    LogUtils.ΟoΟΟo(TAG, StringDecoder.decode("", "") + throwable);
                });

    }
}
