// Stand-in for blankj utilcode's ToastUtils (plain and obfuscated member names): shows a real Toast on the main thread.
package com.blankj.utilcode.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast

class ToastUtils {
    private var gravity = -1
    private var xOffset = 0
    private var yOffset = 0

    /** setGravity */
    fun o0OοΟ(gravity: Int, xOffset: Int, yOffset: Int): ToastUtils {
        this.gravity = gravity; this.xOffset = xOffset; this.yOffset = yOffset
        return this
    }

    /** show */
    fun oοΟo0(text: CharSequence?) = show(text, Toast.LENGTH_SHORT, this)

    companion object {
        /** make */
        @JvmStatic fun oοO00() = ToastUtils()
        @JvmStatic fun showShort(text: CharSequence?) = show(text, Toast.LENGTH_SHORT, null)
        @JvmStatic fun ΟΟoΟO(text: CharSequence?) = showShort(text)
        @JvmStatic fun OΟOΟΟ(resId: Int) = showShort(u3bf0u39fu39fu39f.ΟΟoΟ0().getText(resId))
        @JvmStatic fun showShort(resId: Int) = OΟOΟΟ(resId)
        @JvmStatic fun O0OΟο(text: CharSequence?) = show(text, Toast.LENGTH_LONG, null)
        @JvmStatic fun oο0Oo(text: CharSequence?) = O0OΟο(text)

        // Each call shows a new Toast without cancelling the one already showing, unlike utilcode,
        // which cancels the previous toast first.
        private fun show(text: CharSequence?, duration: Int, style: ToastUtils?) {
            val task = Runnable {
                val toast = Toast.makeText(u3bf0u39fu39fu39f.ΟΟoΟ0(), text ?: "null", duration)
                if (style != null && style.gravity != -1) toast.setGravity(style.gravity, style.xOffset, style.yOffset)
                toast.show()
            }
            if (Looper.myLooper() == Looper.getMainLooper()) task.run() else Handler(Looper.getMainLooper()).post(task)
        }
    }
}
