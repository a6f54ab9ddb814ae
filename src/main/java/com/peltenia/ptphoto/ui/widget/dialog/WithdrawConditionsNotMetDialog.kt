/*
 * Shows the server's styled refusal text and a confirm button whose label follows type: 1 gives
 * the video label, and any other value, not only 0, gives the earn label. One click handler serves
 * both views.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.widget.TextView
import com.tjym.cmsrbfq.R
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/** The server refused a withdrawal: shows why; [type] 0 sends the user to earn more, 1 to watch a video. */
class WithdrawConditionsNotMetDialog(
    context: Context,
    private val content: SpannableString,
    private val type: Int,
    private val callback: WithdrawCallback
) : BaseDialog(context, R.style.BaseDialog) {

    interface WithdrawCallback {
        fun confirm()
        fun close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_withdraw_conditions_not_met)
        findViewById<TextView>(R.id.tv_content).text = content
        findViewById<TextView>(R.id.tv_confirm).setText(if (type == 1) R.string.watch_video else R.string.go_earn)
        setOnclickNoRepeat(findViewById(R.id.tv_confirm), findViewById(R.id.img_close)) {
            // The dialog is dismissed before the callback runs, so the callback never finds it
            // still on screen.
            dismiss()
            // Any clicked view other than the confirm button, which here can only be the close
            // image, reports close.
            if (it.id == R.id.tv_confirm) callback.confirm() else callback.close()
        }
    }
}
