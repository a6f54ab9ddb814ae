/*
 * Offers two ways to raise the balance plus a close button. A single click handler dismisses the
 * dialog first and then routes by view id.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.content.Context
import android.os.Bundle
import com.tjym.cmsrbfq.R
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/** Balance too low to withdraw: earn more by a reward video or by answering, or close. */
class WithdrawNotEnoughBalanceDialog(context: Context, private val callback: NotEnoughBalanceCallback) :
    BaseDialog(context, R.style.BaseDialog) {

    interface NotEnoughBalanceCallback {
        fun close()
        fun onPlayAd()
        fun onGoAnswer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_withdraw_not_enough_balance)
        setOnclickNoRepeat(findViewById(R.id.img_close), findViewById(R.id.tv_play_ad), findViewById(R.id.tv_go_answer)) {
            dismiss()
            when (it.id) {
                R.id.tv_play_ad -> callback.onPlayAd()
                R.id.tv_go_answer -> callback.onGoAnswer()
                else -> callback.close()
            }
        }
    }
}
