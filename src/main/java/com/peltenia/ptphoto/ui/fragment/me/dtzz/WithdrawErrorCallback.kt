/*
 * Handles the withdraw error dialog's buttons. Close either updates task progress or requests the
 * low-gift config, and confirm switches the shared tab to home.
 */
package com.peltenia.ptphoto.ui.fragment.me.dtzz

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.sharedViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawErrorDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.Tab
import kotlin.jvm.internal.Ref

class WithdrawErrorCallback(
    private val ref: Ref.IntRef,
    private val fragment: CgybMineFragment,
    private val index: Int
) : WithdrawErrorDialog.Callback2 {
    override fun close() {
        // A cached flag picks the path; when unset, the config request uses this callback's index.
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            fragment.updateTaskProgress(42, 0)
        } else {
            fragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(3, index, true)
        }
    }

    override fun confirm() {
        sharedViewModel().tabState.value = Tab.HOME
        // Only a ref value of 3 records a stats event; the tab switch happens for any value.
        when (ref.element) {
            3 -> {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
        }
    }
}
