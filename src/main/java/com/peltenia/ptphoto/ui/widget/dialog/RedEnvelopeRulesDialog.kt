/*
 * Shows a full-screen rules dialog that back press and outside taps cannot close. It takes the
 * rule text and a callback from the caller. The text has a decoded marker turned into line breaks
 * before it is shown. Tapping the close image runs the callback and then dismisses the dialog.
 * onCreate applies the window settings before it wires the views.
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

class RedEnvelopeRulesDialog(
    context: Context,
    var ruleContent:String,
    var verify: () -> Unit
) :
    BaseDialog(context, R.style.BaseDialog) {


    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // Every use below is a safe call, so a missing window skips all window settings without
        // throwing.
        val dialogWindow = this.window
        dialogWindow?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        dialogWindow?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        // The attributes are copied, resized and assigned back, because the window takes the new
        // size only when they are set again.
        val lp = dialogWindow?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow?.attributes = lp

        // Strictly greater than 21, so these flags apply only on API 22 and above.
        if (Build.VERSION.SDK_INT > 21) {
            dialogWindow?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            dialogWindow?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
        val btnClose = findViewById<ImageView>(R.id.img_close)
        // Every occurrence of the decoded marker becomes a newline, so the rules appear on
        // separate lines in tv_tips2.
        ruleContent=ruleContent.replace(StringDecoder.decode("",""),"\n")
        findViewById<TextView>(R.id.tv_tips2).text=ruleContent
        btnClose.setOnClickListener {
            verify.invoke()
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_red_envelope_rules)
        initAttr()
        initViewAndData()
    }
}
