/*
 * Reports one ad result to the attribution server and to the stats tracker. reportAdAttribution
 * starts from the default device info of DeviceFingerprint and appends the package name and place
 * type. When an SdkInfo is given, it also appends that object's ad fields, copying most of them
 * into a map for AppStatsUtil events. The text is signed and posted through AttributionApi on the
 * io scheduler, and the reply is handled on the main thread. Depending on the returned status, it
 * tracks success or failure, syncs the server time and resends once, or reloads the ad config at
 * most once a minute, using the shared lastResetTime.
 */
package com.peltenia.ptphoto.commonfunction.attribution;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.elvetor.ad.bean.SdkInfo;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.commonfunction.antifraud.DeviceFingerprint;
import com.peltenia.ptphoto.utils.AdConfigManager;
import com.peltenia.ptphoto.utils.AdHelper;
import com.peltenia.ptphoto.utils.AppStatsUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AdAttributionReporter {
    private static final String TAG = "";

    /**
     * Time in milliseconds of the last config reload started from a reply. Every call shares it,
     * so reloads happen at most once per 60 seconds across all reports. Starting at 0 lets the
     * first check pass.
     */
    public static long lastResetTime = 0L;


    // 上报归因广告信息
    public static void reportAdAttribution(Context context, SdkInfo resSdkInfo, boolean isRetry, int placeType) {
        StringBuilder postContent = DeviceFingerprint.buildDefaultDeviceInfo(context);
        String stringBuilder = context.getPackageName();
        postContent.append(StringDecoder.decode("", "") + stringBuilder);
        // param holds the fields that are also sent to the stats tracker. The success and failure
        // callbacks below reuse this same map, and the failure paths add a reason field before
        // tracking it.
        Map<String, String> param = new HashMap<>();
        param.put(StringDecoder.decode("", ""),String.valueOf(placeType));
        postContent.append(StringDecoder.decode("", "") + placeType);
        if (resSdkInfo != null){
            postContent.append(StringDecoder.decode("", "") + AdHelper.getAdTypeName(resSdkInfo.getAdType()));
            postContent.append(StringDecoder.decode("", "") + resSdkInfo.getUuAdId());
            int gromoreSourceInt =  resSdkInfo.getGromoreSourceInt();
            String gromoreSource = resSdkInfo.getGromoreSource();
            // A zero int source falls back to parsing the string form. For "7" the int becomes 7.
            // For a non-numeric string, valueOf throws and the value stays 0, so the whole block
            // below is skipped.
            if (gromoreSourceInt == 0 && !TextUtils.isEmpty(gromoreSource)){
                try {
                    gromoreSourceInt = Integer.valueOf(gromoreSource);
                }catch (Exception e){
                    // 非数字时忽略
                }
            }
            // The custom source takes priority over the raw source string, and only one of the two
            // is added.
            if (gromoreSourceInt != 0){
                postContent.append(StringDecoder.decode("", "") + gromoreSourceInt);
                param.put(StringDecoder.decode("", ""),String.valueOf(gromoreSourceInt));
                String gromoreCustomSource = resSdkInfo.getGromoreCustomSource();
                if (!TextUtils.isEmpty(gromoreCustomSource)){
                    postContent.append(StringDecoder.decode("", "") + gromoreCustomSource);
                    param.put(StringDecoder.decode("", ""),String.valueOf(gromoreCustomSource));
                } else if (!TextUtils.isEmpty(gromoreSource)){
                    postContent.append(StringDecoder.decode("", "") + gromoreSource);
                    param.put(StringDecoder.decode("", ""),String.valueOf(gromoreSource));
                }
            }
            postContent.append(StringDecoder.decode("", "") + resSdkInfo.getSourceInt());
            param.put(StringDecoder.decode("", ""),String.valueOf(resSdkInfo.getSourceInt()));
            if (!TextUtils.isEmpty(resSdkInfo.getGromoreAdPlaceId())){
                postContent.append(StringDecoder.decode("", "") + resSdkInfo.getGromoreAdPlaceId());
                param.put(StringDecoder.decode("", ""),resSdkInfo.getGromoreAdPlaceId());
            }
            postContent.append(StringDecoder.decode("", "") + resSdkInfo.getAdPlaceId());
            param.put(StringDecoder.decode("", ""),resSdkInfo.getAdPlaceId());
            //ecpm
            String ecpm = resSdkInfo.getECPM();
            if (!TextUtils.isEmpty(ecpm)){
                postContent.append(StringDecoder.decode("", "") + ecpm);
                param.put(StringDecoder.decode("", ""),ecpm);
            }
            // A request place of 0 or below is replaced by 100, so a place value is always sent
            // whenever resSdkInfo is present.
            if (resSdkInfo.getRequestPlace() > 0 ){
                postContent.append(StringDecoder.decode("", "") + resSdkInfo.getRequestPlace());
                param.put(StringDecoder.decode("", ""),String.valueOf(resSdkInfo.getRequestPlace()));
            }else {
                postContent.append(StringDecoder.decode("", "") + 100);
                param.put(StringDecoder.decode("", ""),String.valueOf(100));
            }
            // A negative bidding type is left out. This value goes only into the posted text,
            // never into param.
            if (resSdkInfo.getGromoreBiddingType() >= 0){
                postContent.append(StringDecoder.decode("", "") + resSdkInfo.getGromoreBiddingType());
            }
            param.put(StringDecoder.decode("", ""),String.valueOf(resSdkInfo.getAdType()));
            param.put(StringDecoder.decode("", ""),String.valueOf(resSdkInfo.getUuAdId()));
            param.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            postContent.append(StringDecoder.decode("", ""));
        }
        LogUtils.ΟoΟΟo(TAG, StringDecoder.decode("", "") + postContent.toString());
        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), param);
        // The body is signed by DeviceFingerprint.sign with mode 3 before posting. The call runs
        // on the io scheduler, and both callbacks run on the main thread.
        RetrofitHelper.getRetrofit().create(AttributionApi.class)
                .reportAd(DeviceFingerprint.sign(postContent, 3), StringDecoder.decode("", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null){
                        LogUtils.ΟoΟΟo(TAG, StringDecoder.decode("", "") + response);
                        // The first status compared is treated as success: the success event is
                        // tracked with param and the reply is logged.
                        if (StringDecoder.decode("", "").equals(response.getResp_status())){
                            AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), param);
                            logResponse(response);
                        }else if (isRetry && StringDecoder.decode("", "") .equals(response.getResp_status())){
                            // This branch applies only on the first try. A positive system time
                            // from the reply is stored and the report is resent with isRetry
                            // false. If no positive time came back, the method returns without
                            // tracking anything.
                            if (response.getAdReportBean() != null
                                    && response.getAdReportBean().getSystemTime() > 0){
                                AdConfigManager.getInstance().setServerTime( response.getAdReportBean().getSystemTime());
                                reportAdAttribution(context, resSdkInfo, false, placeType);
                            }
                            return;
                        }else if (!StringDecoder.decode("", "") .equals(response.getResp_status())
                                && !StringDecoder.decode("", "") .equals(response.getResp_status())) {
                            // A status matching neither of the two values tested above is added to
                            // param as the failure reason and tracked.
                            param.put(StringDecoder.decode("", ""), response != null ? StringDecoder.decode("", "") + response.getResp_status() : StringDecoder.decode("", ""));
                            AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), param);
                        }else{
                            // 距上次重新加载配置超过一分钟才再次加载
                            if (Math.abs(System.currentTimeMillis() - lastResetTime) > 60 * 1000){
                                // Math.abs also allows a reload when the clock was moved back
                                // before lastResetTime. The time is saved only after the fetch has
                                // been started.
                                AdConfigManager.getInstance().fetchConfig(YoYoApplication.instance.getApplicationContext(), false);
                                lastResetTime = System.currentTimeMillis();
                            }
                            logResponse(response);
                            return;
                        }
                    }else{
                        // A null reply is tracked under the same failure event, with a fallback
                        // reason.
                        param.put(StringDecoder.decode("", ""), response != null ? StringDecoder.decode("", "") + response.getResp_status() : StringDecoder.decode("", ""));
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), param);
                    }
                }, throwable -> {
                    // On a network or parsing error, the throwable's message is stored in param
                    // and tracked. The message may be null, which HashMap accepts as a value.
                    param.put(StringDecoder.decode("", ""), throwable.getMessage());
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), param);
                    LogUtils.ΟoΟΟo(TAG, StringDecoder.decode("", "") + throwable);
                });
    }

    /**
     * Logs a reply under TAG. The success branch and the config-reload branch both call it.
     */
    private static void logResponse(AdReportResp response) {
        LogUtils.ΟoΟΟo(TAG, StringDecoder.decode("", "") + response);
    }

}
