// Stand-in for blankj utilcode's ClipboardUtils under its obfuscated class and member names.
package com.blankj.utilcode.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object OO0oO_2 {
    /** copyText */
    @JvmStatic fun ΟΟoΟ0(text: CharSequence?) {
        val app = u3bf0u39fu39fu39f.ΟΟoΟ0()
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(app.packageName, text))
    }
}
