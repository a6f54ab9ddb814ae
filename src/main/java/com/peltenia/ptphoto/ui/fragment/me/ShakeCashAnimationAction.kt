/*
 * Plays the shake animation from the start view to the cash icon. Inside the block passed to
 * playShakeAnimation, it counts the cash amount text up by the reward's cash. The class is a
 * no-argument function, so it can be handed around as a callback.
 */
package com.peltenia.ptphoto.ui.fragment.me

import com.peltenia.ptphoto.data.model.bean.ShakeRedCashRewardBean
import com.peltenia.ptphoto.databinding.FragmentRedPacketShakeBinding

class ShakeCashAnimationAction(private val fragment: RedPacketShakeFragment, private val bean: ShakeRedCashRewardBean): () -> Unit {
    override fun invoke() {
        fragment.playShakeAnimation(
            (fragment.mViewBind as FragmentRedPacketShakeBinding).animStartView,
            (fragment.mViewBind as FragmentRedPacketShakeBinding).cashIcon,
            2
        ) {
            // For example, with cashTotal 10 and bean.cash 2.5, the text animates from 10.0 to
            // 12.5. This action never changes cashTotal itself.
            fragment.animateNumber(
                fragment.cashTotal.toFloat(),  // 初始值
                fragment.cashTotal.toFloat() + bean.cash.toFloat(),  // 最终值
                (fragment.mViewBind as FragmentRedPacketShakeBinding).cashAmountText  // 目标 TextView
            )
        }
    }
}
