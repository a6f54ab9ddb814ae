package com.elvetor.ad.utils;

public class ListUtils {
    public static boolean isEmpty(java.util.List<com.elvetor.yyplat.ad.AdData> p0) { return false; }
}
