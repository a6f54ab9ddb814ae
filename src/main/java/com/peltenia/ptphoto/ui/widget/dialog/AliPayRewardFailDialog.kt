/*
 * Shows a full-screen failure dialog with a close image and a try-again control. The caller's
 * tryAgain callback runs only on a try-again press, just before the dialog dismisses. Closing with
 * img_close dismisses without calling it.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import com.tjym.cmsrbfq.R

/**
 * tryAgain is a var, so the caller may replace it any time before the press.
 */
class AliPayRewardFailDialog(context: Context, var tryAgain: () -> Unit) :
    BaseDialog(context, R.style.BaseDialog) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Back and outside touch are disabled, so the two controls are the only exits.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
        val mImgClose = findViewById<View>(R.id.img_close) as ImageView
        val mSpTryAgain = findViewById<View>(R.id.sp_try_again) as LinearLayout
        mImgClose.setOnClickListener {
            dismiss()
        }
        mSpTryAgain.setOnClickListener {
            // The callback runs while the dialog is still showing. If it throws, dismiss is never
            // reached.
            tryAgain()
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, or the feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_alipay_reward_fail)
        initAttr()
        initViewAndData()
    }
}
