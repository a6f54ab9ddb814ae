/*
 * Shows a full-screen loading dialog whose progress bar goes from 0 to 100 over 3 seconds, based
 * only on elapsed time and not on any real work. A separate 3000 ms RxTimer dismisses the dialog
 * and then calls onLoadComplete. A sound starts when the views are set up.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.utils.RxTimer

/**
 * WiFi随机提现奖励加载框
 * 模拟加载进度
 */
class WifiRandomWithdrawlRewardLoadDialog(
    context: Context,
    private val mCallBack: RewardLoadCallback
) : BaseDialog(context,  R.style.BaseDialog) {


    interface RewardLoadCallback {
        fun onLoadComplete()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_wifi_random_withdrawal_reward_load)
        initAttr()
        initViewAndData()
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        // Unlike the withdraw dialog, a back press can cancel this one, but taps outside cannot.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            window?.attributes = this
        }
        // On API level 21 itself this check is false. Above it, the flags let the window extend
        // over the system bar areas.
        if (Build.VERSION.SDK_INT > 21) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * 进度条模拟加载
     */
    private fun initViewAndData() {
        val pb: ProgressBar = findViewById(R.id.pb)
        try {
            // With the default accelerate-decelerate interpolator, the bar reads 50 at 1500 ms but
            // moves more slowly near 0 and 100.
            val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(0F, 100F)
            valueAnimator.duration = 3000L //设置动画时长
            valueAnimator.addUpdateListener { animation ->
                pb.progress = (animation.animatedValue as Float).toInt()
            }
            valueAnimator.start()

            // The timer and the animator both use 3000 ms but run separately, so the dialog closes
            // at about the moment the bar fills. The error handler is empty, so an error from the
            // timer neither dismisses the dialog nor calls the callback.
            RxTimer.timer(3000).subscribe({
                dismiss()
                mCallBack.onLoadComplete()
            }, {

            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        SoundManager.playSound(28);
    }
}
