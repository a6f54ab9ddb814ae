/*
 * Shows the amount and the payout channel, then waits for confirmation. setCancelable(false) stops
 * back presses and outside taps from closing it, so among the views wired here the confirm button
 * is its only exit.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.tjym.cmsrbfq.R
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/** Confirms a withdrawal of [money] to Alipay or WeChat before its result shows. */
class WithdrawConfirmDialog(
    context: Context,
    private val money: Double,
    private val isAlipay: Boolean,
    private val listener: ConfirmActionListener
) : BaseDialog(context, R.style.BaseDialog) {

    interface ConfirmActionListener {
        fun onConfirm(checked: Boolean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_withdraw_confirm)
        setCancelable(false)
        // Uses Double.toString, so 0.3 shows as "0.3", 1.0 as "1.0", and values of ten million or
        // more switch to exponent form such as "1.0E7".
        findViewById<TextView>(R.id.tv_money).text = money.toString()
        findViewById<TextView>(R.id.tv_pay_type).setText(if (isAlipay) R.string.withdraw_to_alipay else R.string.withdraw_to_wechat)
        setOnclickNoRepeat(findViewById(R.id.tv_confirm)) {
            dismiss()
            // The listener always receives true, and only after the dialog is gone.
            listener.onConfirm(true)
        }
    }
}
