/*
 * Handles the confirm button of the withdraw-success dialog for CgybMineFragment. A stored boolean
 * chooses between advancing task 42 and prefetching the low-gift config in mode 3 for the given
 * page. Afterward, the resident-notification and widget keys each trigger an app-wide refresh only
 * when their stored value is exactly 1.
 */
package com.peltenia.ptphoto.ui.fragment.me.dtzz

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.commonfunction.desktopWidget.DeskWidgetConfigManager
import com.peltenia.ptphoto.commonfunction.notification.NotificationNewUtils
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawSucDialog
import com.peltenia.ptphoto.app.appViewModel

class WithdrawSucConfirmCallback(private val host: CgybMineFragment, private val page: Int): WithdrawSucDialog.Callback2 {
	override fun onConfirm() {
		if (KvCache.instance.getBoolean(StringDecoder.decode("", "")))
			host.updateTaskProgress(42, 0)
		else
			host.requestMineViewModel.preGetLowGiftYuanBaoConfig(3, page, true)
		// A missing key reads as 0, so no home refresh is posted.
		if (KvCache.instance.getIntWithDefault(NotificationNewUtils.residentKey, 0) == 1) {
			appViewModel().homeRefreshLiveData().value = true
		}
		if (KvCache.instance.getIntWithDefault(DeskWidgetConfigManager.extractSuccessPopCloseKey, 0) == 1) {
			appViewModel().taskRefreshLiveData().value = true
		}
	}
}
