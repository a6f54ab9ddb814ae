/*
 * Handles the confirm action of WithdrawSucDialog. It either refreshes the mine fragment with (42,
 * 0) or prefetches the low-gift yuan bao config, then may post resident and desktop widget events.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.sharedEvents
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.commonfunction.desktopWidget.DeskWidgetConfigManager
import com.peltenia.ptphoto.commonfunction.notification.NotificationNewUtils
import com.peltenia.ptphoto.ui.fragment.me.ttdnj.TtdnjMineFragment
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawSucDialog

class WithdrawSucConfirmCallback(
    private val fragment: TtdnjMineFragment,
    private val perType: Int,
) : WithdrawSucDialog.Callback2 {
    override fun onConfirm() {
        // The cached boolean picks the branch. There is no type check here, so the prefetch always
        // passes 3 along with perType.
        if (KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
            fragment.refreshWithParams(42, 0)
        } else {
            fragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(
                3, perType, true
            )
        }
        if (KvCache.instance.getIntWithDefault(NotificationNewUtils.residentKey, 0) == 1) {
            sharedEvents().residentEvent.value = true
        }
        // Reads the success-pop close key. Each event posts only when its stored int is exactly 1,
        // with 0 as the default.
        if (KvCache.instance.getIntWithDefault(DeskWidgetConfigManager.extractSuccessPopCloseKey, 0) == 1) {
            sharedEvents().desktopWidgetEvent.value = true
        }
    }
}
