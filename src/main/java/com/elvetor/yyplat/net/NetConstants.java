package com.elvetor.yyplat.net;

public class NetConstants {
    public static int clientIp;
}
