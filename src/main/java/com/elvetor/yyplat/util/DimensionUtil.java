/*
 * Turns dp sizes into pixels using the display density from the context's resources.
 */
package com.elvetor.yyplat.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen measures. */
public class DimensionUtil {
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, so 10 dp at density 2.75 gives
        // 27.5 and then 28 px.
        return (int) (dp * getDisplayMetrics(context).density + 0.5f);
    }
}
