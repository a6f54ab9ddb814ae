/*
 * Both conversions round to the nearest integer by adding 0.5 before truncating. For example, 10
 * dp at density 2.75 is 27.5 + 0.5, giving 28 px.
 */
package com.elvetor.ad.utils;

import android.content.Context;

/** dp and px conversions by the display's density. */
public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
