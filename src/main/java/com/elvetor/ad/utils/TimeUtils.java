package com.elvetor.ad.utils;

public class TimeUtils {
    public static int getDate() { return 0; }
}
