/*
 * Full-screen, cancelable dialog with a text field and a confirm button. On confirm it compares
 * the entered text with a StringDecoder.decode result, reports the match to
 * OpenAboutMySettingCallback.onResult and dismisses. onCreate requests no title, sets the content,
 * then runs initAttr and initViewAndData in that order.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * 关于我的页面，进入隐藏设置页面密码输入框
 */
class OpenAboutMySettingDialog(context: Context, var callback: OpenAboutMySettingCallback) : BaseDialog(
    context, R.style.BaseDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before content is added, so this call
        // must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.dialog_open_about_my_setting)

        initAttr()

        initViewAndData()
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // If the dialog is dismissed by the back key or an outside touch, onResult is never
        // called.
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = params


        // Above API 21 the window may also lay out over the whole screen without limits, extending
        // behind the system bars.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
        val etNumber = findViewById<EditText>(R.id.edit_number)
        val btnTrue = findViewById<Button>(R.id.btn_true)

        setOnclickNoRepeat(btnTrue) {
            // This is an exact, case-sensitive comparison with no trimming, so any extra space
            // gives false. The callback runs before dismiss().
            if (etNumber.text.toString() == StringDecoder.decode("", "")) {
                callback.onResult(true)
            } else {
                callback.onResult(false)
            }
            dismiss()
        }
    }

    /**
     * onResult receives true only when the entered text matched.
     */
    interface OpenAboutMySettingCallback {
        //如果为true即输入密码正确，表示需要进入隐藏设置页面，否则仅关闭弹窗
        fun onResult(state: Boolean)
    }
}
