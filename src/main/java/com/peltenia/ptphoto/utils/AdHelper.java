package com.peltenia.ptphoto.utils;

import com.peltenia.ptphoto.utils.AdStatReporter;

import android.app.Activity;
import android.text.TextUtils;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.YyAd;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.ui.widget.dialog.LoadingDialog;
import com.peltenia.ptphoto.viewmodel.request.AdReportViewModel;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdHelper {

    private static final String TAG = StringDecoder.decode("", "");
    private static Map<Integer, YyAd> adCache = new HashMap<>();
    private static Map<Integer, Long> adLoadTimes = new HashMap<>();
    private static Map<Integer, Long> requestTimes = new HashMap<>();

    private static final Object lock = new Object();
    private static WeakReference<Activity> activityRef;
    private static AdReportViewModel reportViewModel;
    private static Disposable disposable;
    private static LoadingDialog loadingDialog;

    /**
     * 上报广告事件：同时发送到两个统计通道，并打印日志
     */
    public static void reportAdEvent(String action, int adType, String title, String msg, String code,
            com.elvetor.ad.bean.SdkInfo sdkInfo) {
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
            int gromoreSource = sdkInfo.getGromoreSourceInt();
            gromoreCustomSource = sdkInfo.getGromoreSource();
            gromoreAdPlaceId = sdkInfo.getGromoreAdPlaceId();
            clickTimes = sdkInfo.getClickTimes();
            ecpm = sdkInfo.getECPM();

            // 如果 gromoreSource 是 0，尝试从字符串形式的 gromoreSource 中解析
            if (gromoreSource == 0 && !TextUtils.isEmpty(gromoreCustomSource)) {
                try {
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
                gromoreCustomSource = "";
            }
        }

        try {

            if (TextUtils.isEmpty(adPlaceId))
                adPlaceId = StringDecoder.decode("", "");

            int ecpmInt = 0;
            if (!TextUtils.isEmpty(ecpm)) {
                ecpmInt = (int) Double.parseDouble(ecpm);
            }

            JSONObject properties = new JSONObject();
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
            properties.put(StringDecoder.decode("", ""), Math.round((float) ecpmInt / 100f));
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties);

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
            e.printStackTrace();
        }

    }

}
