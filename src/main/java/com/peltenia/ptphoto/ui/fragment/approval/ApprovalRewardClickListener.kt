/*
 * Click handler that builds and shows an AnswerRewardDialog for the fragment, logs a tracking
 * event and a user behaviour, and plays sound 4. It reads the fragment's shortVideoConfig and
 * maxPopupCount, and stores the new dialog in answerRewardDialog so that the next click can check
 * it.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.view.View
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.ui.widget.dialog.AnswerRewardDialog
import com.peltenia.ptphoto.utils.AppStatsUtil

/**
 * @Description 点击后打开有奖问答弹窗
 */
class ApprovalRewardClickListener(
    private val approvalFragment: VideoApprovalFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        // With no config no dialog is built, and the !! below depends on this check.
        if (approvalFragment.shortVideoConfig == null) {
            return
        }
        // If a dialog is already showing, the click does nothing, so repeated taps never stack
        // dialogs.
        if (
            approvalFragment.answerRewardDialog?.isShowing == true
        ) {
            return
        }
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        approvalFragment.answerRewardDialog = AnswerRewardDialog(
            context = approvalFragment.requireContext(),
            shortVideoConfig = approvalFragment.shortVideoConfig!!,
            isRewardQues = true,
            currentOrder = approvalFragment.maxPopupCount,
            answerRewardCallBack = AnswerRewardDialogListenerImpl(approvalFragment)
        )
        approvalFragment.answerRewardDialog?.show()
        SoundManager.playSound(4)
        approvalFragment.homeViewModel.addUserBehavior(StringDecoder.decode("", ""))
    }
}
