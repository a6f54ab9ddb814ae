// Stand-in for PictureSelector's ToastUtils: a short toast.
package com.luck.picture.lib.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    @JvmStatic
    fun showMsg(context: Context, text: String) {
        Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show()
    }
}
