/*
 * Plays the shake animation toward the current cash view, passing 1. Inside its block it animates
 * the ticket text to the new total. It shows a withdraw tips dialog when any withdraw task's
 * requirement is reached, then asks the view model to refresh tasks.
 */
package com.peltenia.ptphoto.ui.fragment.me

import com.peltenia.ptphoto.data.model.bean.ShakeRedCashRewardBean
import com.peltenia.ptphoto.databinding.FragmentRedPacketShakeBinding
import com.peltenia.ptphoto.ui.widget.dialog.RpShakeWithdrawTipsDialog

class ShakeTicketAnimationAction(private val fragment: RedPacketShakeFragment, private val bean: ShakeRedCashRewardBean): () -> Unit {
    override fun invoke() {
        fragment.playShakeAnimation(
            (fragment.mViewBind as FragmentRedPacketShakeBinding).animStartView,
            (fragment.mViewBind as FragmentRedPacketShakeBinding).currentCash,
            1
        ) {
            fragment.animateNumber(
                fragment.ticketTotal.toFloat(),  // 初始值
                fragment.ticketTotal.toFloat() + bean.redPacketTicket.toFloat(),  // 最终值
                (fragment.mViewBind as FragmentRedPacketShakeBinding).selectedMoney  // 目标 TextView
            )
            // The new total is ticketTotal plus the reward's tickets. For example, 80 + 30 = 110
            // meets a task needing 100. A null task bean or list gives null, which is not true, so
            // no dialog opens.
            if (fragment.withdrawTaskBean?.taskInfoList?.any {
                    it.taskRequirement <= fragment.ticketTotal.toFloat() + bean.redPacketTicket.toFloat()
                } == true) {
                RpShakeWithdrawTipsDialog(
                    fragment.mActivity, fragment.ticketTotal.toFloat() + bean.redPacketTicket.toFloat(),
                    WithdrawTipsCallback(fragment)
                ).show()
            }
            // Runs on every pass through this block, whether or not the dialog was shown.
            fragment.getViewModel().refreshTasks()
        }
    }
}
