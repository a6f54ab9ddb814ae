/*
 * Handles a tap on the reward progress bar: below the configured red packet count it shows a
 * toast, otherwise it opens the reward dialog.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.peltenia.ptphoto.app.util.AttributionApi
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.AppStatsUtil

class ProgressRewardClick(private val fragment: VideoApprovalFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // With no config loaded it returns before any tracking.
        if (fragment.shortVideoConfig == null) return
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        // Progress 3 with redPacketNum 5 shows the toast; progress 5 opens the dialog. The !!
        // throws if the inner config or count is null.
        if (fragment.mViewBind.currentCash.progress
            < fragment.shortVideoConfig?.shortVideoConfig?.redPacketNum!!
        ) {
            ToastUtils.ΟΟoΟO("${StringDecoder.decode("", "")}${fragment.shortVideoConfig?.shortVideoConfig?.redPacketNum}${StringDecoder.decode("", "")}")
        } else {
            fragment.showRewardDialog()
            fragment.followUpTimer?.oοΟoO()
        }
        AttributionApi.reportEvent(4)
    }
}
