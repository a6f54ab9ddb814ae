/*
 * Click handler that asks the given fragment to show its check-in dialog through
 * callShowCheckInDialog, then plays sound 4.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.view.View
import com.peltenia.ptphoto.app.util.SoundManager

/**
 * @Description 点击后显示签到弹窗
 */
class ApprovalCheckInClickListener(private val fragment: VideoApprovalFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.callShowCheckInDialog()
        SoundManager.playSound(4)
    }
}
