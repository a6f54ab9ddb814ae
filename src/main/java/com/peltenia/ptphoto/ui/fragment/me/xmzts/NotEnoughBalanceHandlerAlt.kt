/*
 * Handles the same three dialog actions as the other not-enough-balance callback, with the same
 * steps. Close requests page 32. The ad action requests page 22 with 3, then sets homePress and
 * tracks an event. The answer action selects the home tab.
 */
package com.peltenia.ptphoto.ui.fragment.me.xmzts

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appEvents
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawNotEnoughBalanceDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.Tab

class NotEnoughBalanceHandlerAlt(private val fragment: XmztsMineFragment) :
    WithdrawNotEnoughBalanceDialog.NotEnoughBalanceCallback {
    override fun close() {
        fragment.requestPage(32, 0)
    }

    override fun onPlayAd() {
        fragment.requestPage(22, 3)
        YoYoApplication.instance.homePress = HomePress.ad_motivational_video_ad_window_dp
        // The tracked name is decoded at call time, after homePress has been written.
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
    }

    override fun onGoAnswer() {
        appEvents.tabSelect.value = Tab.HOME
    }
}
