package com.elvetor.yyplat.net;

/** Values the own-ad platform shares between its requests. */
public class NetConstants {
    /** The device's public IP as the ad server last reported it; empty until it does. */
    public static String clientIp = "";
}
