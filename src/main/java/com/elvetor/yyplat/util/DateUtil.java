package com.elvetor.yyplat.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time-of-day windows given as "HH:mm". */
public class DateUtil {

    /** Whether now lies in [start, end]; a window whose end is before its start runs past midnight. */
    public static boolean isIntermediateTime(String start, String end) {
        if (start == null || end == null) {
            return false;
        }
        String now = new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
        if (start.compareTo(end) <= 0) {
            return now.compareTo(start) >= 0 && now.compareTo(end) <= 0;
        }
        return now.compareTo(start) >= 0 || now.compareTo(end) <= 0;
    }
}
