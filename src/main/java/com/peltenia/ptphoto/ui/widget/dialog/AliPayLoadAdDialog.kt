/*
 * Shows highestReward in two text views and fills a progress bar from 0 to 100 over mTime
 * milliseconds. onCreate sets the layout, applies the window attributes, and then formats the
 * texts and starts the animation. No code here dismisses the dialog, but setCancelable(true) lets
 * the back key close it.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder

/**
 * Both text fields show this same value, formatted the same way.
 */
class AliPayLoadAdDialog(context: Context, var highestReward: Float) : BaseDialog(context, R.style.BaseDialog) {

    /**
     * This is read only when the animator is built in onCreate, so it must be set before the
     * dialog is shown.
     */
    var mTime: Long = 5000

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The back key can cancel the dialog, but a touch outside cannot.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
        val mTvCurrentReward = findViewById<View>(R.id.sp_current_reward) as ShapeTextView
        val mTvHighestAddress = findViewById<View>(R.id.tv_highest_reward) as TextView
        val mPb = findViewById<View>(R.id.pb) as ProgressBar
        // The value is formatted with a decoded format string. If the result ends with the decoded
        // suffix, exactly two characters are cut, whatever the suffix length.
        var currStr = String.format(StringDecoder.decode("", ""), highestReward)
        if (currStr.endsWith(StringDecoder.decode("", ""))) {
            currStr = currStr.substring(0, currStr.length - 2)
        }
        mTvCurrentReward.text = currStr
        var highestStr = String.format(StringDecoder.decode("", ""), highestReward)
        if (highestStr.endsWith(StringDecoder.decode("", ""))) {
            highestStr = highestStr.substring(0, highestStr.length - 2)
        }
        mTvHighestAddress.text = highestStr

        try {
            // animatedValue runs from 0f to 100f and toInt truncates it, so 42.7 gives 42 and 100
            // is reached only at the end.
            val animator = ValueAnimator.ofFloat(0f, 100f)
            animator.duration = mTime
            animator.addUpdateListener { animation ->
                mPb.progress = (animation.animatedValue as Float).toInt()
            }
            animator.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_alipay_load_ad)
        initAttr()
        initViewAndData()
    }
}
