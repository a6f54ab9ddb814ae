/*
 * Handles the two buttons of the double-reward dialog for one ad reward response on
 * DtzzMineFragment. Skipping records the stored amount and reports it, but only for ad place 21.
 * It then always calls loadRewardAd with 77 and 4, sets the home-press state and tracks the event.
 * Doubling acts only for place 22: it schedules loadRewardAd with 36 after 2500 ms and republishes
 * the fragment's video report.
 */
package com.peltenia.ptphoto.ui.fragment.me.dtzz

import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.ui.widget.dialog.DoubleRewardDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.RxTimer

/**
 * 双倍奖励回调
 */
internal class DtzzDoubleRewardCallback(
    private val response: AdRewardResponse,
    private val fragment: DtzzMineFragment
) : DoubleRewardDialog.RewardCallback {
    override fun onSkipReward() {
        if (response.adPlace == 21) {
            // The amount is stored on the fragment first so that the report sends the same value
            // the fragment keeps.
            fragment.doubleRewardValue = AppStateHelper.getStoredAmount()
            fragment.requestHomeViewModel.shortVideo2Report(
                fragment.doubleRewardValue, response.yuanBao,
                DtzzMineFragment.getLastYuanbao(fragment), 2, false
            )
        }
        fragment.loadRewardAd(77, 4)
        YoYoApplication.instance.homePress = HomePress.ad_double
        AppStatsUtil.trackEvent(EventKeys.AD_DOUBLE)
    }

    override fun onDoubleReward() {
        if (response.adPlace == 22) {
            RxTimer.timer(2500).subscribe({ fragment.loadRewardAd(36, 0) }) {}
            fragment.requestHomeViewModel.videoReport.value =
                DtzzMineFragment.getVideoReportResponse(fragment)
        }
    }
}
