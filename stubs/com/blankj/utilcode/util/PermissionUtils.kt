// Stand-in for blankj utilcode's PermissionUtils under its obfuscated member names. It asks no
// question on screen: request() answers from the permissions the app holds now.
package com.blankj.utilcode.util

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionUtils private constructor(private val permissions: Array<out String>) {
    private var callback: O0Ou3bfu3bf_2? = null

    /** SimpleCallback */
    abstract class O0Ou3bfu3bf_2 {
        abstract fun onGranted()
        abstract fun onDenied()
    }

    /** callback */
    fun ooοοo(callback: O0Ou3bfu3bf_2): PermissionUtils {
        this.callback = callback
        return this
    }

    /** request */
    fun ΟΟoΟO() {
        val app = u3bf0u39fu39fu39f.ΟΟoΟ0()
        val granted = permissions.all { ContextCompat.checkSelfPermission(app, it) == PackageManager.PERMISSION_GRANTED }
        if (granted) callback?.onGranted() else callback?.onDenied()
    }

    companion object {
        /** permission */
        @JvmStatic fun O0OΟο(vararg permissions: String) = PermissionUtils(permissions)
    }
}
