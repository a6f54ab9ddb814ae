/*
 * Runs when the user leaves the withdrawal success dialog. It tracks the click if it came from the
 * red packet, then either chains a reward ad or preloads the low gift config. Finally it posts
 * app-wide signals through appViewModel so other screens can react to the withdrawal.
 */
package com.peltenia.ptphoto.ui.fragment.me

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.commonfunction.desktopWidget.DeskWidgetConfigManager
import com.peltenia.ptphoto.commonfunction.notification.NotificationNewUtils
import com.peltenia.ptphoto.data.model.bean.WithdrawalResult
import com.peltenia.ptphoto.ui.widget.dialog.LWithdrawSucDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys

class MineFragment17_1(
    private val fragment: MineFragment,
    private val result: WithdrawalResult,
    private val type: Int,
) : LWithdrawSucDialog.Callback2 {
    override fun onResult(isRedPacket: Boolean) {
        if (isRedPacket) {
            AppStatsUtil.trackEvent(EventKeys.WITHDRAW_DIALOG_CLICK)
        }
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            fragment.showRewardAdSimple(42, 0)
        } else {
            // A result of type 9 preloads the config in mode 4, and every other type uses mode 3.
            if (result.type == 9) {
                fragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(4, type, true)
            } else {
                fragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(3, type, true)
            }
        }

        // withdrawSucceed is always posted. The notification and desk widget refreshes fire only
        // when their cached values equal 1, and a missing key reads as 0, so no refresh is sent.
        appViewModel().withdrawSucceed().setValue(true)
        if (KvCache.getIntWithDefault(NotificationNewUtils.residentKey, 0) == 1) {
            appViewModel().refreshNotification().setValue(true)
        }
        if (KvCache.getIntWithDefault(DeskWidgetConfigManager.extractSuccessPopCloseKey, 0) == 1) {
            appViewModel().refreshDeskWidget().setValue(true)
        }

    }
}
