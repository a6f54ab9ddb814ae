/*
 * Reads the window manager's internal lists of root views and their layout params by reflection:
 * it looks up a class by name, gets its instance from a static no-argument method, and makes two
 * private fields accessible. Each reflective handle is created lazily once and reused, and any
 * lookup failure ends in a logged warning and an empty list.
 */
package com.peltenia.ptphoto.utils

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.view.WindowManager
import com.peltenia.ptphoto.StringDecoder
import java.lang.reflect.Field

object Window {

    /**
     * LazyThreadSafetyMode.NONE does no locking, so two threads reaching these values for the
     * first time at once may each run the initializer.
     */
    private val WINDOW_MANAGER_CLASS = lazy(LazyThreadSafetyMode.NONE) {
        val className = StringDecoder.copyAndDecode("", "")
        return@lazy try {
            Class.forName(className)
        } catch (throwable: Throwable) {
            Log.w(StringDecoder.copyAndDecode("", ""), throwable)
            null
        }
    }

    private fun getWindowManagerClass(): Class<*>? {
        return WINDOW_MANAGER_CLASS.value
    }

    /**
     * If getMethod or invoke throws, the lazy keeps no value and retries on the next access;
     * getViews and getParams catch the error.
     */
    private val WINDOW_MANAGER_INSTANCE = lazy(LazyThreadSafetyMode.NONE) {
        getWindowManagerClass()
            ?.getMethod(StringDecoder.copyAndDecode("", ""))
            ?.invoke(null)
    }

    private fun getWindowManagerInstance(): Any? {
        return WINDOW_MANAGER_INSTANCE.value
    }

    private val VIEWS = lazy(LazyThreadSafetyMode.NONE) {
        getWindowManagerClass()
            ?.getDeclaredField(StringDecoder.copyAndDecode("", ""))
            ?.also { it.isAccessible = true }
    }

    private fun getViewsField(): Field? {
        return VIEWS.value
    }

    private val PARAMS = lazy(LazyThreadSafetyMode.NONE) {
        getWindowManagerClass()
            ?.getDeclaredField(StringDecoder.copyAndDecode("", ""))
            ?.also { it.isAccessible = true }
    }

    private fun getParamsField(): Field? {
        return PARAMS.value
    }

    @SuppressLint("PrivateApi", "ObsoleteSdkInt", "DiscouragedPrivateApi")
    fun getViews(): List<View> {
        return try {
            getWindowManagerInstance()?.let { instance ->
                val field = getViewsField() ?: return@let null
                // A null field value is turned into an exception so the catch below logs it; a
                // missing field instead gives an empty list without logging.
                field.get(instance) ?: throw NullPointerException(StringDecoder.copyAndDecode("", ""))
            }?.let { it as ArrayList<View> } ?: ArrayList()
        } catch (throwable: Throwable) {
            Log.w(StringDecoder.copyAndDecode("", ""), throwable)
            ArrayList()
        }
    }

    @SuppressLint("PrivateApi", "ObsoleteSdkInt", "DiscouragedPrivateApi")
    fun getParams(): List<WindowManager.LayoutParams> {
        return try {
            getWindowManagerInstance()?.let { instance ->
                val field = getParamsField() ?: return@let null
                // Same null handling as getViews; a field value that is not an ArrayList fails the
                // cast and is caught, which returns an empty list.
                field.get(instance) ?: throw NullPointerException(StringDecoder.copyAndDecode("", ""))
            }?.let { it as ArrayList<WindowManager.LayoutParams> } ?: ArrayList()
        } catch (throwable: Throwable) {
            Log.w(StringDecoder.copyAndDecode("", ""), throwable)
            ArrayList()
        }
    }
}
