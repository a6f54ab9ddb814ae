/*
 * Shows a non-cancelable full-screen prompt that reports the user's choice through
 * AutoAnswerListener: the close icon reports onCancel and the confirm button reports onConfirm,
 * and both play sound 4 and dismiss. onCreate sets the layout before initViewAndData looks up
 * views in it. The shared isClick flag lets a countdown started by dialogCountDown confirm on its
 * own only when neither button was tapped. setWaitTime writes into the same text view that the
 * countdown updates.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.TextStyleUtils
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class AutoAnswerWaitDialog(context: Context, private val mCallBack: AutoAnswerListener) : BaseDialog(context, R.style.BaseDialog) {

    /**
     * Stays null until initViewAndData finds it, so setWaitTime or a tick before onCreate changes
     * nothing.
     */
    private var tv_wait_auto_answer_time: TextView? = null

    /**
     * Either button sets this, so the countdown's finish handler fires no second callback after
     * the user has already chosen.
     */
    private var isClick = false

    /**
     * Kept so that a restarted countdown can cancel the one before it.
     */
    private var autoDoubleJob: Job? = null

    private fun dialogCountDown(number: Int) {
        // Cancelling the earlier job first stops two countdowns from both writing the label and
        // both calling onConfirm.
        autoDoubleJob?.let {
            it.cancel()
            autoDoubleJob = null
        }
        autoDoubleJob = TimeUtil.countDownCoroutines(
            number,
            onTick = { second ->
                tv_wait_auto_answer_time?.text =
                    StringDecoder.decode("", "") + second + StringDecoder.decode("", "")
            },
            onFinish = {
                // 倒计时结束且未点击时自动确认
                if (!isClick) {
                    // The automatic path ends the same way as tapping confirm, but without the
                    // click sound.
                    this.dismiss()
                    mCallBack.onConfirm()
                }
            }
        )
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // Runs from onCreate, when the dialog window exists; the !! throws if it does not.
        val window: Window = window!!
        // 全屏显示
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Back presses and outside touches cannot close it, so the only ways out are the two
        // buttons or the countdown finishing.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        window.attributes.apply {
            this.width = WindowManager.LayoutParams.MATCH_PARENT
            this.height = WindowManager.LayoutParams.MATCH_PARENT
        }.also {
            window.attributes = it
        }

        // On API levels above 21, these flags let the full-size window lay out over the whole
        // screen, beyond the system bar insets.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }
    private fun initViewAndData(){
        val close = findViewById<ImageView>(R.id.dialog_close)
        val confirm = findViewById<LinearLayout>(R.id.btn_open_auto_answer)
        tv_wait_auto_answer_time = findViewById(R.id.tv_wait_auto_answer_time)

        setOnclickNoRepeat(close) {
            isClick = true
            SoundManager.playSound(4)
            mCallBack.onCancel()
            this.dismiss()
        }


        setOnclickNoRepeat(confirm) {
            isClick = true
            mCallBack.onConfirm()
            SoundManager.playSound(4)
            this.dismiss()
        }
    }


    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView adds content, or
        // it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_auto_answer_wait)
        initAttr()
        initViewAndData()
    }


    /**
     * Takes effect only after onCreate; only the time substring is coloured within the surrounding
     * text.
     */
    fun setWaitTime(time: String) {
        tv_wait_auto_answer_time?.run {
            text = TextStyleUtils.highlight(
                StringDecoder.decode("", "") + time + StringDecoder.decode("", ""),
                time,
                Color.parseColor(StringDecoder.decode("", ""))
            )
        }
    }

    override fun show() {
        // The event is logged before the dialog actually appears.
        AppStatsUtil.trackEvent(EventKeys.AUTO_ANSWER_WAIT_SHOW)
        super.show()
    }


    interface AutoAnswerListener {
        fun onConfirm()
        fun onCancel()
    }
}
