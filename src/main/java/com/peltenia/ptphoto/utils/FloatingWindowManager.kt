/*
 * Decides whether an activity shares its window stack with another window by reading the
 * process-wide lists of views and layout params from Window and pairing them by index.
 */
package com.peltenia.ptphoto.utils

import android.app.Activity
import androidx.lifecycle.ProcessLifecycleOwner

object FloatingWindowManager {

    private val lifecycle = lazy { ProcessLifecycleOwner.get().lifecycle }

    fun hasOtherFloatingWindow(activity: Activity): Boolean {
        val window = activity.window
        val decorView = window.decorView
        val token = decorView.getWindowToken()
        val viewsList = Window.getViews()
        // The index is -1 when the decor view is not in the list; getOrNull then gives null params
        // and a null current token.
        val currentViewIndex = viewsList.map { it }.toList().indexOfFirst { it == decorView }
        val paramsList = Window.getParams()
        val currentWindowParams = paramsList.getOrNull(currentViewIndex)
        val currentWindowToken = currentWindowParams?.token
        val allTokens = paramsList.map { it.token }
        // Windows attached to this activity's token, to the current window's token, or to no token
        val floatingViewTokens = allTokens.filter { it == token || it == null || it == currentWindowToken }
        return floatingViewTokens.size > 1
    }
}
