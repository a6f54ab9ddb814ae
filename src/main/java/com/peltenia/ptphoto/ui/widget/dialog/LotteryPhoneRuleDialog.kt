/*
 * Shows a full-screen rule dialog that cannot be cancelled, putting title into the activity-time
 * text and content into the rule text. onCreate sets the layout, then initAttr sizes the window,
 * and initView fills the text and wires the close button, which is the only way to dismiss it.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class LotteryPhoneRuleDialog(private val mActivity: Activity, var title: String, var content: String) :
    BaseDialog(mActivity, R.style.BaseDialog) {
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        //设置Window尺寸
        val dialogWindow = this.window!!
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        dialogWindow.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Back and outside taps are disabled, so only the close button dismisses this dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = lp
    }


    private fun initView() {
        val dialogClose: ImageView = findViewById(R.id.dialog_close)
        val tvRuleDesc = findViewById<TextView>(R.id.tv_rule_desc)
        val tvActivityTime = findViewById<TextView>(R.id.tv_activity_time)
        tvActivityTime.text = title
        // Every occurrence of the string returned by StringDecoder.decode in content becomes a
        // line break; if that string never appears, content is shown unchanged.
        tvRuleDesc.text = content.replace(StringDecoder.decode("", ""), "\n")
        setOnclickNoRepeat(dialogClose) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView looks up its views, or findViewById would fail to
        // find them.
        setContentView(R.layout.dialog_lottery_phone_rule)
        initAttr()
        initView()
    }
}
