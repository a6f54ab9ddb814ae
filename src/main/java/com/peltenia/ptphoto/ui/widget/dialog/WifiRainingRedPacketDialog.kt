/*
 * A full-screen, non-cancelable dialog that shows the reward text as given and ends only through
 * its open or close control. Each control reports to the callback before dismissing.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import com.tjym.cmsrbfq.R
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * 红包雨开箱奖励弹窗
 */
class WifiRainingRedPacketDialog(
    context: Context,
    private val mRewardNumber: String,
    private val mCallBack: RewardCallback
) : BaseDialog(context, R.style.BaseDialog) {

    interface RewardCallback {
        fun onOpenClicked()
        fun onCloseClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wifi_raining_red_packet)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // MATCH_PARENT in both directions stretches the dialog window over the screen.
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
        // Shown exactly as passed; any formatting is up to the caller.
        findViewById<TextView>(R.id.tv_reward_number).text = mRewardNumber
        setOnclickNoRepeat(findViewById(R.id.btn_open)) {
            // The callback runs while the dialog is still showing, and dismissal follows.
            mCallBack.onOpenClicked()
            dismiss()
        }
        setOnclickNoRepeat(findViewById(R.id.dialog_close)) {
            mCallBack.onCloseClicked()
            dismiss()
        }
    }
}
