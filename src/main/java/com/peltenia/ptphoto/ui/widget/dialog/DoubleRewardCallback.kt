/*
 * Handles the two choices of DoubleRewardDialog for an ad reward. The response's adPlace picks
 * what runs, and the work is done through the mine fragment's refresh, its view models and
 * app-wide stats.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.ui.fragment.me.ttdnj.TtdnjMineFragment
import com.peltenia.ptphoto.ui.widget.dialog.DoubleRewardDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.RxTimer

class DoubleRewardCallback(
    private val response: AdRewardResponse,
    private val fragment: TtdnjMineFragment
) : DoubleRewardDialog.RewardCallback {
    /**
     * Only an adPlace of 22 does anything here. The refresh with (36, 0) runs inside the
     * subscription to RxTimer.timer(2500L), not inline, while videoReport is pushed at once.
     */
    override fun onDoubleReward() {
        if (response.adPlace == 22) {
            RxTimer.timer(2500L)
                .subscribe { fragment.refreshWithParams(36, 0) }
            fragment.requestHomeViewModel.videoReport.value = fragment.videoReport
        }
    }

    override fun onSkipReward() {
        // For adPlace 21, cashBalance2 is first re-read from the stored amount, so the report gets
        // the current balance. The refresh, homePress and tracking below run for every adPlace.
        if (response.adPlace == 21) {
            fragment.cashBalance2 = AppStateHelper.getStoredAmount()
            fragment.requestHomeViewModel.shortVideo2Report(
                fragment.cashBalance2,
                response.yuanBao,
                fragment.lastYuanBao,
                2, false
            )
        }
        fragment.refreshWithParams(22, 4)
        YoYoApplication.instance.homePress = HomePress.ad_double
        AppStatsUtil.trackEvent(EventKeys.AD_REWARD_DOUBLE)
    }
}
