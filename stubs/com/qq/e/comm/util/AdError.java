package com.qq.e.comm.util;

/** Stand-in for Tencent's GDT ad SDK (com.qq.e): only the members the ad library calls; no network, no real ads. */
public class AdError {
    public String getErrorMsg() { return null; }
    public int getErrorCode() { return 0; }
}
