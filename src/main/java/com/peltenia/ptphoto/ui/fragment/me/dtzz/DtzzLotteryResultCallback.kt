/*
 * Turns the lottery dialog's result into a reward request on DtzzMineFragment. Bean type 9 uses
 * the other-reward request, and every other type uses the typed request. When the returned
 * LiveData emits, both branches do the same work: they show the result dialog with the reward
 * amount and the bean type, reload the ad configuration from the server, call setLotteryCount with
 * 1, and refresh both withdraw configs and the account info.
 */
package com.peltenia.ptphoto.ui.fragment.me.dtzz

import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.LotteryResultDialog
import com.peltenia.ptphoto.utils.AdConfigManager

/**
 * 抽奖结果回调
 */
internal class DtzzLotteryResultCallback(
    private val bean: LowGiftYuanBaoBean,
    private val fragment: DtzzMineFragment
) : IngotsLotteryDialog.LotteryCallback {
    override fun onLotteryResult(result: Int) {
        if (bean.type != 9) {
            val data = fragment.requestMineViewModel.addLowGiftYuanBaoReward(bean.type)
            // The fragment is the lifecycle owner, so delivery stops when the fragment is
            // destroyed. Each emission, not only the first, repeats the dialog and the refreshes.
            data.observe(fragment) {
                LotteryResultDialog(fragment.requireContext(), it.rewardNum, bean.type).show()
                AdConfigManager.getInstance().loadConfigFromServer(YoYoApplication.instance.applicationContext, true)
                DtzzMineFragment.setLotteryCount(fragment, 1)
                fragment.requestHomeViewModel.getIngotsWithdrawConfig()
                fragment.requestMineViewModel.requestMineWithdrawConfig()
                fragment.requestUserInfoModel.getUserAccountInfo()
            }
        } else {
            val data = fragment.requestMineViewModel.addLowGiftYuanBaoOtherReward()
            data.observe(fragment) {
                LotteryResultDialog(fragment.requireContext(), it.rewardNum, bean.type).show()
                AdConfigManager.getInstance().loadConfigFromServer(YoYoApplication.instance.applicationContext, true)
                DtzzMineFragment.setLotteryCount(fragment, 1)
                fragment.requestHomeViewModel.getIngotsWithdrawConfig()
                fragment.requestMineViewModel.requestMineWithdrawConfig()
                fragment.requestUserInfoModel.getUserAccountInfo()
            }
        }
    }
}
