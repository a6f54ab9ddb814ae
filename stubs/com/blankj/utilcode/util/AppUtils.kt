// Stand-in for blankj utilcode's AppUtils (plain member names): facts about installed apps and this one.
package com.blankj.utilcode.util

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Process

object AppUtils {
    private val app get() = u3bf0u39fu39fu39f.ΟΟoΟ0()

    @JvmStatic fun isAppInstalled(packageName: String?): Boolean {
        // A disabled package still counts as installed here, and a name of only spaces is looked
        // up, unlike utilcode, which rejects blank names and returns the app's enabled flag.
        if (packageName.isNullOrEmpty()) return false
        return try {
            app.packageManager.getApplicationInfo(packageName, 0); true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic fun getAppVersionName(): String =
        app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""

    @JvmStatic fun getAppVersionCode(): Int =
        app.packageManager.getPackageInfo(app.packageName, 0).versionCode

    @JvmStatic fun isAppDebug(): Boolean = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** Finishes this app's tasks and ends its process. */
    @JvmStatic fun exitApp() {
        (app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).appTasks.forEach { it.finishAndRemoveTask() }
        Process.killProcess(Process.myPid())
    }
}
