/*
 * Handles the two buttons of a WithdrawErrorDialog for TtdnjMineFragment. close refreshes the
 * fragment with 42 and 0 when a cached flag is set; otherwise it asks the mine view model for a
 * config using tabIndex. confirm switches the home tab to HOME and tracks an event when the shared
 * state ref holds 3.
 */
package com.peltenia.ptphoto.ui.fragment.me.ttdnj

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.getEventViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawErrorDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.Tab
import kotlin.jvm.internal.Ref

class WithdrawErrorCallback(
    private val state: Ref.IntRef,
    private val fragment: TtdnjMineFragment,
    private val tabIndex: Int
) : WithdrawErrorDialog.Callback2 {

    override fun close() {
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            fragment.refreshWithParams(42, 0)
        } else {
            fragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(3, tabIndex, true)
        }
    }

    override fun confirm() {
        getEventViewModel().homeTabLiveData().value = Tab.HOME
        if (state.element == 3) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
    }
}
