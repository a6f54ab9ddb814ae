/*
 * Shows a full-screen rules dialog that closes only through its img_sure image. onCreate requests
 * no title before setContentView, as window features must be requested before content is set. It
 * then applies the window attributes and wires the close button.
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
import com.tjym.cmsrbfq.R

class AliPayBindingRuleDialog(context: Context) : BaseDialog(context, R.style.BaseDialog) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Back and outside touch are disabled, so the image is the only exit.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Every window access is a safe call, so a null window leaves the dialog unchanged.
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
        val mTvCancel = findViewById<View>(R.id.img_sure) as ImageView
        mTvCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The override only forwards to BaseDialog.dismiss.
     */
    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_alipay_binding_rule)
        initAttr()
        initViewAndData()
    }
}
