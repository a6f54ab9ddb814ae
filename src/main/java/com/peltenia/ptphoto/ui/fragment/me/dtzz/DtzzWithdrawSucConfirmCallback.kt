/*
 * Reacts to confirming the withdraw-success dialog. A stored boolean chooses between calling
 * loadRewardAd with 42 and pre-fetching the low-gift config for this dialog's index. After that,
 * two stored ints, keyed by residentKey and extractSuccessPopCloseKey, are each checked
 * independently. When one equals 1, true is pushed to its event-hub LiveData.
 */
package com.peltenia.ptphoto.ui.fragment.me.dtzz

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.getEventHub
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.commonfunction.desktopWidget.DeskWidgetConfigManager
import com.peltenia.ptphoto.commonfunction.notification.NotificationNewUtils
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawSucDialog

/**
 * 提现成功弹窗确认回调
 */
internal class DtzzWithdrawSucConfirmCallback(
    private val fragment: DtzzMineFragment,
    private val index: Int
) : WithdrawSucDialog.Callback2 {
    override fun onConfirm() {
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            fragment.loadRewardAd(42, 0)
        } else {
            fragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(3, index, true)
        }
        if (KvCache.getInt(NotificationNewUtils.residentKey, 0) == 1)
            getEventHub().residentLiveData().value = java.lang.Boolean.TRUE
        if (KvCache.getInt(DeskWidgetConfigManager.extractSuccessPopCloseKey, 0) == 1)
            getEventHub().popCloseLiveData().value = java.lang.Boolean.TRUE
    }
}
