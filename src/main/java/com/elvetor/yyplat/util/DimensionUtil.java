package com.elvetor.yyplat.util;

import android.util.DisplayMetrics;

public class DimensionUtil {
    public static DisplayMetrics getDisplayMetrics(android.content.Context p0) { return null; }

    public static int dp2px(android.content.Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
