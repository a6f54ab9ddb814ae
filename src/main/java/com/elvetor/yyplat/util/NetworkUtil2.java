package com.elvetor.yyplat.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The network facts a device report carries. */
public class NetworkUtil2 {
    /** 0 none or unknown, 1 Wi-Fi, 2 mobile, 3 other. */
    public static Integer getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }

    /** Android hides the MAC address from apps, so none is reported. */
    public static String getMacAddress() {
        return "";
    }
}
