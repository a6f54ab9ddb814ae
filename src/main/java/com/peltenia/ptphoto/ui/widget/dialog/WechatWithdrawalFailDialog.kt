/*
 * Shows a full-screen dialog, which the back key and outside taps cannot close, that displays a
 * formatted withdrawal amount and a message and is closed only by its confirm button. onCreate
 * removes the title before calling setContentView. initAttr then sets up the window, and
 * initViewAndData fills the two text views.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder

/**
 *    描述 ：微信提现失败的弹框提示
 */
class WechatWithdrawalFailDialog(
    context: Context,
    private val mAmount: Double,
    private val mMSg: String,
) :
    BaseDialog(context, R.style.BaseDialog) {


    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window!!.run {
            //软键盘弹出时平移窗口
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = params
        // On API 22 and later the dialog lays out over the whole screen, and no top padding is
        // added to the content here.
        if (Build.VERSION.SDK_INT > 21) {
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
        val amountTv = findViewById<TextView>(R.id.tv_amount)
        val msgAmountTv = findViewById<TextView>(R.id.tv_msg)
        val exitTv = findViewById<ShapeTextView>(R.id.stv_confirm)

        msgAmountTv.text = mMSg
        // String.format without a locale uses the device's default locale, so the decimal
        // separator in the amount follows the device settings.
        val amount = String.format(StringDecoder.decode("", ""), mAmount)
        amountTv.text = "$amount"

        // The confirm button only dismisses the dialog, and nothing is reported back to the
        // caller.
        exitTv.setOnClickListener { dismiss() }

    }


    override fun dismiss() {
        super.dismiss()

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView, because Android throws if content
        // has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_wechat_withdrawal_fail)
        initAttr()
        initViewAndData()
    }


}
