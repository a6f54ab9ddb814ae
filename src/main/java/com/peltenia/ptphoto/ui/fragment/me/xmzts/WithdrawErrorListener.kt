/*
 * Handles the two buttons of the withdrawal-error dialog. Confirming switches the shared tab to
 * home and logs an event when the shared int ref holds 3. Closing either requests page 42 or asks
 * the mine view model for a low-gift config, depending on a cached boolean.
 */
package com.peltenia.ptphoto.ui.fragment.me.xmzts

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.sharedViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawErrorDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.Tab
import kotlin.jvm.internal.Ref

class WithdrawErrorListener(
    private val message: Ref.IntRef,
    private val fragment: XmztsMineFragment,
    private val mode: Int
) : WithdrawErrorDialog.Callback2 {

    override fun confirm() {

        sharedViewModel().tabLiveData.value = Tab.HOME
        // The IntRef is read at click time, so a value written to it after this listener was built
        // is still seen here.
        if (message.element == 3) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
    }

    override fun close() {
        if (KvCache.instance.getBoolean(
                StringDecoder.decode("", "")
            )
        ) {
            fragment.requestPage(42, 0)
        } else {
            fragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(3, mode, true)
        }
    }

}
