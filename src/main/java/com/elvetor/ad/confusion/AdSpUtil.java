package com.elvetor.ad.confusion;

import android.content.Context;

import com.elvetor.ad.utils.SPUtils;

/**
 * The ad library's stored settings: the media the server assigned, when the config was last
 * fetched and how long it stays fresh, and the request timeout.
 */
public class AdSpUtil {
    private static final String SP_NAME = "yy_ad_sp";
    private static final long DEFAULT_TIMEOUT_MS = 5000L;

    private static Object get(Context context, String key, Object defaultValue) {
        return SPUtils.get(context, key, defaultValue, SP_NAME);
    }

    private static void put(Context context, String key, Object value) {
        SPUtils.put(context, key, value, SP_NAME);
    }

    /** 0 until a config from the server was stored, then 1. */
    public static int getAdConfigVersion(Context context) {
        return (Long) get(context, "config_time", 0L) > 0 ? 1 : 0;
    }

    public static void saveConfigTime(Context context) {
        put(context, "config_time", System.currentTimeMillis());
    }

    /** The server's stamp of the config last stored, sent back so it answers only changes. */
    public static long getLastUpdateTime(Context context) {
        return (Long) get(context, "last_config_time", 0L);
    }

    public static void setLastConfigTime(Context context, long lastConfigTime) {
        put(context, "last_config_time", lastConfigTime);
    }

    /** The stored config is fresh while less than its overtime has passed since it was stored. */
    public static boolean isCacheValid(Context context) {
        long stored = (Long) get(context, "config_time", 0L);
        long overtime = (Long) get(context, "overtime", 0L);
        return stored > 0 && System.currentTimeMillis() - stored < overtime;
    }

    public static void setOvertime(Context context, long overtime) {
        put(context, "overtime", overtime);
    }

    public static long getMediaId(Context context) {
        return (Long) get(context, "media_id", -1L);
    }

    public static void setMediaId(Context context, long mediaId) {
        put(context, "media_id", mediaId);
    }

    public static void setProbability(Context context, int probability) {
        put(context, "probability", probability);
    }

    /** Bounded reporting runs once the server's probability is above 0. */
    public static boolean isBoundedEnabled(Context context) {
        return (Integer) get(context, "probability", 0) > 0;
    }

    public static void setAdConfigCount(Context context, int count) {
        put(context, "config_count", count);
    }

    public static void setHasAd(Context context, boolean hasAd) {
        put(context, "has_ad", hasAd);
    }

    public static long getTimeoutMs(Context context) {
        return (Long) get(context, "timeout_ms", DEFAULT_TIMEOUT_MS);
    }
}
