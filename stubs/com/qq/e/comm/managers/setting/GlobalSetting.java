package com.qq.e.comm.managers.setting;

import java.util.Map;

/** Stand-in for the GDT ad SDK (com.qq.e): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class GlobalSetting {
    private static boolean agreeReadAndroidId;
    private static boolean collectAppInstallStatus;
    private static Map<String, Boolean> convOptimizeInfo;
    private static Map<String, Boolean> privacyInfo;

    public static void setAgreeReadAndroidId(boolean agree) {
        agreeReadAndroidId = agree;
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        collectAppInstallStatus = enable;
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
        convOptimizeInfo = info;
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        privacyInfo = info;
    }
}
