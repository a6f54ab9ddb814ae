package com.elvetor.yyplat.util;

public class DimensionUtil {
    public static DisplayMetrics getDisplayMetrics(android.content.Context p0) { return null; }
    public static class DisplayMetrics {
    }
}
