/*
 * Reports whether the user allows this app's notifications by reaching platform calls through
 * reflection. On Android O and later it asks the service object held by NotificationManager; on
 * older versions it runs an app-op check through AppOpsManager. Both paths return true whenever
 * reflection or the call fails, so a failed check never reads as notifications being blocked.
 */
package com.peltenia.ptphoto.commonfunction.notification;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.peltenia.ptphoto.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermissionChecker {
    private static final String checkOpMethodName = StringDecoder.decode("", "");
    private static final String opFieldName = StringDecoder.decode("", "");

    /**
     * Looks up, by the names in the two constants, a method taking (int, int, String) and a static
     * int field on AppOpsManager. It then calls the method with the field's value, the app uid and
     * the package name, and only MODE_ALLOWED counts as allowed.
     */
    private static boolean checkOpNotificationAllowed(final Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode("", ""));
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class<?> appOpsClass;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpMethod = appOpsClass.getMethod(checkOpMethodName, int.class, int.class, String.class);
            Field opField = appOpsClass.getDeclaredField(opFieldName);
            // The field is static, so the object passed to get is ignored.
            int opValue = (Integer) opField.get(Integer.class);
            return ((Integer) checkOpMethod.invoke(mAppOps, opValue, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean isNotificationEnabled(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0手机以上
            return isNotificationEnabledViaService(context);
        } else {
            return checkOpNotificationAllowed(context);
        }
    }

    /**
     * Calls a declared no-argument method on NotificationManager to get its service object, then
     * calls a declared (String, int) method on that object with the package name and uid.
     * setAccessible lets both calls reach members that may not be public. If the service object is
     * null, invoke is reached with a null method, and the exception it raises is swallowed, giving
     * true.
     */
    private static boolean isNotificationEnabledViaService(final Context context) {
        final ApplicationInfo applicationInfo = context.getApplicationInfo();
        final String packageName = context.getApplicationContext().getPackageName();
        final int uid = applicationInfo.uid;
        try {
            final NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode("", ""));
            final Method getService = mNotificationManager.getClass().getDeclaredMethod(StringDecoder.decode("", ""));
            getService.setAccessible(true);
            final Object iNotificationManager = getService.invoke(mNotificationManager);
            Method areNotificationsEnabled = null;
            if (iNotificationManager != null) {
                areNotificationsEnabled = iNotificationManager.getClass().getDeclaredMethod(StringDecoder.decode("", ""),
                        String.class, int.class);
                areNotificationsEnabled.setAccessible(true);
            }
            return (Boolean) areNotificationsEnabled.invoke(iNotificationManager, packageName, uid);
        } catch (final Exception e) {
        }
        return true;
    }
}
