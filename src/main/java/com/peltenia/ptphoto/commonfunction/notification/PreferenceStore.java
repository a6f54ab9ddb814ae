/*
 * Reads and writes app settings in SharedPreferences, choosing the typed getter or putter from the
 * runtime class of the default or value passed in. The named accessors store tip and push
 * switches, timestamps, a Gson-encoded UserTraceBean and click records, mostly in the PREFS_NAME
 * file. Several accessors reach the application context through YoYoApplication.instance, so they
 * need the application to be created first.
 */
package com.peltenia.ptphoto.commonfunction.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.data.model.bean.UserTraceBean;
import com.peltenia.ptphoto.utils.FeatureFlags;

public class PreferenceStore {

    public final static String PREFS_NAME = StringDecoder.decode("", "");

    public static final String DEFAULT_PREFS_NAME = StringDecoder.decode("", "");

    /**
     * Stored as a long, with 0 when the key has never been written.
     */
    public static long getLaunchTime() {
        Context context = YoYoApplication.instance.getApplicationContext();
        return (long) getPrefValue(context, StringDecoder.decode("", ""), 0L, PREFS_NAME);
    }

    /**
     * While FeatureFlags.isFeatureRestricted() is true this reports false whatever is stored; the
     * same holds for isPushEnabled.
     */
    public static boolean isTipsEnabled(Context context) {
        if (FeatureFlags.isFeatureRestricted()) {
            return false;
        }
        return (boolean) getPrefValue(context, StringDecoder.decode("", ""), false, PREFS_NAME);
    }

    public static void setTipsEnabled(Context context, boolean enabled) {
        putPrefValue(context, StringDecoder.decode("", ""), enabled, PREFS_NAME);
    }

    public static boolean isPushEnabled(Context context) {
        if (FeatureFlags.isFeatureRestricted()) {
            return false;
        }
        return (boolean) getPrefValue(context, StringDecoder.decode("", ""), false, PREFS_NAME);
    }

    public static void onPermissionDenied(Context context) {
        putPrefValue(context, StringDecoder.decode("", ""), true, PREFS_NAME);
    }

    public static void saveTimestamp(Context context, long timestamp) {
        putPrefValue(context, StringDecoder.decode("", ""), timestamp, PREFS_NAME);
    }

    public static long getSavedTime(Context context) {
        return (long) getPrefValue(context, StringDecoder.decode("", ""), 0L, PREFS_NAME);
    }

    public static void saveCurrentTime(Context context) {
        putPrefValue(context, StringDecoder.decode("", ""), System.currentTimeMillis(), PREFS_NAME);
    }

    /**
     * An empty or missing entry gives null instead of a bean; anything else is decoded with Gson.
     */
    public static UserTraceBean getUserTrace() {
        Context context = YoYoApplication.instance.getApplicationContext();
        String userTraceBean = (String) getPrefValue(context, StringDecoder.decode("", ""), "", PREFS_NAME);
        return !TextUtils.isEmpty(userTraceBean) ? GsonUtils.fromJson(userTraceBean, UserTraceBean.class) : null;
    }

    public static void saveUserTrace(UserTraceBean userTraceBean) {
        String json = GsonUtils.toJson(userTraceBean);
        Context context = YoYoApplication.instance.getApplicationContext();
        putPrefValue(context, StringDecoder.decode("", ""), json, PREFS_NAME);
    }

    /**
     * The type of defValue picks the getter, so a caller wanting a long must pass a Long such as
     * 0L, not 0. Null context, empty key, or an unsupported type such as Double returns null.
     */
    public static Object getPrefValue(Context context, String key, Object defValue, String fileName) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        // MODE_MULTI_PROCESS asks the platform to reload the file when another process may have
        // changed it.
        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_MULTI_PROCESS);
        if (defValue instanceof String) {
            return prefs.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return prefs.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return prefs.getLong(key, (Long) defValue);
        }
        return null;
    }

    /**
     * A value of unsupported type or null writes nothing, yet apply() still runs on an empty edit.
     */
    public static void putPrefValue(Context context, String key, Object obj, String fileName) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(fileName,
                Context.MODE_MULTI_PROCESS).edit();
        if (obj instanceof String) {
            prefs.putString(key, (String) obj);
        } else if (obj instanceof Integer) {
            prefs.putInt(key, (Integer) obj);
        } else if (obj instanceof Boolean) {
            prefs.putBoolean(key, (Boolean) obj);
        } else if (obj instanceof Float) {
            prefs.putFloat(key, (Float) obj);
        } else if (obj instanceof Long) {
            prefs.putLong(key, (Long) obj);
        }
        // apply() hands the write to disk asynchronously, while the in-memory value is visible to
        // later reads at once.
        prefs.apply();
    }

    public static Object getDefaultPrefValue(Context context, String key, Object defValue)
    {
        return getPrefValue(context, key, defValue, DEFAULT_PREFS_NAME);
    }

    /**
     * The key is built by prefixing a decoded string to key, and a decoded string is the default
     * when nothing is stored.
     */
    public static String getStringByKey(String key) {
        Context context = YoYoApplication.instance.getApplicationContext();
        return (String) getPrefValue(context, StringDecoder.decode("", "") + key, StringDecoder.decode("", ""), PREFS_NAME);
    }

    /**
     * Joins the count, the timestamp in seconds and the last click time with a decoded separator
     * into one string. It stores that string under a prefixed key in PREFS_NAME.
     */
    public static void saveClickRecord(String key, int clickCount, long timestampInSeconds, long lastClickTime) {
        StringBuilder valueBuilder = new StringBuilder();
        valueBuilder.append(clickCount)
                .append(StringDecoder.decode("", ""))
                .append(timestampInSeconds)
                .append(StringDecoder.decode("", ""))
                .append(lastClickTime);
        String clickRecord = valueBuilder.toString();

        String prefKey = StringDecoder.decode("", "") + key;
        Context context = YoYoApplication.instance.getApplicationContext();
        putPrefValue(context, prefKey, clickRecord, PreferenceStore.PREFS_NAME);
    }
}
