package com.peltenia.ptphoto.ui.fragment.me.dtzz

import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.LotteryResultDialog
import com.peltenia.ptphoto.utils.ConfigLoader

/**
 * 抽奖结果回调
 */
internal class LotteryResultCallback(
    private val bean: LowGiftYuanBaoBean,
    private val fragment: DtzzMineFragment
) : IngotsLotteryDialog.LotteryCallback {
    override fun onLotteryResult(result: Int) {
        if (bean.type != 9) {
            val data = DtzzMineFragment.getMineViewModel(fragment).lotteryResult(bean.type)
            data.observe(fragment) {
                LotteryResultDialog(fragment.requireContext(), it.rewardNum, bean.type).show()
                ConfigLoader.getInstance().loadConfigFromServer(YoYoApplication.instance.applicationContext, true)
                DtzzMineFragment.setLotteryCount(fragment, 1)
                DtzzMineFragment.getHomeViewModel(fragment).refresh()
                DtzzMineFragment.getMineViewModel(fragment).reload()
                DtzzMineFragment.getUserInfoModel(fragment).fetchUserInfo()
            }
        } else {
            val data = DtzzMineFragment.getMineViewModel(fragment).specialLotteryResult()
            data.observe(fragment) {
                LotteryResultDialog(fragment.requireContext(), it.rewardNum, bean.type).show()
                ConfigLoader.getInstance().loadConfigFromServer(YoYoApplication.instance.applicationContext, true)
                DtzzMineFragment.setLotteryCount(fragment, 1)
                DtzzMineFragment.getHomeViewModel(fragment).refresh()
                DtzzMineFragment.getMineViewModel(fragment).reload()
                DtzzMineFragment.getUserInfoModel(fragment).fetchUserInfo()
            }
        }
    }
}
