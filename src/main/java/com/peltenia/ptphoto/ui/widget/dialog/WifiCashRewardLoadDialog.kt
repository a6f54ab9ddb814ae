/*
 * Shows a full-screen loading dialog that the user cannot close, counting a reward figure up from
 * zero while a progress bar fills. onCreate sets the layout, then initAttr sizes the window to
 * match its parent and turns off cancelling. initView then starts two independent animators: a
 * 3000 ms one drives the progress bar from 0 to 100, and a 2500 ms linear one drives the reward
 * text from 0 to mRewardNumber. Only the text animator controls closing: when it ends, the dialog
 * dismisses itself and calls the listener's onLoadFinished.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.TextFormatter

/**
 * 获取wifi现金奖励dialog
 */
class WifiCashRewardLoadDialog(context: Context, private var mRewardNumber: String, private var mCallBack: OnLoadFinishedListener) : BaseDialog(context, R.style.BaseDialog) {

    //加载时间 单位ms
    private var mDurationTime: Long = 3000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because its findViewById lookups search this
        // content.
        setContentView(R.layout.dialog_wifi_cash_reward_load)
        initAttr()
        initView()
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // With cancelling off, back presses and outside touches are ignored, so the end of the
        // text animation is the only path that closes the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
    }

    private fun initView() {
        val reward = findViewById<TextView>(R.id.tv_reward_number)
        val taskPb = findViewById<ProgressBar>(R.id.pb_task)
        // mRewardNumber must parse as a float; otherwise a NumberFormatException is thrown here,
        // before the try block.
        val rewardNumber = mRewardNumber.toFloat()
        showTextIncreaseAnimation(0f, rewardNumber, reward)
        try {
            val valueAnimator = ValueAnimator.ofFloat(0f, 100f)
            valueAnimator.duration = mDurationTime
            valueAnimator.addUpdateListener {
                val value = it.animatedValue as Float
                val string = if (value < 100f) {
                    String.format(StringDecoder.decode("", ""), value)
                } else {
                    StringDecoder.decode("", "")
                }
                // toInt truncates the parsed double toward zero, so a parsed 42.7 sets the bar to
                // 42.
                taskPb.progress = string.toDouble().toInt()
            }
            valueAnimator.start()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * 文字增加的动态
     */
    private fun showTextIncreaseAnimation(value: Float, endValue: Float, mTvAdTips: TextView) {
        mTvAdTips.clearAnimation()
        val valueAnimator = ValueAnimator.ofFloat(value, endValue)
        valueAnimator.duration = 2500
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue
            // The animated Float goes through its string form to become a Double, so 12.5f becomes
            // 12.5.
            val newValue = animatedValue.toString().toDouble()
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + newValue)
            mTvAdTips.text = TextFormatter.formatFloor(newValue)
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // Dismissal is requested before the callback runs.
                dismiss()
                mCallBack.onLoadFinished()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })
        valueAnimator.start()
    }

    interface OnLoadFinishedListener {
        fun onLoadFinished()
    }
}
