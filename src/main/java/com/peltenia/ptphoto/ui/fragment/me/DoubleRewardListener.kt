/*
 * Reacts to the two buttons of the double reward dialog for one ad reward response. Skipping may
 * first report the stored cash amount and ingot totals, then opens a reward ad and records a
 * statistics event. Doubling, only when the ad place is 22, pushes the fragment's video report
 * info and opens another ad after a 2500 ms timer.
 */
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
            // Refreshes cashAmount2 from stored state just before the report, so the report sends
            // the current amount.
            fragment.cashAmount2 = AppStateHelper.getStoredAmount()
            fragment.requestHomeViewModel.shortVideo2Report(
                fragment.cashAmount2,
                response.yuanBao,
                fragment.ingotsTotal,
                2,
                false
            )
        }
        fragment.showRewardAdSimple(22, 4)
        //数据统计
        YoYoApplication.instance.homePress = HomePress.ad_double
        AppStatsUtil.trackEvent(EventKeys.adDoubleClick)
    }

    override fun onDoubleReward() {
        if (response.adPlace == 22) {
            RxTimer.timer(2500).subscribe {
                fragment.showRewardAdSimple(36, 0)
            }
            fragment.requestHomeViewModel.videoReport.value = fragment.videoReportInfo
        }
    }
}
