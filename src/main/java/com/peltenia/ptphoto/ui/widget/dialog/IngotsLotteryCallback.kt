/*
 * Handles the result of IngotsLotteryDialog by asking the mine view model to add a low-gift yuan
 * bao reward. It observes the returned data with the fragment as lifecycle owner. On each emission
 * a helper shows LotteryResultDialog, then reloads ad config, both withdraw configs and account
 * info. The bean's type picks the request, and each request feeds its own display helper.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.data.model.bean.LotteryResultBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.ui.fragment.me.ttdnj.TtdnjMineFragment
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.LotteryResultDialog
import com.peltenia.ptphoto.utils.AdConfigManager

class IngotsLotteryCallback(
    private val bean: LowGiftYuanBaoBean,
    private val fragment: TtdnjMineFragment
) : IngotsLotteryDialog.LotteryCallback {
    override fun onLotteryResult(position: Int) {
        // A type of 9 calls addLowGiftYuanBaoOtherReward with no argument, and any other type is
        // passed to addLowGiftYuanBaoReward. Because the fragment is the observer owner, results
        // arrive only while its lifecycle is active.
        if (bean.type != 9) {
            fragment.requestMineViewModel
                .addLowGiftYuanBaoReward(bean.type)
                .observe(fragment) {
                    showLotteryResult(fragment, bean, it)
                }
        } else {
            fragment.requestMineViewModel
                .addLowGiftYuanBaoOtherReward()
                .observe(fragment) {
                    showLotteryResultForNine(fragment, bean, it)
                }
        }
    }

    private fun showLotteryResult(
        fragment: TtdnjMineFragment,
        bean: LowGiftYuanBaoBean,
        it: LotteryResultBean
    ) {
        // The dialog takes rewardNum from the server result but its type from the local bean. The
        // calls after it run only once that result has arrived.
        LotteryResultDialog(fragment.requireContext(), it.rewardNum, bean.type).show()
        // The second argument true is passed to the server config load on every result.
        AdConfigManager.getInstance().loadConfigFromServer(YoYoApplication.instance.applicationContext, true)
        fragment.requestHomeViewModel.getIngotsWithdrawConfig()
        fragment.requestMineViewModel.requestMineWithdrawConfig()
        fragment.userInfoModel.getUserAccountInfo()
    }

    private fun showLotteryResultForNine(
        fragment: TtdnjMineFragment,
        bean: LowGiftYuanBaoBean,
        it: LotteryResultBean
    ) {
        LotteryResultDialog(fragment.requireContext(), it.rewardNum, bean.type).show()
        AdConfigManager.getInstance().loadConfigFromServer(YoYoApplication.instance.applicationContext, true)
        fragment.requestHomeViewModel.getIngotsWithdrawConfig()
        fragment.requestMineViewModel.requestMineWithdrawConfig()
        fragment.userInfoModel.getUserAccountInfo()
    }
}
