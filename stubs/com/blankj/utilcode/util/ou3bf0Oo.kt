// Stand-in for blankj utilcode's RomUtils under its obfuscated class and member names.
package com.blankj.utilcode.util

import android.os.Build

object ou3bf0Oo {
    /** isHuawei */
    @JvmStatic fun o0OOΟ() = Build.MANUFACTURER.equals("huawei", ignoreCase = true)
}
