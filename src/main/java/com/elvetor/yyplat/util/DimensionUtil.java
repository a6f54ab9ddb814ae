package com.elvetor.yyplat.util;

import android.util.DisplayMetrics;

public class DimensionUtil {
    public static DisplayMetrics getDisplayMetrics(android.content.Context p0) { return null; }
}
