/*
 * Full-screen dialog that shows a three-second loading step: a progress bar fills from 0 to 100
 * while a sound plays, then the dialog closes itself and notifies the caller through Callback2.
 * onCreate sets the layout first, then initAttr sizes the window and initViewAndData starts the
 * animation and timer, so the progress bar exists when it is looked up.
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

class WifiOneWithdrawlRewardLoadDialog(context: Context, private var mCallBack: Callback2) :
    BaseDialog(context, R.style.BaseDialog) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window: Window? = window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) //软键盘

        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The back key can still cancel the dialog; only touches outside it are ignored.
        setCancelable(true) //点击外部不能dismiss
        setCanceledOnTouchOutside(false)

        val params = window?.attributes

        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT

        window?.attributes = params
        // The extra layout flags apply only from API 22 up, because the check is strictly greater
        // than 21.
        if (Build.VERSION.SDK_INT > 21) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
        val pb = findViewById<ProgressBar>(R.id.pb)
        try {
            val valueAnimator: ValueAnimator
            valueAnimator = ValueAnimator.ofFloat(0f, 100f)
            valueAnimator.duration = 3000L
            // Each frame drops the fraction from the animated value, so 42.7 becomes progress 42.
            valueAnimator.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                pb.progress=value.toInt()
            }
            // 3秒后关闭并回调
            RxTimer.timer(3000L)
                .subscribe({
                    // The timer's 3000 ms matches the animation's duration; the dialog is
                    // dismissed before onComplete runs.
                    dismiss()
                    mCallBack.onComplete()
                }, { })
            valueAnimator.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        SoundManager.playSound(28)
    }

    interface Callback2 {
        fun onComplete()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_wifi_one_withdrawal_reward_load)
        initAttr()
        initViewAndData()
    }
}
