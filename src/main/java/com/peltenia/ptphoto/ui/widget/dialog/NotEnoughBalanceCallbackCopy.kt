/*
 * Routes the three actions of WithdrawNotEnoughBalanceDialog. Close refreshes the mine fragment
 * with (32, 0); the ad action refreshes with (22, 3), sets homePress and tracks an event; the
 * answer action sets the shared tab event to HOME.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.sharedEvents
import com.peltenia.ptphoto.ui.fragment.me.ttdnj.TtdnjMineFragment
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawNotEnoughBalanceDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.Tab

class NotEnoughBalanceCallbackCopy(
    private val fragment: TtdnjMineFragment
) : WithdrawNotEnoughBalanceDialog.NotEnoughBalanceCallback {
    override fun close() {
        fragment.refreshWithParams(32, 0)
    }

    override fun onPlayAd() {
        // The refresh request comes first, then the app-wide homePress value, then the event whose
        // name comes from StringDecoder.decode.
        fragment.refreshWithParams(22, 3)
        YoYoApplication.instance.homePress = HomePress.ad_motivational_video_ad_window_dp
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
    }

    override fun onGoAnswer() {
        sharedEvents().tabSwitchEvent.value = Tab.HOME
    }
}
