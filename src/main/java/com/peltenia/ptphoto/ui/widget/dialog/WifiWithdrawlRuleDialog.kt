/*
 * Shows a full-screen dialog that the user cannot cancel. It displays the rule text passed to the
 * constructor and closes only through btn_true. onCreate sets dialog_wifi_withdrawl_rule as the
 * content view before initAttr and initView, because initView looks up its views in that layout.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import com.tjym.cmsrbfq.R
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * mRuleContent is a var, so the value held when onCreate runs is the one displayed. Changes made
 * after that do not update the text view.
 */
class WifiWithdrawlRuleDialog(context: Context, var mRuleContent: String) :
    BaseDialog(context, R.style.BaseDialog) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = this.window!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
    }

    private fun initView() {
        val mBtnTrue = findViewById<TextView>(R.id.btn_true)
        val mTvRuleContent = findViewById<TextView>(R.id.tv_wifi_withdrawl_rule)

        // An empty string is assigned as it is, which leaves the rule text view blank.
        mRuleContent?.let {
            mTvRuleContent.text = it
        }

        setOnclickNoRepeat(mBtnTrue) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_wifi_withdrawl_rule)
        initAttr()
        initView()
    }
}
