/*
 * On confirming the withdraw success dialog, a cached flag decides between showing reward ad 42
 * and pre-fetching the low gift yuanbao config. Two cached ints then decide whether to set
 * app-wide LiveData flags.
 */
package com.peltenia.ptphoto.ui.fragment.me

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.commonfunction.desktopWidget.DeskWidgetConfigManager
import com.peltenia.ptphoto.commonfunction.notification.NotificationNewUtils
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawSucDialog

/**
 * 提现成功弹窗确认回调
 */
class WithdrawSucConfirmCallback(
    private val mFragment: MineFragment,
    private val type: Int,
) : WithdrawSucDialog.Callback2 {
    override fun onConfirm() {
        val kvCache = KvCache
        if (kvCache.getBoolean(StringDecoder.decode("", ""))) {
            mFragment.showRewardAdSimple(42, 0)
        } else {
            mFragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(3, type, true)
        }
        // Each cached int defaults to 0 when missing, so only a stored value of 1 posts true to
        // its LiveData.
        val hide = kvCache.getIntWithDefault(NotificationNewUtils.residentKey, 0)
        if (hide == 1) {
            appViewModel().withdrawSucLiveData().value = true
        }
        val extract =
            kvCache.getIntWithDefault(DeskWidgetConfigManager.extractSuccessPopCloseKey, 0)
        if (extract == 1) {
            appViewModel().withdrawDoubleLiveData().value = true
        }
    }
}
