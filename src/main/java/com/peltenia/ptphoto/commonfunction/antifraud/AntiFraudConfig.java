/*
 * Reads a string lazily from KvCache and keeps it in a static field, so later calls can reuse it.
 */
package com.peltenia.ptphoto.commonfunction.antifraud;

import android.text.TextUtils;

import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.util.KvCache;

/**
 * 防作弊配置
 */
public class AntiFraudConfig {
    private static String cachedValue;

    static {
        StringDecoder.decode("", "");
        cachedValue = "";
    }

    public static String getCachedValue() {
        // KvCache is read only while the held value is empty and a stored boolean flag is true. A
        // stored empty string keeps it empty, so the next call reads again.
        if (TextUtils.isEmpty(cachedValue) && KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
            cachedValue = KvCache.instance.getString(StringDecoder.decode("", ""), "");
        }
        return cachedValue;
    }
}
