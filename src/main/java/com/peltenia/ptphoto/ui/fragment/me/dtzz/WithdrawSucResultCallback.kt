/*
 * Handles the result of the withdraw-success dialog. It tracks success only when canEndShow is
 * true. It then advances task 42 or prefetches the low-gift config, using mode 4 for type-9
 * withdrawals and mode 3 otherwise. In every case it posts a withdraw refresh, and it posts home
 * and task refreshes when their stored keys equal 1.
 */
package com.peltenia.ptphoto.ui.fragment.me.dtzz

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.commonfunction.desktopWidget.DeskWidgetConfigManager
import com.peltenia.ptphoto.commonfunction.notification.NotificationNewUtils
import com.peltenia.ptphoto.data.model.bean.WithdrawalResult
import com.peltenia.ptphoto.ui.widget.dialog.LWithdrawSucDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.app.appViewModel

class WithdrawSucResultCallback(private val host: CgybMineFragment, private val withdrawResult: WithdrawalResult, private val tabIndex: Int): LWithdrawSucDialog.Callback2 {


	override fun onResult(canEndShow: Boolean) {
		if (canEndShow) {
			AppStatsUtil.trackEvent(EventKeys.withdrawSuccess)
		}
		if (KvCache.instance.getBoolean(StringDecoder.decode("", "")))
			host.updateTaskProgress(42, 0)
		else {
			// For example, a result of type 9 prefetches with mode 4, and any other type uses mode
			// 3; both use the dialog's tabIndex.
			if (withdrawResult.type == 9){
				host.requestMineViewModel.preGetLowGiftYuanBaoConfig(4, tabIndex, true)
			} else {
				host.requestMineViewModel.preGetLowGiftYuanBaoConfig(3, tabIndex, true)
			}
		}
		// Unlike the confirm callback, this posts the withdraw refresh unconditionally, even when
		// the task-progress branch was taken.
		appViewModel().withdrawLiveData().value = true
		if (KvCache.instance.getIntWithDefault(
				NotificationNewUtils.residentKey,
				0
			) == 1) {
			appViewModel().homeRefreshLiveData().value = true
		}
		// This checks the audit-pop key, whereas the confirm callback checks the success-pop key.
		if (KvCache.instance.getIntWithDefault( DeskWidgetConfigManager.extractAuditPopCloseKey,
				0
			) == 1) {
			appViewModel().taskRefreshLiveData().value = true
		}
	}
}
