// Stand-in for PictureSelector's ActivityCompatHelper: whether a context can still take an image request.
package com.luck.picture.lib.helper

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ActivityCompatHelper {
    /** False once the context's activity is finishing or destroyed. */
    @JvmStatic
    fun assertValidRequest(context: Context?): Boolean {
        var c = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        return c !is Activity || !(c.isFinishing || c.isDestroyed)
    }
}
