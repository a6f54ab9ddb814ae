/*
 * On confirming the withdraw-success dialog, picks the fragment's next step from a cached flag. It
 * then raises the resident-notice and success-pop flags whose cached values equal 1.
 */
package com.peltenia.ptphoto.ui.fragment.me.xmzts

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appEvents
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.commonfunction.desktopWidget.DeskWidgetConfigManager
import com.peltenia.ptphoto.commonfunction.notification.NotificationNewUtils
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawSucDialog

class WithdrawSucHandler(
    private val fragment: XmztsMineFragment,
    private val position: Int
) : WithdrawSucDialog.Callback2 {
    override fun onConfirm() {
        val kvCache = KvCache
        // When the flag is true, page 42 is requested; otherwise the low-gift config is prefetched
        // with 3, the stored position and true.
        if (kvCache.getBoolean(StringDecoder.decode("", ""))) {
            fragment.requestPage(42, 0)
        } else {
            fragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(3, position, true)
        }
        // 常驻推送
        if (kvCache.getIntWithDefault(NotificationNewUtils.residentKey, 0) == 1) {
            appEvents.residentNoticeFlag().value = true
        }
        if (kvCache.getIntWithDefault(DeskWidgetConfigManager.extractSuccessPopCloseKey, 0) == 1) {
            appEvents.extractSuccessFlag().value = true
        }
    }
}
