// Stand-in for blankj utilcode's Utils under its obfuscated name: hands out the running Application.
package com.blankj.utilcode.util

import android.app.Application

object u3bf0u39fu39fu39f {
    /** The running Application, as the framework's ActivityThread knows it. */
    @JvmStatic
    fun ΟΟoΟ0(): Application =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
}
