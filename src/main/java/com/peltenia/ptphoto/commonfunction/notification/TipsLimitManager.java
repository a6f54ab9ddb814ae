/*
 * Limits how often a tip is shown by keeping a per-tip click count and last-limit time. All counts
 * sit in one JSON map stored as a single string entry in the TIPS_PREFS_NAME file, with each map
 * value being a JSON string of a TipsLocalBean. shouldShowTips loads the map, finds or creates the
 * tip's bean, updates it and writes the whole map back. Calls are not synchronized, so concurrent
 * callers can overwrite each other's map.
 */
package com.peltenia.ptphoto.commonfunction.notification;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.elvetor.yyplat.util.JsonUtil;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.commonfunction.notification.bean.TipsLocalBean;

import java.util.HashMap;
import java.util.Map;

public class TipsLimitManager {
    private static final String TAG = TipsLimitManager.class.getSimpleName();
    public static final String TIPS_PREFS_NAME = StringDecoder.decode("", "");

    /**
     * Times are epoch seconds; endTime 0 means no end. maxTimes 0 means unlimited and touches no
     * storage. Once the count reaches maxTimes, a tip shows again only after more than hourLimit
     * hours, and hourLimit 0 blocks it for good. Example: maxTimes 3, stored count 2, clickTime 1
     * gives a count of 3, which is not below 3. lastClickTime is then set to now and the call
     * returns false. With hourLimit 24, a call more than 86400 s later resets the bean and returns
     * true.
     */
    public static boolean shouldShowTips(long startTime, long endTime, int maxTimes, int clickTime, String tipsKey, int hourLimit)
    {
        long currentTime = System.currentTimeMillis() / 1000;
        if (currentTime < startTime ||
                (currentTime > endTime && endTime != 0)) {
            return false;
        }
        if (maxTimes == 0) {
            return true;
        }
        Map<String, Object> map = loadTipsMap();
        TipsLocalBean tipsLocalBean = findTipsBean(map, tipsKey);
        int clickedTimes = tipsLocalBean.clickedTimes;
        if (clickedTimes < maxTimes) {
            LogUtils.oOΟoo(TAG, StringDecoder.decode("", "") + clickedTimes + StringDecoder.decode("", "") + maxTimes + StringDecoder.decode("", "") + clickTime);
            if (clickTime > 0) {
                clickedTimes = clickedTimes + clickTime;
                tipsLocalBean.clickedTimes = clickedTimes;
            }
            if (clickedTimes < maxTimes) {
                map.put(tipsKey, JsonUtil.toJson(tipsLocalBean));
                saveTipsMap(map);
                return true;
            }
            else {
                // Records when the limit was reached, which starts the hourLimit wait.
                tipsLocalBean.lastClickTime = currentTime;
                map.put(tipsKey, JsonUtil.toJson(tipsLocalBean));
                saveTipsMap(map);
                return false;
            }
        }
        else {
            long lastClickTime = tipsLocalBean.lastClickTime;
            if (hourLimit == 0) {
                return false;
            }
            boolean isTiem = currentTime  - lastClickTime  >  hourLimit * 60 * 60 ? true: false;
            if (isTiem) {
                // The reset leaves the count at 0, so the call that reopens the tip is not
                // counted.
                tipsLocalBean.clickedTimes = 0;
                tipsLocalBean.lastClickTime = 0;
                map.put(tipsKey, JsonUtil.toJson(tipsLocalBean));
                saveTipsMap(map);
                return true;
            }
            else {
                return false;
            }
        }
    }

    private static void saveTipsMap(Map<String, Object> map) {
        String jsonMap = JSON.toJSONString(map);
        PreferenceStore.putPrefValue(YoYoApplication.instance.getApplicationContext(), StringDecoder.decode("", ""), jsonMap, TIPS_PREFS_NAME);
    }

    /**
     * Scans for an exact key match whose value is a String; a missing key or a non-string value
     * yields a fresh bean with zero counts.
     */
    private static TipsLocalBean findTipsBean(Map<String, Object> map, String tipsKey) {
        TipsLocalBean tipsLocalBean;
        String oneData = null;
        if (map != null && map.size() > 0) {
            for (String key : map.keySet()) {
                if (TextUtils.equals(key, tipsKey)) {
                    Object value = map.get(key);
                    if (value instanceof String) {
                        oneData = (String) value;
                        tipsLocalBean = JSON.parseObject(oneData, TipsLocalBean.class);
                        return tipsLocalBean;
                    }
                }
            }
        }
        tipsLocalBean = new TipsLocalBean(tipsKey, 0, 0);
        return tipsLocalBean;
    }

    /**
     * Passing 0 for both start and end makes the time-window check always pass, so only the click
     * count and hourLimit decide. Note that the argument order differs from shouldShowTips.
     */
    public static boolean checkTipsLimit(int clickMaxTime, int hourLimit, String tipsKey, int clickTime)
    {
        return TipsLimitManager.shouldShowTips(0,  0, clickMaxTime, clickTime, tipsKey, hourLimit);
    }

    private static Map<String, Object> loadTipsMap() {
        String mapString = (String)PreferenceStore.getPrefValue(YoYoApplication.instance.getApplicationContext(), StringDecoder.decode("", ""), "", TIPS_PREFS_NAME);
        // Nothing saved yet reads back as "", and a null result from parsing is replaced by an
        // empty map.
        Map<String, Object> tipsMap = JSON.parseObject(mapString);
        if (tipsMap == null) {
            tipsMap = new HashMap<>();
        }
        return tipsMap;
    }

    /**
     * The same content text and showTime always give the same key, because content enters only
     * through its hashCode. content must not be null.
     */
    public static String buildKey(String key, String content, String showTime) {
        return StringDecoder.decode("", "") + key + StringDecoder.decode("", "") + content.hashCode() + StringDecoder.decode("", "") + showTime;
    }
}
