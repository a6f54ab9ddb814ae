/*
 * Callbacks for the withdraw dialog shown when the balance is too low: closing it and choosing to
 * watch an ad each start a reward-ad load in the fragment, with different argument pairs.
 */
package com.peltenia.ptphoto.ui.fragment.me.dtzz

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.getEventHub
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawNotEnoughBalanceDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.Tab

/**
 * 余额不足处理A
 */
internal class NotEnoughBalanceHandlerA(
    private val fragment: DtzzMineFragment
) : WithdrawNotEnoughBalanceDialog.NotEnoughBalanceCallback {
    override fun close() {
        fragment.loadRewardAd(32, 0)
    }
    override fun onPlayAd() {
        fragment.loadRewardAd(22, 3)
        // The app-wide homePress value is set after the ad load is started and before the event is
        // tracked.
        YoYoApplication.instance.homePress = HomePress.ad_motivational_video_ad_window_dp
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
    }
    override fun onGoAnswer() {
        // This only sets the shared tab-switch event's value to HOME; whatever observes that event
        // performs the actual tab change.
        getEventHub().tabSwitchEvent().value = Tab.HOME
    }
}
