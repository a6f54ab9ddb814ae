/*
 * Reacts to the random withdrawal dialog. Opening the reward stores a loading dialog on the
 * fragment and shows it, then after a timer clears the fragment's reward-dialog flag and
 * navigates; closing does nothing.
 */
package com.peltenia.ptphoto.ui.fragment.me.wifi

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.widget.dialog.WifiRandomWithdrawlDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRewardLoadDialog
import com.peltenia.ptphoto.utils.RxTimer

/**
 * WiFi提现奖励弹窗回调类
 * 处理用户在弹窗中的操作：打开奖励按钮和关闭按钮
 * @property fragment 关联的Fragment实例，用于执行导航和UI操作
 */
class WithdrawCallback7(
    private val fragment: WifiWithdrawlFragment
) : WifiRandomWithdrawlDialog.WithdrawCallback {

    override fun onOpenRewardClicked() {
        // The dialog is stored before it is read back on the next line, so show acts on this new
        // instance.
        WifiWithdrawlFragment.setRewardLoadDialog(
            fragment,
            WifiRewardLoadDialog(fragment.requireContext(), StringDecoder.decode("",""))
        )
        WifiWithdrawlFragment.getRewardLoadDialog(fragment)?.show()

        // The flag reset and navigation run only when the timer emits; an error reaches the empty
        // lambda and neither step happens.
        RxTimer.timer(2000)
            .subscribe({
                WifiWithdrawlFragment.setShowRewardDialog(fragment, false)
                fragment.navigateTo(92, 0)
            }, {})
    }

    override fun onCloseClicked() {
    }
}
