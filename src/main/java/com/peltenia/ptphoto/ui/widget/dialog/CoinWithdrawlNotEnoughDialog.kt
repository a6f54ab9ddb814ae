/*
 * Shows a full-screen dialog, closable only by its buttons, with a progress bar and a percentage
 * of currentCoin against maxCoin. currentCoin is treated as 10000 times the unit of maxCoin,
 * because the bar's max is maxCoin × 10000 while its progress is currentCoin as given. The task
 * button calls onRewardTaskClick on the listener and then dismisses; the close button only
 * dismisses.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.hjq.shape.layout.ShapeLinearLayout
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.util.TextFormatter
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * 提现不够时提示任务用对话框
 */
class CoinWithdrawlNotEnoughDialog(
    context: Context,
    var currentCoin: String,
    var maxCoin: Double,
    var onCoinWithdrawlNotEnoughListener: OnRewardTaskListener
) : BaseDialog(
    context, R.style.BaseDialog
) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        //去除状态栏部分
        window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val llp = window!!.attributes
        llp.width = WindowManager.LayoutParams.MATCH_PARENT
        llp.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = llp
    }

    private fun initView() {
        val pbScanning = findViewById<ProgressBar>(R.id.pb_scanning)
        val close = findViewById<ImageView>(R.id.dialog_close)
        val taskReward = findViewById<ShapeLinearLayout>(R.id.btn_video_reward_task)
        val tvProgress = findViewById<TextView>(R.id.tv_progress)
        pbScanning.max = (maxCoin * 10000).toInt()
        pbScanning.progress = currentCoin.toDouble().toInt()
        // Uses the same ratio as the bar: currentCoin "2500" with maxCoin 0.5 gives 2500 / 10000 =
        // 0.25, then / 0.5 = 0.5, then × 100 = 50, before formatFloor and the "%" suffix. A
        // maxCoin of 0 gives Infinity, or NaN when currentCoin is also 0.
        tvProgress.text =
            TextFormatter.formatFloor(((currentCoin.toDouble() / 10000) / maxCoin * 100)) + "%"

        setOnclickNoRepeat(close) {
            dismiss()
        }
        setOnclickNoRepeat(taskReward) {
            // The listener is called before dismiss, so it runs while the dialog is still shown.
            onCoinWithdrawlNotEnoughListener.onRewardTaskClick()
            dismiss()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_coin_withdrawl_not_enough)
        initAttr()
        initView()
    }

    interface OnRewardTaskListener {
        fun onRewardTaskClick()
    }
}
