/*
 * Shows a full-screen confirmation dialog that the user cannot cancel, built from the
 * dialog_tomorrow_withdrawl_success layout. onCreate sets the content view first, then initAttr
 * sets up the window and initView wires the button; initView's findViewById lookups depend on that
 * order. The dialog closes only through btn_true, which first calls u39fu39fou39f0.OοOΟO with a
 * JSONObject payload and then dismisses.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

class WifiTomorrowWithdrawlSuccessDialog(context: Context) : BaseDialog(context, R.style.BaseDialog) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // The !! makes a missing window fail at once with an exception instead of silently
        // skipping the layout setup.
        val window = this.window!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Back press and outside taps are both disabled, so btn_true is the only way to close this
        // dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
    }

    private fun initView() {
        val btnTrue = findViewById<TextView>(R.id.btn_true)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvDesc = findViewById<TextView>(R.id.tv_desc)
        // The event call runs before dismiss(), so it is sent even though the dialog closes
        // straight after.
        setOnclickNoRepeat(btnTrue) {
            // 埋点上报
            u39fu39fou39f0.OοOΟO(
                StringDecoder.decode("", ""),
                JSONObject().apply {
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }

            )
            dismiss()
        }
        // 埋点上报
        u39fu39fou39f0.OοOΟO(
            StringDecoder.decode("", ""),
            JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_tomorrow_withdrawl_success)
        initAttr()
        initView()
    }
}
