package com.elvetor.ad.utils;

public class Aes {
    public static String encode(String p0, String p1) { return null; }
}
