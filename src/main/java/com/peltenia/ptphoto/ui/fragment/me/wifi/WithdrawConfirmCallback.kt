/*
 * Handles the confirm action of WithdrawSucDialog. A stored boolean decides between handing result
 * 42 to the fragment and requesting the low-gift config for the chosen withdraw type. After that,
 * the stored flags turn on the app-wide notice and widget switches.
 */
package com.peltenia.ptphoto.ui.fragment.me.wifi

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.getAppViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.commonfunction.desktopWidget.DeskWidgetConfigManager
import com.peltenia.ptphoto.commonfunction.notification.NotificationNewUtils
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawSucDialog

class WithdrawConfirmCallback(
    private val fragment: WifiWithdrawlFragment,
    private val withdrawType: Int,
) : WithdrawSucDialog.Callback2 {
    override fun onConfirm() {
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            fragment.handleResult(42, 0)
        } else {
            fragment.getMineViewModel().preGetLowGiftYuanBaoConfig(3, withdrawType, true)
        }
        // A missing key reads as 0, so each switch is set only when its flag was stored as 1.
        if (KvCache.getIntWithDefault(
                NotificationNewUtils.residentKey,
                0
            ) == 1
        ) {
            getAppViewModel().residentNoticeSwitch.value = true
        }
        if (KvCache.getIntWithDefault(DeskWidgetConfigManager.extractSuccessPopCloseKey, 0) == 1) {
            getAppViewModel().desktopWidgetSwitch.value = true
        }
    }
}
