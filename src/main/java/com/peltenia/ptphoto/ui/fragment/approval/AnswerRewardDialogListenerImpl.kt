/*
 * Relays the answer reward dialog's events to the owning VideoApprovalFragment, showing ad
 * placements on confirm and close and logging a stats event for each.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.widget.dialog.AnswerRewardDialog
import com.peltenia.ptphoto.utils.AppStatsUtil

class AnswerRewardDialogListenerImpl(private val fragment: VideoApprovalFragment) :
    AnswerRewardDialog.Listener {
    /**
     * Clicking this button has no effect.
     */
    override fun onMinYuanbaoClick() {}

    override fun onConfirmClick() {
        fragment.showAdAtPlacement(21)
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
    }

    override fun onDialogShow() {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        // Sets the app-wide dialog-shown flag to true; nothing in this listener sets it back to
        // false.
        appViewModel().dialogShown().setValue(true)
    }

    override fun onCloseClick() {
        fragment.showAdAtPlacement(28)
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
    }
}
