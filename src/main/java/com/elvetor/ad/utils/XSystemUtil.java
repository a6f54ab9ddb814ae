package com.elvetor.ad.utils;

import android.content.Context;
import android.provider.Settings;

/** Device ids. The IMEI is not readable by apps on current Android: the Android id stands in. */
public class XSystemUtil {
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getIMEI(Context context) {
        return getAndroidId(context);
    }
}
