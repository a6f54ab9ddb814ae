/*
 * Shows a full-screen dialog that cannot be cancelled. It displays the reward text it is given and
 * fills a progress bar from 0 to 100 over three seconds. onCreate sets the layout first, then
 * initAttr adjusts the window, then initView looks up views in that layout and starts the
 * animator. Nothing in this class dismisses the dialog.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import java.util.Locale

/**
 * 拆红包 提现加载动画弹窗
 */
class WifiRedPacketLotteryLoadWXWithdrawlDialog (context: Context,private val mRewardNumber:String):
    BaseDialog(context,R.style.BaseDialog){

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val mWindow = window
        // The !! throws if the dialog has no window. Inside run, setCancelable and
        // setCanceledOnTouchOutside resolve to the dialog, not the Window receiver, so neither
        // back press nor outside taps close it.
        mWindow!!.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // The attributes are read, changed and assigned back, because the window applies the
            // new MATCH_PARENT size only on reassignment.
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT //设置对话框的宽度为手机屏幕的宽度
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = lp
        }

    }

    private fun initView() {
        val tvRewardNumber = findViewById<TextView>(R.id.tv_reward_number)
        val pbTask = findViewById<ProgressBar>(R.id.pb_task)
        tvRewardNumber.text = mRewardNumber
        try {
            // The try covers only building and starting the animator, not the update callbacks
            // that run on later frames.
            val progressAnim = ValueAnimator.ofFloat(0f, 100f).setDuration(3000)
            progressAnim.addUpdateListener { animation ->
                //获取当前动画的进度值，0-100之间
                val value = animation.animatedValue as Float
                val value2 = if (value < 100) String.format(Locale.US, StringDecoder.decode("", ""), value) else StringDecoder.decode("", "")
                // toInt truncates toward zero, so a parsed 57.8 sets progress to 57.
                pbTask.progress = (value2.toDouble()).toInt()
            }
            progressAnim.start()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, whose findViewById calls search only the
        // inflated content.
        setContentView(R.layout.dialog_wifi_redpacket_lottery_load_wx_withdrawl)
        initAttr()
        initView()
    }

}
