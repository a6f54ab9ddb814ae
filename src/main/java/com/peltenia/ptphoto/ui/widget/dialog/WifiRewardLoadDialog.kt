/*
 * Shows a full-screen dialog that cannot be cancelled by the user, with a title and a progress bar
 * that an animator fills over mDurationTime, and stores a boolean in KvCache each time it is
 * shown. onCreate sets the layout first, then initAttr sizes the window and initView binds the
 * views and starts the animation, so the view lookups in initView depend on setContentView having
 * run.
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
import com.peltenia.ptphoto.app.util.KvCache
import java.util.Locale

/**
 * WIFI线报新人现金红包发现加载弹窗
 */
class WifiRewardLoadDialog(context: Context, private var mTitle: String) : BaseDialog(context, R.style.BaseDialog) {

    /**
     * Animation length in milliseconds. initView reads it once when it builds the animator, so
     * changing it after onCreate does not affect a running animation.
     */
    private var mDurationTime = 3000L

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // The window exists once the dialog has been created, which is why initAttr is only called
        // from onCreate; a null window here would throw.
        val window = window!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Neither the back key nor a touch outside closes the dialog, and nothing in this class
        // dismisses it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val layoutParams = window.attributes

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
    }

    private fun initView() {
        val progress = findViewById<ProgressBar>(R.id.pb_scanning)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = mTitle

        try {
            // Each update turns the animated value into a string, parses that string back as a
            // Double and truncates it to an Int for the bar.
            val valueAnimator = ValueAnimator.ofFloat(0f, 100f)
            valueAnimator.duration = mDurationTime
            valueAnimator.addUpdateListener { valueAnimator1: ValueAnimator ->
                val currentValue = valueAnimator1.animatedValue as Float
                val displayValue: String
                displayValue = if (currentValue < 100f) {
                    String.format(Locale.US, StringDecoder.decode("", ""), currentValue)
                } else {
                    StringDecoder.decode("", "")
                }
                progress.progress = (displayValue.toDouble()).toInt()
            }

            valueAnimator.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wifi_newpeople_reward_load)
        initAttr()
        initView()
    }

    override fun show() {
        super.show()
        // Runs after super.show(), so the flag is written on every show rather than once at
        // creation.
        KvCache.putBoolean(StringDecoder.decode("", ""), true)
    }

}
