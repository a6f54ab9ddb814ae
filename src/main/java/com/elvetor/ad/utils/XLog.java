/*
 * Thin wrappers over android.util.Log. String.valueOf turns a null message into the text null
 * before it is logged.
 */
package com.elvetor.ad.utils;

import android.util.Log;

/** The ad library's log: tag "XLog" unless one is given. */
public class XLog {
    private static final String TAG = "XLog";

    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void i(String msg) { Log.i(TAG, String.valueOf(msg)); }
    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void e(String msg) { Log.e(TAG, String.valueOf(msg)); }
    public static void e(String tag, Object msg) { Log.e(tag, String.valueOf(msg)); }
    /**
     * The three-argument e joins the prefix and the message with no separator.
     */
    public static void e(String tag, String prefix, String msg) { Log.e(tag, prefix + msg); }
}
