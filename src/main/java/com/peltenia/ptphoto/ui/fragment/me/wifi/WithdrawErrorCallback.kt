/*
 * Responds to the withdrawal error dialog. Confirming switches to the home tab and logs an event
 * when the shared counter equals 3. Closing navigates when a cached flag is set and otherwise asks
 * the mine view model to preload a config for this index.
 */
package com.peltenia.ptphoto.ui.fragment.me.wifi

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawErrorDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.Tab
import kotlin.jvm.internal.Ref

class WithdrawErrorCallback(
    private val ref: Ref.IntRef,
    private val fragment: WifiWithdrawlFragment,
    private val index: Int
) : WithdrawErrorDialog.Callback2 {
    override fun confirm() {
        appViewModel().tabLiveData.value = Tab.HOME
        // ref is an IntRef shared with the caller, so its value is read at click time rather than
        // at construction.
        if (ref.element == 3) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
    }

    override fun close() {
        if (KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
            fragment.navigateTo(42, 0)
        } else {
            WifiWithdrawlFragment.getMineViewModel(fragment)
                .preGetLowGiftYuanBaoConfig(3, index, true)
        }
    }
}
