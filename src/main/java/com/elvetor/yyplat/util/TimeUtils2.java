/*
 * Checks whether a millisecond timestamp falls on today or yesterday, using the device's default
 * calendar and time zone.
 */
package com.elvetor.yyplat.util;

import java.util.Calendar;

/** Calendar-day checks on millisecond timestamps. */
public class TimeUtils2 {

    public static boolean isToday(long millis) {
        return isDaysAgo(millis, 0);
    }

    public static boolean isYesterday(long millis) {
        return isDaysAgo(millis, 1);
    }

    private static boolean isDaysAgo(long millis, int days) {
        Calendar day = Calendar.getInstance();
        // add rolls the year when needed, so on 1 January a one-day check compares against 31
        // December of the year before.
        day.add(Calendar.DAY_OF_YEAR, -days);
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(millis);
        return day.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }
}
