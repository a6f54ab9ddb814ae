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
        if (bean.type != 9) {
            fragment.mineRequestViewModel
                .getRewardData(bean.type)
                .observe(fragment) {
                    showLotteryResult(fragment, bean, it)
                }
        } else {
            fragment.mineRequestViewModel
                .getDoubleRewardData()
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
        LotteryResultDialog(fragment.requireContext(), it.rewardNum, bean.type).show()
        AdConfigManager.instance.loadConfigFromServer(YoYoApplication.instance.applicationContext, true)
        fragment.homeViewModel.refreshHome()
        fragment.mineRequestViewModel.refreshMine()
        fragment.rewardViewModel.refreshRewardState()
    }

    private fun showLotteryResultForNine(
        fragment: TtdnjMineFragment,
        bean: LowGiftYuanBaoBean,
        it: LotteryResultBean
    ) {
        LotteryResultDialog(fragment.requireContext(), it.rewardNum, bean.type).show()
        AdConfigManager.instance.loadConfigFromServer(YoYoApplication.instance.applicationContext, true)
        fragment.homeViewModel.refreshHome()
        fragment.mineRequestViewModel.refreshMine()
        fragment.rewardViewModel.refreshRewardState()
    }
}
