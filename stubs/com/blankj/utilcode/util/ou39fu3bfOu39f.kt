// Stand-in for blankj utilcode's AppUtils under its obfuscated class and member names.
package com.blankj.utilcode.util

object ou39fu3bfOu39f {
    /** isAppInstalled */
    @JvmStatic fun OoοOO(packageName: String?) = AppUtils.isAppInstalled(packageName)
    /** isAppDebug */
    @JvmStatic fun oOΟoo() = AppUtils.isAppDebug()
    /** exitApp */
    @JvmStatic fun ΟΟoΟ0() = AppUtils.exitApp()
    /** getAppVersionName */
    @JvmStatic fun OO0oO() = AppUtils.getAppVersionName()
    /** getAppVersionCode */
    @JvmStatic fun O0Oοο() = AppUtils.getAppVersionCode()
}
