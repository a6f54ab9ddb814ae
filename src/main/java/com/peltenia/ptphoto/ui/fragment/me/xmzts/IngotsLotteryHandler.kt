/*
 * Turns a finished lottery into a reward request, then shows the result and refreshes the
 * fragment's data. The bean type picks the request: type 9 calls addLowGiftYuanBaoOtherReward, and
 * every other type calls addLowGiftYuanBaoReward with that type. Each result is observed with the
 * fragment as owner. Both paths then show the same result dialog and reload the same four sources.
 */
package com.peltenia.ptphoto.ui.fragment.me.xmzts

import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.LotteryResultDialog
import com.peltenia.ptphoto.utils.AdConfigManager

class IngotsLotteryHandler(
    private val bean: LowGiftYuanBaoBean,
    private val fragment: XmztsMineFragment
) :
    IngotsLotteryDialog.LotteryCallback {
    override fun onLotteryResult(result: Int) {
        if (bean.type != 9) {
            // Any type other than 9 is passed on, so type 3 requests addLowGiftYuanBaoReward(3);
            // the dialog gets the returned rewardNum and that same type.
            fragment.requestMineViewModel.addLowGiftYuanBaoReward(bean.type)
                .observe(fragment) { rewardBean ->
                    LotteryResultDialog(
                        fragment.requireContext(),
                        rewardBean.rewardNum,
                        bean.type
                    ).show()
                    // Once the dialog is shown, the ad config is reloaded with true, then both
                    // withdraw configs and the account info are fetched again, in this order.
                    AdConfigManager.getInstance()
                        .loadConfigFromServer(YoYoApplication.instance.applicationContext, true)
                    fragment.homeViewModel.getIngotsWithdrawConfig()
                    fragment.requestMineViewModel.requestMineWithdrawConfig()
                    fragment.userInfoModel.getUserAccountInfo()
                }
        } else {
            // Type 9 uses a request that takes no type; the dialog and refresh steps match the
            // other branch.
            fragment.requestMineViewModel.addLowGiftYuanBaoOtherReward()
                .observe(fragment) { rewardBean ->
                    LotteryResultDialog(
                        fragment.requireContext(),
                        rewardBean.rewardNum,
                        bean.type
                    ).show()
                    AdConfigManager.getInstance()
                        .loadConfigFromServer(YoYoApplication.instance.applicationContext, true)
                    fragment.homeViewModel.getIngotsWithdrawConfig()
                    fragment.requestMineViewModel.requestMineWithdrawConfig()
                    fragment.userInfoModel.getUserAccountInfo()
                }
        }
    }
}
