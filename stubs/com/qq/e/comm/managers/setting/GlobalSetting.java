package com.qq.e.comm.managers.setting;

/** Stand-in for Tencent's GDT ad SDK (com.qq.e): only the members the ad library calls; no network, no real ads. */
public class GlobalSetting {
    public static void setAgreeReadAndroidId(boolean p0) { }
    public static void setEnableCollectAppInstallStatus(boolean p0) { }
    public static void setConvOptimizeInfo(java.util.Map<String,Boolean> p0) { }
    public static void setAgreeReadPrivacyInfo(java.util.Map<String,Boolean> p0) { }
}
