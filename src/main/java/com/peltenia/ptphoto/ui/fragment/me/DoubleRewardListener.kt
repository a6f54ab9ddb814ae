package com.peltenia.ptphoto.ui.fragment.me

import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.ui.widget.dialog.DoubleRewardDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.RxTimer

/**
 * 获取双倍奖励监听
 */
class DoubleRewardListener(
    private val response: AdRewardResponse, private val fragment: MineFragment
) : DoubleRewardDialog.RewardCallback {
    override fun onSkipReward() {
        if (response.adPlace == 21) {
            fragment.cashTipCount = AppStateHelper.instance.getStoredAmount()
            fragment.coinCount.claimReward(
                fragment.balance,
                response.yuanBao,
                fragment.paramMap,
                2,
                isToWithdraw = false
            )
        }
        fragment.showPage(22, 4)
        //数据统计
        YoYoApplication.instance.setHomePress(HomePress.ad_double)
        AppStatsUtil.trackEvent(EventKeys.adDoubleClick)
    }

    override fun onDoubleReward() {
        if (response.adPlace == 22) {
            RxTimer.timer(2500).subscribe {
                fragment.showPage(36, 0)
            }
            fragment.coinCount.canWithdraw.value = fragment.videoReportResponse
        }
    }
}
