/*
 * Shows a full-screen dialog that the user cannot cancel, displaying the withdrawal rule text
 * passed in as mContent. It closes only through its close icon. onCreate sets the layout before
 * initAttr and initViewAndData, because the views must exist when they are looked up.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.tjym.cmsrbfq.R
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

//提现规则 Dialog
class DialogWithdrawlRule(context: Context, var mContent: String) : BaseDialog(context, R.style.BaseDialog) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window: Window? = window
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The attributes are read, changed and written back, because the window applies new sizes
        // only when attributes is reassigned.
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
    }

    private fun initViewAndData() {
        val rule_text = findViewById<TextView>(R.id.rule_text)
        val iv_close = findViewById<ImageView>(R.id.dialog_close)

        rule_text.setText(mContent)
        // Back and outside taps are disabled, so this icon is the dialog's only way to close.
        setOnclickNoRepeat(iv_close) {
            this.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_withdrawl_rule)
        initAttr()
        initViewAndData()
    }
}
