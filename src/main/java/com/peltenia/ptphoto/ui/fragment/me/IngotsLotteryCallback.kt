/*
 * Turns a lottery spin into a reward request chosen by the bean's type, then handles the response.
 * Type 9 calls addLowGiftYuanBaoOtherReward, and any other type passes its type to
 * addLowGiftYuanBaoReward. Both branches then show a LotteryResultDialog with the returned reward
 * number, reload the ad config from the server, and request the withdraw configs and account info
 * again.
 */
package com.peltenia.ptphoto.ui.fragment.me

import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.data.model.bean.LotteryResultBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.LotteryResultDialog
import com.peltenia.ptphoto.utils.AdConfigManager

/**
 * 获取元宝转盘回调
 */
class IngotsLotteryCallback(
    private val bean: LowGiftYuanBaoBean, private val fragment: MineFragment
) : IngotsLotteryDialog.LotteryCallback {
    override fun onLotteryResult(position: Int) {
        if (bean.type == 9) {
            // Observes with the fragment as lifecycle owner, so the handler runs only while the
            // fragment is active and is removed when the fragment is destroyed.
            fragment.requestMineViewModel.addLowGiftYuanBaoOtherReward().observe(fragment) { result: LotteryResultBean ->
                LotteryResultDialog(
                    fragment.requireContext(), result.rewardNum, bean.type
                ).show()
                AdConfigManager.getInstance()
                    .loadConfigFromServer(YoYoApplication.instance.applicationContext, true)
                fragment.requestHomeViewModel.getIngotsWithdrawConfig()
                fragment.requestMineViewModel.requestMineWithdrawConfig()
                fragment.requestUserInfoModel.getUserAccountInfo()
            }
        } else {
            fragment.requestMineViewModel.addLowGiftYuanBaoReward(bean.type).observe(fragment) { result: LotteryResultBean ->
                LotteryResultDialog(
                    fragment.requireContext(), result.rewardNum, bean.type
                ).show()
                AdConfigManager.getInstance()
                    .loadConfigFromServer(YoYoApplication.instance.applicationContext, true)
                fragment.requestHomeViewModel.getIngotsWithdrawConfig()
                fragment.requestMineViewModel.requestMineWithdrawConfig()
                fragment.requestUserInfoModel.getUserAccountInfo()
            }
        }
    }
}
