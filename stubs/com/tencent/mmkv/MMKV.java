// Stand-in for MMKV (com.tencent.mmkv), whose native store cannot load on the JVM: a real
// key-value store kept in one SharedPreferences file per id. Like MMKV it keeps no type with a
// value, so a value written as a long can be read back as an int.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static Context context;
    private final String name;

    private MMKV(String name) {
        this.name = name;
    }

    /** Looked up at each use, in the context of the latest initialize (a test's new Application). */
    private SharedPreferences prefs() {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Nothing native to load here, so the loader is not called. */
    public static String initialize(Context ctx, LibLoader loader, MMKVLogLevel logLevel) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV("mmkv_" + mmapID);
    }

    private boolean put(String key, Object value) {
        return prefs().edit().putString(key, value == null ? null : String.valueOf(value)).commit();
    }

    public boolean encode(String key, boolean value) { return put(key, value); }
    public boolean encode(String key, int value) { return put(key, value); }
    public boolean encode(String key, long value) { return put(key, value); }
    public boolean encode(String key, double value) { return put(key, value); }
    public boolean encode(String key, String value) { return put(key, value); }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = prefs().getString(key, null);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public int decodeInt(String key, int defaultValue) {
        return (int) decodeLong(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        String v = prefs().getString(key, null);
        if (v == null) return defaultValue;
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(v);
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    public double decodeDouble(String key, double defaultValue) {
        String v = prefs().getString(key, null);
        if (v == null) return defaultValue;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public int getInt(String key, int defValue) { return decodeInt(key, defValue); }
    public long getLong(String key, long defValue) { return decodeLong(key, defValue); }

    public MMKV putLong(String key, long value) {
        put(key, value);
        return this;
    }

    public MMKV remove(String key) {
        prefs().edit().remove(key).commit();
        return this;
    }

    public boolean commit() { return true; }
    public void apply() { }

    public void clearAll() {
        prefs().edit().clear().commit();
    }
}
