/*
 * Runs when the withdrawal success dialog reports its result. It logs an event on success, then
 * either navigates or asks the mine view model to preload a config. Finally it raises several app
 * ViewModel LiveData flags, two of them gated on cached integer settings.
 */
package com.peltenia.ptphoto.ui.fragment.me.wifi

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.commonfunction.desktopWidget.DeskWidgetConfigManager
import com.peltenia.ptphoto.commonfunction.notification.NotificationNewUtils
import com.peltenia.ptphoto.data.model.bean.WithdrawalResult
import com.peltenia.ptphoto.ui.widget.dialog.LWithdrawSucDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys

class WithdrawSucCallback(
    private val fragment: WifiWithdrawlFragment,
    private val result: WithdrawalResult,
    private val index: Int
) : LWithdrawSucDialog.Callback2 {
    override fun onResult(success: Boolean) {
        if (success) {
            AppStatsUtil.trackEvent(EventKeys.eventKey)
        }
        if (KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
            fragment.navigateTo(42, 0)
        } else {
            // A result type of 9 requests the config with 4. Every other type uses 3, as the error
            // callback does.
            if (result.type == 9) {
                WifiWithdrawlFragment.getMineViewModel(fragment)
                    .preGetLowGiftYuanBaoConfig(4, index, true)
            } else {
                WifiWithdrawlFragment.getMineViewModel(fragment)
                    .preGetLowGiftYuanBaoConfig(3, index, true)
            }
        }
        // Set regardless of success, after the navigation or preload branch.
        appViewModel().withdrawSucLiveData.value = true
        val residentKey = NotificationNewUtils.residentKey
        // A missing key reads as the default 0, so the notice flag is raised only when the stored
        // value is exactly 1.
        if (KvCache.instance.getIntWithDefault(residentKey, 0) == 1) {
            appViewModel().noticeLiveData.value = true
        }

        val auditKey = DeskWidgetConfigManager.extractAuditPopCloseKey
        if (KvCache.instance.getIntWithDefault(auditKey, 0) == 1) {
            appViewModel().balanceLiveData.value = true
        }
    }
}
