/*
 * Runs once the withdrawal-success dialog returns. It first logs a success event if the dialog
 * passes true, then either requests page 42 or preloads a low-gift config, and finally pushes
 * updates to the shared view model.
 */
package com.peltenia.ptphoto.ui.fragment.me.xmzts

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.sharedViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.WithdrawalResult
import com.peltenia.ptphoto.ui.widget.dialog.LWithdrawSucDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys

class WithdrawSucListener(
    private val fragment: XmztsMineFragment,
    private val result: WithdrawalResult,
    private val position: Int
) : LWithdrawSucDialog.Callback2 {

    override fun onResult(boolean: Boolean) {
        if (boolean) {
            AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAW_SUCCESS)
        }

        val first =
            KvCache.instance.getBoolean(StringDecoder.decode("", ""))
        if (first) {
            fragment.requestPage(42, 0)
        } else {
            // Type 9 results pass 4 as the first argument, and every other type passes 3. The
            // position is forwarded unchanged in both cases.
            if (result.type == 9) {
                fragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(4, position, true)
            } else {
                fragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(3, position, true)
            }
        }
        // This is set after the page or config request is issued, whichever branch ran, so status
        // observers always get true here.
        sharedViewModel().withdrawStatusLiveData.value = true
        var receiveNoticeFirst = KvCache.instance.getIntWithDefault(
            com.peltenia.ptphoto.commonfunction.notification.NotificationNewUtils.residentKey, 0
        )
        // The notice and widget live data are only ever set to true here, never reset. Each is set
        // only when its cached int is exactly 1, and a missing key counts as 0.
        if (receiveNoticeFirst == 1) {
            sharedViewModel().noticeLiveData.value = true
        }
        if (KvCache.instance.getIntWithDefault(
                com.peltenia.ptphoto.commonfunction.desktopWidget.DeskWidgetConfigManager.extractAuditPopCloseKey,
                0
            ) == 1
        ) {
            sharedViewModel().widgetLiveData.value = true
        }

    }
}
