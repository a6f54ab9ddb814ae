/*
 * Starts the fragment's reward animation on the wxLoginDialog and ingotsAdapter views with
 * argument 2, and passes a callback that animates cashText upward by the bean's cash.
 */
package com.peltenia.ptphoto.ui.fragment.me

import com.peltenia.ptphoto.data.model.bean.ShakeRedCashRewardBean

class RewardAnimationAction(
    private val fragment: RedPacketShakeFragment,
    private val bean: ShakeRedCashRewardBean
) : () -> Unit {
    override fun invoke() {
        val wxLoginDialog = fragment.mViewBind.wxLoginDialog
        val ingotsAdapter = fragment.mViewBind.ingotsAdapter
        val shakeFragment = fragment
        val rewardBean = bean
        fragment.animateReward(wxLoginDialog, ingotsAdapter, 2) {
            // Both bounds read currentCash when the callback runs, not when this action is built;
            // with currentCash 10 and cash 5 the text animates from 10.0 to 15.0.
            shakeFragment.animateCash(
                shakeFragment.currentCash.toFloat(),
                shakeFragment.currentCash.toFloat() + rewardBean.cash.toFloat(),
                shakeFragment.mViewBind.cashText
            )
        }
    }
}
