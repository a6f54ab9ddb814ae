/*
 * A dialog base class that mirrors its own visibility into the app-wide dialogVisible value. show
 * sets it true once the dialog is up, and dismiss sets it false once it has closed. Subclasses
 * that override show or dismiss must call super to keep that value in step.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.getApp

open class BaseDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window: Window? = window
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        with(window!!) {
            setBackgroundDrawable(ColorDrawable(Color.parseColor(StringDecoder.decode("", ""))))
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )

            setCancelable(false)
            setCanceledOnTouchOutside(false)
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }

            if (Build.VERSION.SDK_INT> Build.VERSION_CODES.LOLLIPOP) {
                addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
        }

    }


    /**
     * Every close that goes through dismiss clears the flag. This includes subclass buttons and
     * timers that call dismiss.
     */
    override fun dismiss() {
        super.dismiss()
        getApp().dialogVisible.value=false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The flag is set after super.show(), so it turns true only once the dialog has been shown.
     */
    override fun show() {
        super.show()
        getApp().dialogVisible.value=true

    }

}
