/*
 * Each of checkA, checkB and checkC reads a value through invokeStringMethod and compares it with
 * a StringDecoder result using TextUtils.equals. Each caches its Boolean, so the reflective call
 * runs once per process, with null meaning not yet computed. Note the field pairing: checkA caches
 * in cachedCheckC, checkB in cachedCheckA and checkC in cachedCheckB.
 */
package com.peltenia.ptphoto.utils;

import android.os.Build;
import android.text.TextUtils;

import com.peltenia.ptphoto.StringDecoder;

import java.lang.reflect.Method;

public class ReflectFlags {


    private static Boolean cachedCheckC;
    private static Boolean cachedCheckB;
    private static Boolean cachedCheckA;

    public static boolean checkA() {
        if (cachedCheckC != null) {
            return cachedCheckC;
        }
        String propertyValue = invokeStringMethod(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        cachedCheckC = TextUtils.equals(StringDecoder.decode("", ""), propertyValue);
        return cachedCheckC;
    }

    public static boolean checkB() {
        if (cachedCheckA != null) {
            return cachedCheckA;
        }
        String phoneType = invokeStringMethod(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        cachedCheckA = TextUtils.equals(StringDecoder.decode("", ""), phoneType);
        return cachedCheckA;
    }

    public static boolean checkC() {
        if (cachedCheckB != null) {
            return cachedCheckB;
        }
        String regionValue = invokeStringMethod(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        cachedCheckB = TextUtils.equals(StringDecoder.decode("", ""), regionValue);
        return cachedCheckB;
    }

    /** A skip of the SIM check is off: the check stays in force. */
    public static boolean isSimCheckBypassed() {
        return false;
    }

    public static boolean isEmulator() {
        // Case-sensitive substring tests on Build fields; for example, a HARDWARE value containing
        // goldfish or ranchu is enough.
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu") || Build.MODEL.contains("Emulator");
    }

    /**
     * Loads a class by name, finds a method taking two Strings and calls it with param and
     * defaultVal. Any exception, including a missing class or method or a non-String result,
     * returns defaultVal, while a null result is passed back as null.
     */
    public static String invokeStringMethod(String param, String defaultVal) {
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode("", ""));
            Method method = clazz.getMethod(StringDecoder.decode("", ""), String.class, String.class);
            return (String) method.invoke(clazz, param, defaultVal);
        } catch (Exception e) {
            // ignore
        }
        return defaultVal;
    }

}
