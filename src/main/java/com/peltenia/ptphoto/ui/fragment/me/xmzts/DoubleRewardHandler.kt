/*
 * Handles the skip and double choices of a double-reward dialog for XmztsMineFragment. Each choice
 * reads adPlace from the stored AdRewardResponse. Each one then drives the fragment's page
 * requests, its view model and its stored values.
 */
package com.peltenia.ptphoto.ui.fragment.me.xmzts

import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.ui.widget.dialog.DoubleRewardDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.RxTimer

class DoubleRewardHandler(
    private val response: AdRewardResponse,
    private val fragment: XmztsMineFragment
) :
    DoubleRewardDialog.RewardCallback {
    /**
     * Only adPlace 21 reports the balance first; any other place, for example 22, still requests
     * page 22 with 4, sets homePress and tracks the event.
     */
    override fun onSkipReward() {
        if (response.adPlace == 21) {
            // The stored amount is put on the fragment before shortVideo2Report runs.
            fragment.adRewardMoney = AppStateHelper.storedAmount
            fragment.homeViewModel
                .shortVideo2Report(XmztsMineFragment.getBalance(fragment), response.yuanBao, fragment.lastIngotsCount, 2,false)
        }
        fragment.requestPage(22, 4)
        YoYoApplication.instance.homePress = HomePress.ad_double
        AppStatsUtil.trackEvent(EventKeys.adDoubleReward)
    }

    override fun onDoubleReward() {
        if (response.adPlace == 22) {
            // requestPage(36, 0) waits for the RxTimer delay of 2500, while videoReport below is
            // set at once, before that delayed request.
            RxTimer.timer(2500L).subscribe {
                fragment.requestPage(36, 0)
            }
            fragment.homeViewModel.videoReport.setValue(fragment.videoReport)
        }
    }
}
