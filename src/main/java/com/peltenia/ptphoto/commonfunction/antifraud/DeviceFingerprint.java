/*
 * Builds one text record of device and app attributes, then hands it to a native routine that
 * returns a signed string. buildDeviceInfo starts from createHeaderBuilder, which holds a decoded
 * prefix and a timestamp in seconds taken from server time. It then appends values, each after a
 * decoded separator: cached identifiers, build data, channel and version, a system property, OAID,
 * install age in days, several yes/no checks and some optional fields. KvCache holds the Android
 * ID and IMEI, so a value read from the system once is reused on later calls. When the scan flag
 * is off, it logs and returns an empty builder.
 */
package com.peltenia.ptphoto.commonfunction.antifraud;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.nativelib.NativeLib;
import com.blankj.utilcode.util.ou39fu3bfOu39f;
import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.elvetor.ad.utils.XSystemUtil;
import com.elvetor.yyplat.util.DeviceInfoUtil;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.app.util.DeviceInfoHelper;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.network.FeatureFlags;
import com.peltenia.ptphoto.utils.AdConfigManager;
import com.peltenia.ptphoto.utils.AppStatsUtil;
import com.peltenia.ptphoto.utils.SystemPropertyUtils;

public class DeviceFingerprint {
    /**
     * Zero means not computed yet; only a positive result is kept, so a zero or negative result is
     * fetched again on the next call.
     */
    private static int cachedValue;

    public static StringBuilder createHeaderBuilder() {
        return new StringBuilder().append(StringDecoder.decode("", "")).append(getTimeStamp());
    }

    public static long daysSince(long timestamp) {
        // A zero timestamp gives 0. The difference is taken as an absolute value, so a time in the
        // future also counts up, and integer division truncates: 36 hours ago is 129600000 /
        // 86400000 = 1 day.
        return timestamp == 0L ? 0L : Math.abs(System.currentTimeMillis() - timestamp) / (24L * 60 * 60 * 1000);
    }

    public static int getCachedValue() {
        if (cachedValue > 0) {
            return cachedValue;
        }
        cachedValue = ou39fu3bfOu39f.O0Oοο();
        // Values above 100000000 are cut by integer division, for example 123456789 becomes
        // 1234567.
        if (cachedValue > 100000000) {
            cachedValue /= 100;
        }
        return cachedValue;
    }

    public static String getTimeStamp() {
        // Server time arrives in milliseconds and is reduced to whole seconds before formatting.
        long time = (AdConfigManager.getServerTime()) / 1000L;
        return String.format(StringDecoder.decode("", ""), time);
    }

    public static StringBuilder buildDefaultDeviceInfo(Context context) {
        return buildDeviceInfo(context, 1);
    }

    /**
     * userFlag is appended only when it is positive; buildDefaultDeviceInfo passes 1.
     */
    public static StringBuilder buildDeviceInfo(Context context, int userFlag) {
        FeatureFlags flags = FeatureFlags.INSTANCE;
        if (!flags.isScanAllowed()) {
            u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return new StringBuilder();
        }
        String androidId;
        KvCache store = KvCache.INSTANCE;
        // The Android ID is cached by key presence, so a stored empty string still counts as
        // cached and is reused.
        if (!store.contains(StringDecoder.decode("", ""))) {
            androidId = XSystemUtil.getAndroidId(context);
            store.putString(StringDecoder.decode("", ""), androidId);
        } else {
            androidId = store.getString(StringDecoder.decode("", ""), "");
        }
        String imeiValue;
        // The IMEI is cached only when the stored value is non-empty, so an empty IMEI is read
        // from the system again on every call.
        if (!store.getString(StringDecoder.decode("", ""), "").equals("")) {
            imeiValue = store.getString(StringDecoder.decode("", ""), "");
        } else {
            imeiValue = XSystemUtil.getIMEI(context);
            store.putString(StringDecoder.decode("", ""), imeiValue);
        }
        StringBuilder builder = createHeaderBuilder();
        builder.append(StringDecoder.decode("", ""));
        builder.append("");
        AppStatsUtil.ensureInstallTime();
        builder.append(StringDecoder.decode("", ""));
        builder.append(ou39fu3bfOu39f.OO0oO());
        builder.append(StringDecoder.decode("", ""));
        builder.append(getCachedValue());
        builder.append(StringDecoder.decode("", ""));
        int sdkVersion = Build.VERSION.SDK_INT;
        builder.append("" + sdkVersion);
        builder.append(StringDecoder.decode("", ""));
        String model = Build.MODEL;
        builder.append(model);
        builder.append(StringDecoder.decode("", ""));
        String brand = Build.BRAND;
        builder.append(brand);
        builder.append(StringDecoder.decode("", ""));
        builder.append(StringDecoder.decode("", ""));
        builder.append(StringDecoder.decode("", "") + com.peltenia.ptphoto.utils.FeatureFlags.getChannelType());
        builder.append(StringDecoder.decode("", ""));
        builder.append(com.peltenia.ptphoto.utils.FeatureFlags.getVersionCode());
        builder.append(StringDecoder.decode("", ""));
        builder.append(SystemPropertyUtils.getSystemProperty(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        builder.append(StringDecoder.decode("", ""));
        builder.append("" + YoYoApplication.instance.getOAID());
        builder.append(StringDecoder.decode("", ""));
        builder.append(imeiValue);
        builder.append(StringDecoder.decode("", ""));
        long installAge = daysSince(AppStatsUtil.getInstallTime());
        builder.append(Math.abs(installAge));
        // Each check appends a decoded label followed by one of two decoded strings, chosen by the
        // boolean result.
        builder.append(StringDecoder.decode("", "")).append(!store.contains(StringDecoder.decode("", "")) ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
        builder.append(StringDecoder.decode("", "")).append(DeviceInfoUtil.isUsingProxy(context) ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
        builder.append(StringDecoder.decode("", "")).append(DeviceInfoUtil.isDebuggable(context) ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
        DeviceInfoHelper checker = DeviceInfoHelper.INSTANCE;
        builder.append(StringDecoder.decode("", "")).append(checker.isEmulatorDevice(context) ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
        builder.append(StringDecoder.decode("", "")).append(checker.isUsbDebuggingEnabled(context) ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
        builder.append(StringDecoder.decode("", ""));
        builder.append(androidId);
        // A marker is added only when no SIM card is found; a device with a SIM adds nothing here.
        if (!checker.hasSimCard(context)) {
            builder.append(StringDecoder.decode("", ""));
        }
        if (AppStatsUtil.getDeviceBucket() > 0) {
            builder.append(StringDecoder.decode("", "")).append(AppStatsUtil.getDeviceBucket());
        }
        if (userFlag > 0) {
            builder.append(StringDecoder.decode("", "")).append(userFlag);
        }
        String token = store.getString(StringDecoder.decode("", ""), "");
        // The token and its separator appear only when the token is non-empty, while the last
        // value is appended even when it is empty.
        if (!TextUtils.isEmpty(token)) {
            builder.append(StringDecoder.decode("", ""));
            builder.append(token);
        }
        String jToken = store.getString(StringDecoder.decode("", ""), "");
        return builder.append(StringDecoder.decode("", "")).append(jToken);
    }

    public static String sign(StringBuilder builder, int flag) {
        // The whole record text, the flag and the application context go to the native call, whose
        // returned string is the result; signDefault uses flag 1.
        return NativeLib.oΟΟΟΟ(YoYoApplication.instance.getApplicationContext(), builder.toString(), flag);
    }

    public static String signDefault(StringBuilder builder) {
        return sign(builder, 1);
    }
}
