package com.peltenia.ptphoto.utils;

import com.peltenia.ptphoto.utils.AdStatReporter;
import android.text.TextUtils;
import com.elvetor.ad.bean.SdkInfo;
import com.peltenia.ptphoto.StringDecoder;
import java.util.HashMap;

import org.json.JSONObject;

public class AdHelper {

    /**
     * 上报广告事件
     */
    public static void reportAdEvent(String eid, int adType, String error_code, String error_msg, String detail, String errorMessage, SdkInfo listener) {
        String adSource = "";
        String adPlaceId = "";
        int uuAdId = 0;
        int gromoreSourceInt = 0;
        String gromoreSource = "";
        String gromoreCustomSource = "";
        String gromoreAdPlaceId = "";
        String ecpm = "";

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
            properties1.put(StringDecoder.decode("", ""), (int) Math.round(ecpmValue / 100f));
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties1);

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
            umengMap.put(StringDecoder.decode("", ""), String.valueOf((int) Math.round(ecpmValue / 100f)));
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

}
