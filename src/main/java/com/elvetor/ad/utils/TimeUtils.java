package com.elvetor.ad.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as yyyyMMdd numbers, the form the ad config's weight windows use. */
public class TimeUtils {
    public static int getDate() {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
    }

    /** A time in milliseconds in the given date pattern. */
    public static String getDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Whether a yyyyMMdd day is today. */
    public static boolean isToday(int day) {
        return day == getDate();
    }

    /** Whether a time in milliseconds falls on today. */
    public static boolean isToday(long millis) {
        return getDate(millis, "yyyyMMdd").equals(getDate(System.currentTimeMillis(), "yyyyMMdd"));
    }
}
