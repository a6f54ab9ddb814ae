/*
 * Serves the not-enough-balance withdraw dialog. Close shows reward ad 32, and play shows ad 22
 * with argument 3, sets the home press and tracks a statistics event. Go-answer sets the app tab
 * LiveData to HOME.
 */
package com.peltenia.ptphoto.ui.fragment.me

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawNotEnoughBalanceDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.Tab

/**
 * 余额不足弹窗回调
 */
class NotEnoughBalanceCallbackAlt(
    private val fragment: MineFragment,
) : WithdrawNotEnoughBalanceDialog.NotEnoughBalanceCallback {
    override fun close() = fragment.showRewardAdSimple(32, 0)
    override fun onPlayAd() {
        fragment.showRewardAdSimple(22, 3)
        YoYoApplication.instance.homePress = HomePress.ad_motivational_video_ad_window_dp
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
    }

    override fun onGoAnswer() {
        appViewModel().tabLiveData().value = Tab.HOME
    }

}
