/*
 * Runs after LWithdrawSucDialog reports a result. It tracks success, then either refreshes the
 * mine fragment or prefetches the low-gift yuan bao config. Finally it posts shared events for the
 * mine page and, when enabled, for the resident notification and the desktop widget.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.sharedEvents
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.commonfunction.desktopWidget.DeskWidgetConfigManager
import com.peltenia.ptphoto.commonfunction.notification.NotificationNewUtils
import com.peltenia.ptphoto.data.model.bean.WithdrawalResult
import com.peltenia.ptphoto.ui.fragment.me.ttdnj.TtdnjMineFragment
import com.peltenia.ptphoto.ui.widget.dialog.LWithdrawSucDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys

class WithdrawSucCallback(
    private val fragment: TtdnjMineFragment,
    private val result: WithdrawalResult,
    private val perType: Int,
) : LWithdrawSucDialog.Callback2 {
    override fun onResult(withdrawSuc: Boolean) {
        if (withdrawSuc) {
            AppStatsUtil.trackEvent(EventKeys.WITHDRAW_SUCCESS)
        }
        // When the cached boolean under the decoded key is true, the refresh with (42, 0) replaces
        // the prefetch. Otherwise result.type 9 passes 4 as the first argument, and any other type
        // passes 3.
        if (KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
            fragment.refreshWithParams(42, 0)
        } else {
            if (result.type == 9) {
                fragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(
                    4, perType, true
                )
            } else {
                fragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(
                    3, perType, true
                )
            }
        }
        // Posted for every result, whether the withdrawal succeeded or not.
        sharedEvents().mineRefreshEvent.value = true
        // Each event fires only when its stored int is exactly 1. A missing key reads as 0 and
        // posts nothing.
        if (KvCache.instance.getIntWithDefault(NotificationNewUtils.residentKey, 0) == 1) {
            sharedEvents().residentEvent.value = true
        }
        if (KvCache.instance.getIntWithDefault(DeskWidgetConfigManager.extractAuditPopCloseKey, 0) == 1) {
            sharedEvents().desktopWidgetEvent.value = true
        }
    }
}
