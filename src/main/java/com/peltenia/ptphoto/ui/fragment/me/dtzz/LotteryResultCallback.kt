/*
 * Handles the result of the ingots lottery dialog. It requests a reward for the bean's type and
 * shows a result dialog with the returned reward amount. It then reloads the ad config from the
 * server and sets the fragment's pending-login flag. Finally it refreshes the ingots and mine
 * withdraw configs and the user account info. Only the reward request differs between the two
 * branches; the follow-up steps are the same.
 */
package com.peltenia.ptphoto.ui.fragment.me.dtzz

import androidx.lifecycle.Observer
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.data.model.bean.LotteryResultBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.LotteryResultDialog
import com.peltenia.ptphoto.utils.AdConfigManager

class LotteryResultCallback(
    private val bean: LowGiftYuanBaoBean,
    private val fragment: CgybMineFragment
) : IngotsLotteryDialog.LotteryCallback {
    override fun onLotteryResult(remainCount: Int) {
        // Type 9 uses a separate reward request that takes no type argument. Every other type
        // passes its type to addLowGiftYuanBaoReward. The remainCount argument is ignored.
        if (bean.type != 9) {
            // The observer is bound to the fragment as lifecycle owner, so it is dropped once the
            // fragment is destroyed and no dialog is shown after that.
            fragment.requestMineViewModel.addLowGiftYuanBaoReward(bean.type).observe(fragment, Observer<LotteryResultBean> {
                LotteryResultDialog(fragment.requireContext(), it.rewardNum, bean.type).show()
                AdConfigManager.getInstance().loadConfigFromServer(YoYoApplication.getInstance().applicationContext, true)
                fragment.pendingLoginRequest = 1
                fragment.requestHomeViewModel.getIngotsWithdrawConfig()
                fragment.requestMineViewModel.requestMineWithdrawConfig()
                fragment.requestUserInfoModel.getUserAccountInfo()
            })
        } else {
            fragment.requestMineViewModel.addLowGiftYuanBaoOtherReward().observe(fragment, Observer {
                LotteryResultDialog(fragment.requireContext(), it.rewardNum, bean.type).show()
                AdConfigManager.getInstance().loadConfigFromServer(YoYoApplication.getInstance().applicationContext, true)
                fragment.pendingLoginRequest = 1
                fragment.requestHomeViewModel.getIngotsWithdrawConfig()
                fragment.requestMineViewModel.requestMineWithdrawConfig()
                fragment.requestUserInfoModel.getUserAccountInfo()
            })
        }
    }
}
