/*
 * Reads system properties by reflection and compares selected ones against fixed strings, caching
 * most results in static boxed fields. A null field means the property has not been read yet. The
 * first call fills the field, and later calls return the cached value without another lookup.
 * isPropertyEqualThree does not cache and reads its property on every call.
 */
package com.peltenia.ptphoto.utils;

import android.text.TextUtils;

import com.peltenia.ptphoto.StringDecoder;

import java.lang.reflect.Method;

/**
 * <pre>
 * desc   : 系统属性工具类
 * </pre>
 */
public class SystemPropertyUtils {
    private static Boolean cachedOne = null;

    private static Boolean cachedTwo = null;

    private static Boolean cachedFour = null;

    private static Integer cachedInt = null;


    public static boolean isPropertyEqualOne() {
        if (cachedOne != null) {
            return cachedOne;
        }
        String value = getSystemProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // TextUtils.equals compares contents, so the result is true only when the property text
        // matches the expected string.
        cachedOne = TextUtils.equals(StringDecoder.decode("", ""), value);
        return cachedOne;
    }

    public static boolean isPropertyEqualTwo() {
        if (cachedTwo != null) {
            return cachedTwo;
        }

        String value = getSystemProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        cachedTwo = TextUtils.equals(StringDecoder.decode("", ""), value);
        return cachedTwo;
    }

    /**
     * 通过反射读取系统属性,失败时返回默认值
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            // Any failure in the reflective lookup or call, such as a missing class or method,
            // leaves value at defaultValue.
            Class c = Class.forName(StringDecoder.decode("", ""));
            Method get = c.getMethod(StringDecoder.decode("", ""), String.class, String.class);
            value = (String) get.invoke(c, key, defaultValue);
        } catch (Exception e) {
        }
        return value;
    }

    public static boolean isPropertyEqualFour() {
        if (cachedFour != null) {
            return cachedFour;
        }

        String value = getSystemProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        cachedFour = TextUtils.equals(StringDecoder.decode("", ""), value);
        return cachedFour;
    }

    public static boolean isPropertyEqualThree() {
        String value = getSystemProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return TextUtils.equals(StringDecoder.decode("", ""), value);
    }

    public static int getIntProperty() {
        if (cachedInt != null) {
            return cachedInt;
        }

        String property = getSystemProperty(StringDecoder.decode("", ""), "");
        // An empty or unset property leaves the cache null. A numeric string such as "12" is
        // cached as 12. A non-numeric one such as "abc" throws a NumberFormatException that is
        // ignored, so the call returns 0 and the property is read again on the next call.
        if (!TextUtils.isEmpty(property)) {
            try {
                cachedInt = Integer.valueOf(property);
            } catch (Exception ignore) {}
        }
        if (cachedInt == null) {
            return 0;
        }
        return cachedInt;
    }
}
