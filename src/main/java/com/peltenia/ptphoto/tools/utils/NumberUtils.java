/*
 * Small numeric helpers. One returns an inclusive random int between two bounds given in either
 * order, and one returns a double between two bounds, picked from System.nanoTime and rounded to
 * two places. The third formats a number with a fixed count of fraction digits and '.' as the
 * decimal separator.
 */
package com.peltenia.ptphoto.tools.utils;

import com.peltenia.ptphoto.StringDecoder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Random;

public class NumberUtils {

    public static int randomInt(int from, int to) {
        if (from == to) {
            return from;
        }
        if (from > to) {
            int temp = from;
            from = to;
            to = temp;
        }

        // Both bounds are inclusive: randomInt(3, 5) gives 3, 4 or 5.
        return from + new Random().nextInt(to - from + 1);

    }

    public static Double randomDouble(Double from, Double to) {
        long time = System.nanoTime();
        // The time modulo 22999 picks one of 22999 even steps from the lower bound up to just
        // below the upper bound; with from 0, to 22999 and remainder 100, the result is 100.0.
        time = time % 22999;
        return Double.parseDouble(formatDecimal(from + time * ((to - from) / 22999), 2));

    }

    public static String formatDecimal(double value, int decimalsNum) {
        DecimalFormat df = new DecimalFormat();
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(dfs);
        df.setMaximumFractionDigits(decimalsNum);
        // Setting both minimum and maximum fraction digits pads as well as rounds, so 1.5 with two
        // decimals becomes "1.50".
        df.setMinimumFractionDigits(decimalsNum);
        return df.format(value).replace(StringDecoder.decode("", ""), "");
    }

}
