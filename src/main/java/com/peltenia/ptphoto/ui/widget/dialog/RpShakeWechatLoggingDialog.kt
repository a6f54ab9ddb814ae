/*
 * Shows a full-screen dialog that consists only of its layout. initViewAndData binds nothing, and
 * dismiss adds nothing to the base behaviour. onCreate applies the content view before initAttr
 * adjusts the window.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder

class RpShakeWechatLoggingDialog(context: Context) : BaseDialog(context, R.style.BaseDialog) {
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The back key can cancel this dialog, but an outside touch cannot.
        this.setCancelable(true)
        setCanceledOnTouchOutside(false)

        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp

        // Only API levels above 21 get the layout-in-screen and no-limits flags.
        if (Build.VERSION.SDK_INT > 21) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {

    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_rp_shake_wechat_logging)
        initAttr()
        initViewAndData()
    }

    /**
     * TAG is exposed as a static Java field and holds a decoded string.
     */
    companion object{
        @JvmField
        val TAG = StringDecoder.decode("", "")
    }

}
