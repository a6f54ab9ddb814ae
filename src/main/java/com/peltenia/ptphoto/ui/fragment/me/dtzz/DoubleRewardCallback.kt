/*
 * Handles the two answers of a double-reward dialog for one AdRewardResponse, acting on the owning
 * CgybMineFragment. Skipping always updates task progress, sets the home press state and tracks a
 * click. Doubling does anything only for ad place 86.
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

class DoubleRewardCallback(
    private val response: AdRewardResponse,
    private val fragment: CgybMineFragment
) : DoubleRewardDialog.RewardCallback {


    override fun onSkipReward() {
        // Only ad place 21 refreshes fragment.cashRatio from the stored amount and reports it.
        // Other places go straight to the progress update.
        if (response.adPlace == 21) {
            fragment.cashRatio = AppStateHelper.getStoredAmount()
            fragment.requestHomeViewModel.shortVideo2Report(
                fragment.cashRatio,
                response.yuanBao,
                fragment.loginRetries,
                2,
                false
            )
        }
        fragment.updateTaskProgress(77, 4)
        YoYoApplication.instance().homePress = HomePress.ad_double
        AppStatsUtil.trackEvent(EventKeys.adDoubleClick)
    }

    override fun onDoubleReward() {

        if (response.adPlace == 86) {
            // The progress update (36, 0) runs 2500 ms later, but the video report below is
            // published at once. Timer errors are dropped.
            RxTimer.timer(2500)
                .subscribe(
                    { onDelayFinished(it) },
                    { onRewardError(it) }
                )
            fragment.requestHomeViewModel.videoReport.value = fragment.videoReport
        }
    }

    private fun onDelayFinished(it: Long) {
        fragment.updateTaskProgress(36, 0)
    }

    private fun onRewardError(it: Throwable?) {
        // Timer errors are ignored
    }
}
