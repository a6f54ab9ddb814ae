/*
 * Runs when the withdrawal success dialog returns, whatever the user chose. It logs success only
 * when isOk is true. It then either chains reward ad 42 or requests a gift config, and finally
 * sets app-wide LiveData flags.
 */
package com.peltenia.ptphoto.ui.fragment.me.dtzz

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.commonfunction.desktopWidget.DeskWidgetConfigManager
import com.peltenia.ptphoto.commonfunction.notification.NotificationNewUtils
import com.peltenia.ptphoto.data.model.bean.WithdrawalResult
import com.peltenia.ptphoto.ui.widget.dialog.LWithdrawSucDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys

class DtzzWithdrawSucCallback(
    private val fragment: DtzzMineFragment,
    private val result: WithdrawalResult,
    private val index: Int
) : LWithdrawSucDialog.Callback2 {
    override fun onResult(isOk: Boolean) {
        if (isOk) {
            AppStatsUtil.trackEvent(EventKeys.WITHDRAW_SUCCESS)
        }
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            fragment.loadRewardAd(42, 0)
        } else {
            // A result of type 9 requests the config with first argument 4. Every other type uses
            // 3, the same value the error callback passes.
            if (result.type == 9) {
                fragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(
                    4,
                    index,
                    true
                )
            } else {
                fragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(
                    3,
                    index,
                    true
                )
            }
        }
        // This flag is set on every call. The resident and audit flags below are set only when
        // their cached int is exactly 1, and a missing key reads as 0.
        appViewModel().withdrawSuccessLiveData().value = true
        if (KvCache.getIntWithDefault(NotificationNewUtils.residentKey, 0) == 1) {
            appViewModel().residentLiveData().value = true
        }

        if (KvCache.getIntWithDefault(DeskWidgetConfigManager.extractAuditPopCloseKey, 0) == 1) {
            appViewModel().extractAuditLiveData().value = true
        }
    }
}
