package com.elvetor.ad.service;

public class RequestService {
    public static void release(android.content.Context p0, int p1) { }
}
