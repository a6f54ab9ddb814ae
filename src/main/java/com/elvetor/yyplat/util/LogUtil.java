/*
 * Thin wrappers over Android's Log. Only the one-argument log uses the fixed tag; the others use
 * the caller's tag.
 */
package com.elvetor.yyplat.util;

import android.util.Log;

/** Logging for the own-ad platform. */
public class LogUtil {
    private static final String TAG = "yyplat";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable e) {
        // Passing the throwable logs its stack trace along with the message.
        Log.e(tag, msg, e);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
