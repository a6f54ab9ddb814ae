/*
 * Helpers that turn times into comparable numbers: an elapsed-hours check against a limit, a parse
 * of a formatted date string into epoch seconds, and an absolute difference in seconds between two
 * millisecond strings. Formatting and parsing go through SimpleDateFormat with DATE_PATTERN, so
 * they use the device's default time zone.
 */
package com.peltenia.ptphoto.commonfunction.notification;

import android.text.TextUtils;

import com.peltenia.ptphoto.StringDecoder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateDiffUtil {

    public static final String DATE_PATTERN = StringDecoder.decode("", "");

    private static final String BLANK = StringDecoder.decode("", "");

    private static final String AT_PRECISION = StringDecoder.decode("", "");

    private static final String DIFF_SECOND = StringDecoder.decode("", "");

    private static final String START_TIME = StringDecoder.decode("", "");

    private static final String END_TIME = StringDecoder.decode("", "");

    private static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat();

    /**
     * Returns true once at least hourLimit whole hours separate now from compareDate. It also
     * returns true when compareDate or hourLimit is 0, or when parsing fails. Example: 30 hours
     * elapsed with hourLimit 24 gives hours = 30 >= 24, so true.
     */
    public static boolean isWithinDailyLimit(long compareDate, int hourLimit) {
        long currentTime = System.currentTimeMillis();
        // Both instants are formatted and parsed back, so each is cut to the precision
        // DATE_PATTERN keeps before they are subtracted.
        DateFormat format = new SimpleDateFormat(DATE_PATTERN);
        String currentTimeString = format.format(currentTime);
        String compareTimeString = format.format(compareDate);
        Long hours = 0L;
        Long minutes = 0L;
        DateFormat df = new SimpleDateFormat(DATE_PATTERN);
        try {
            Date begin = df.parse(currentTimeString);
            Date end = df.parse(compareTimeString);
            // Positive when compareDate is in the past; a future compareDate gives negative hours.
            Long betweenMsec = begin.getTime() - end.getTime();
            Long betweenDay = betweenMsec / (60 * 60 * 1000 * 24);
            hours = betweenMsec / (60 * 60 * 1000);
            minutes = betweenMsec / (60 * 1000) - betweenDay * 24 * 60;
        }catch (ParseException pe) {
            pe.printStackTrace();
            return true;
        }
        // whole hours elapsed, days included
        if (hourLimit <= hours || compareDate == 0  || hourLimit == 0) {
            return true;
        }
        return false;
    }

    /**
     * Parses atTime with DATE_PATTERN and returns epoch seconds; a string that does not parse
     * yields 0.
     */
    public static long parseToSeconds(String atTime) {
        long seconds = 0;
        try {
            DateFormat df = new SimpleDateFormat(DATE_PATTERN);
            Date begin = df.parse(atTime);
            seconds = begin.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  seconds;
    }

    /**
     * Returns "" when either input is empty or not a whole number of milliseconds; otherwise
     * returns the unsigned gap in seconds.
     */
    public static String diffSeconds(String beginTime, String endTime) {
        String diffTime = "";
        if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {
            return diffTime;
        }

        try {
            // Integer division truncates toward zero. Example: "5000" and "2000" give 3000 / 1000
            // = 3 and "3"; swapping them gives -3, which Math.abs turns into "3". A 1500 ms gap
            // gives "1".
            Long diffSec = (Long.parseLong(beginTime) - Long.parseLong(endTime)) / 1000;
            diffTime = String.valueOf(Math.abs(diffSec));
        } catch (Exception e) {
            diffTime = "";
        }
        return diffTime;
    }
}
