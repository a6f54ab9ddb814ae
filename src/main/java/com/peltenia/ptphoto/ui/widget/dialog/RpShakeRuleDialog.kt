/*
 * Shows a full-screen rules dialog whose text comes from the constructor's content string, with a
 * confirm image as the only way to close it. onCreate sets the layout before initAttr and
 * initViewAndData, so the views exist when they are looked up.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder

class RpShakeRuleDialog(
    context: Context,
    var content: String
) : BaseDialog(context, R.style.BaseDialog) {
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Neither the back key nor an outside touch closes this dialog. Only img_sure does.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp

        if (Build.VERSION.SDK_INT > 21) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
        val img_sure = findViewById<ImageView>(R.id.img_sure)
        val rule_content = findViewById<TextView>(R.id.tv_rule_content)
        // Each occurrence of a decoded marker is replaced with a newline. The result is written
        // back, so content keeps the converted text.
        content=content.replace(StringDecoder.decode("", ""),"\n")
        rule_content.text = content
        img_sure.setOnClickListener {
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_rp_shake_rule)
        initAttr()
        initViewAndData()
    }
}
