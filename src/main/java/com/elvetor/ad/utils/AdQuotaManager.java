package com.elvetor.ad.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvetor.ad.confusion.AdFactoryImpl;

/**
 * Daily ad quotas. Actions recorded per ad type and source: 1 shown, 2 failed, 3 first click,
 * 4 a further click. A type may be requested while its shows today stay under its daily cap;
 * one ad counts as over-clicked past MAX_CLICKS_PER_AD clicks. Counts start again each day.
 */
public class AdQuotaManager {
    public static final int MAX_CLICKS_PER_AD = 3;
    private static final String SP_NAME = "yy_ad_quota";

    /** What a quota check hands back: a position to request instead, or 0 for none. */
    public static class AdQuotaData {
        public int bottomAdId;
    }

    /**
     * The most shows a day, by the type codes AdFactoryImpl passes (1 splash, 2 express,
     * 3 interstitial, 4 full-screen, 6 reward video, 7 draw feed): reward video 30, every other
     * type 100.
     */
    public static int dailyShowLimit(int adType) {
        return adType == 6 ? 30 : 100;
    }

    private static SharedPreferences prefs(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        int today = TimeUtils.getDate();
        if (sp.getInt("day", 0) != today) {
            sp.edit().clear().putInt("day", today).apply();
        }
        return sp;
    }

    private static String key(int adType, int adSourceId, int action) {
        return adType + "_" + adSourceId + "_" + action;
    }

    public static boolean isAllowRequestAd(Context context, int adType, AdFactoryImpl factory, AdQuotaData data) {
        data.bottomAdId = 0;
        return prefs(context).getInt(adType + "_shown", 0) < dailyShowLimit(adType);
    }

    public static void recordAdAction(Context context, int adType, int adSourceId, int action) {
        recordAdAction(context, adType, adSourceId, action, 1);
    }

    /** Counts an action; for a further click (4) the count is the ad's clicks so far. */
    public static void recordAdAction(Context context, int adType, int adSourceId, int action, int count) {
        SharedPreferences sp = prefs(context);
        SharedPreferences.Editor editor = sp.edit();
        String key = key(adType, adSourceId, action);
        editor.putInt(key, sp.getInt(key, 0) + 1);
        if (action == 1) {
            editor.putInt(adType + "_shown", sp.getInt(adType + "_shown", 0) + 1);
        }
        editor.apply();
    }

    public static boolean isOverClickTimes(Context context, int adType, int adSourceId, int clickTimes) {
        return clickTimes > MAX_CLICKS_PER_AD;
    }
}
