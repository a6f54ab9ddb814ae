package com.elvetor.ad.utils;

public class AnalysisUtils {
    public static void addStatistics(int p0, long p1, int p2) { }
    public static void addStatistics(int p0, Long p1, int p2) { }
}
