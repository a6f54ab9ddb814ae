package com.elvetor.yyplat.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

/** The device facts a device report carries. Ids the system keeps from apps are reported empty. */
public class DeviceInfoUtil {
    /** Apps may not read the IMEI. */
    public static String getImei(Context context) {
        return "";
    }

    public static String getUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            return System.getProperty("http.agent", "");
        }
    }

    /** 0 unknown, 1 China Mobile, 2 China Unicom, 3 China Telecom, by the SIM operator code. */
    public static Integer getCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        if (operator == null) {
            return 0;
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46007":
                return 1;
            case "46001":
            case "46006":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getOsSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Apps may not read the serial number. */
    public static String getSerialNo(Context context) {
        return Build.UNKNOWN;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getVendor() {
        return Build.MANUFACTURER;
    }

    /** Whether the app may list the installed apps. */
    public static boolean hasPermission(Context context) {
        return context.checkSelfPermission(android.Manifest.permission.QUERY_ALL_PACKAGES) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the app runs as a debuggable build. */
    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Whether HTTP goes through a proxy set for the device. */
    public static boolean isUsingProxy(Context context) {
        String host = System.getProperty("http.proxyHost");
        return host != null && !host.isEmpty();
    }

    /** No OAID provider is bound here. */
    public static String getOaid() {
        return "";
    }

    public static String getOaid(Context context) {
        return getOaid();
    }

    /** The id the device reports to this app (its Android id). */
    public static String getDeviceId(Context context) {
        return getAndroidId(context);
    }

    /** Brand, model and system version, for a support report. */
    public static String getDeviceInfo(Context context) {
        return getBrand() + " " + getModel() + " Android " + getOsVersion() + " (" + getOsSdkInt() + ")";
    }

    /** Whether an su binary stands in one of the usual places. */
    public static boolean isRooted(Context context) {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/data/local/bin/"}) {
            if (new java.io.File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
