/*
 * Shows a full-screen dialog after a withdrawal, displaying withdrawValue as returned by
 * formatFloor. Setup follows the same order as the confirm dialog: onCreate inflates the layout,
 * initAttr sizes the window, and initViewAndData wires both buttons and sends a report with the
 * shown amount. Every way of closing it (the close icon, the continue button, a back press) goes
 * through the overridden dismiss. That method sends a report and then runs closeCallBack.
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
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.TextFormatter
import org.json.JSONObject

/**
 * withdrawValue is shown without being divided by 10000. closeCallBack runs on every dismissal,
 * not on one chosen button.
 */
class RpShakeWithdrawSuccessDialog(context: Context, var withdrawValue: Float, var closeCallBack: () -> Unit) :
    BaseDialog(context, R.style.BaseDialog) {

    companion object {
        @JvmField
        val TAG = StringDecoder.decode("", "")
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setCancelable(true)
        // A back press cancels the dialog, and Dialog.cancel ends in dismiss, so the report and
        // closeCallBack still run.
        setCanceledOnTouchOutside(false)
        val attr = window?.attributes
        attr?.width = WindowManager.LayoutParams.MATCH_PARENT
        attr?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = attr
        if (Build.VERSION.SDK_INT > 21) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.dialog_rp_shake_withdraw_success)

        initAttr()
        initViewAndData()
    }

    private fun initViewAndData() {
        // A failure here is printed and swallowed. If it happens before the listeners are set,
        // only a back press closes the dialog.
        try {
            val imgClose = findViewById<ImageView>(R.id.img_close)
            val tvContiue = findViewById<ShapeTextView>(R.id.tv_continiu)
            val tvValue = findViewById<TextView>(R.id.tv_withdraw_value)
            // Both buttons only call dismiss, so the close report and callback are kept in one
            // place for all exit paths.
            imgClose.setOnClickListener {
                dismiss()
            }
            tvContiue.setOnClickListener {
                dismiss()
            }
            // The same formatFloor result is computed again for the report below, so the shown
            // text and the reported value match.
            tvValue.text = TextFormatter.formatFloor(withdrawValue.toDouble()).toString()
            val update = JSONObject()
            update.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            update.put(StringDecoder.decode("", ""), TextFormatter.formatFloor(withdrawValue.toDouble()).toString())
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), update)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        // The window is closed before the report and closeCallBack run, so the callback runs with
        // this dialog already gone.
        super.dismiss()
        val update = JSONObject()
        update.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        update.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), update)
        closeCallBack.invoke()
    }
}
