/*
 * Shows a full-screen dialog that cannot be cancelled, after an automatic answering round. It
 * displays the red packet amount passed in, plus an extra-reward line whose wording depends on
 * values read from KvCache. onCreate inflates the layout, then initAttr sets up the window and
 * initViewAndData binds the views, so the views exist before they are looked up. Both buttons
 * report to the caller's AutoAnswerCallback and dismiss the dialog. clickType and isClick are set
 * during setup and on clicks, and the continue handler and countdown read them.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.ui.widget.AnimButton
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.TextStyleUtils
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import java.util.Random

/**
 * mRedpacketNumber is shown floored through TextFormatter.formatFloor, and mAutoAnswerNumber is
 * highlighted in the continue label.
 */
class AutoAnswerEndDialog(
    context: Context,
    private var mRedpacketNumber: Double,
    private var mAutoAnswerWaitTime: Int,
    private var mAutoAnswerNumber: Int,
    private var mOpenDoubleReward: Boolean,
    private val mCallBack: AutoAnswerCallback,
) : BaseDialog(context, R.style.BaseDialog) {
    /**
     * Holds the running countdown so that starting a new one can cancel the previous one.
     */
    private var autoDoubleJob: Job? = null

    /**
     * Set to 1 when the cached flag equals 1 and to 2 otherwise; the continue button calls
     * onContinueAnswer only when it is 1.
     */
    private var clickType = 0

    /**
     * Set when a button is handled, so the countdown's finish does not dismiss and continue the
     * answering a second time.
     */
    private var isClick = false

    /**
     * Kept as a field because both setup and the countdown tick write its text.
     */
    private var tv_continue_answer: TextView? = null

    /**
     * Counts down from time: each tick rewrites the continue label with the remaining count, and
     * on finish, if no button set isClick, it dismisses and continues the answering automatically.
     */
    private fun dialogCountDown(time: Int) {
        // Cancelling first keeps two countdowns from writing the label and firing onFinish twice.
        autoDoubleJob?.cancel()
        autoDoubleJob = null
        //倒计时
        autoDoubleJob = TimeUtil.countDownCoroutines(
            time,
            onTick = { times ->
                tv_continue_answer?.text =
                    StringDecoder.decode("", "") + times + StringDecoder.decode("", "")
            },
            onFinish = {
                if (!isClick) {
                    dismiss()
                    mCallBack.onContinueAnswer()
                }
            }
        )
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val mWindow = this.window
        mWindow!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        mWindow.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Back presses and outside taps are ignored, so the dialog closes through its buttons or
        // the countdown rather than by cancellation.
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        val attributes = mWindow.attributes
        //设置弹框的宽度为全屏
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.attributes = attributes
        // Above API 21 the window may also lay out beyond the screen decorations.
        if (Build.VERSION.SDK_INT > 21) {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
        val dialogClose = findViewById<ImageView>(R.id.dialog_close)
        val btnContinueAnswer = findViewById<AnimButton>(R.id.btn_continue_answer)
        var tvRewardRedpacketNumber = findViewById<TextView>(R.id.tv_reward_redpackt_numer)
        var tvExtraRewardRedpacketNumber = findViewById<TextView>(R.id.tv_extra_reward_redpackt_numer)
        var imgVideo = findViewById<ImageView>(R.id.img_video)
        val tvCurrentReward = findViewById<TextView>(R.id.tv_current_reward)
        val iconDialogTrip = findViewById<ImageView>(R.id.icon_dialog_trip)
        tv_continue_answer = findViewById(R.id.tv_continue_answer)


        // The label is a decoded prefix followed by mAutoAnswerNumber, and only the number's
        // digits are highlighted; for example, 5 shows the prefix and a highlighted 5.
        tv_continue_answer?.text = TextStyleUtils.highlightText(
            StringDecoder.decode(
                "",
                ""
            ) + mAutoAnswerNumber + "", mAutoAnswerNumber.toString(),
            android.graphics.Color.parseColor(StringDecoder.decode("", "")),
            null
        )

        // When the cached flag equals 1, close just dismisses, with no sound, callback or event.
        // Otherwise it marks the click, plays sound 4, calls onClose and posts 9 to
        // autoAnswerEvent before dismissing.
        setOnclickNoRepeat(dialogClose) {
            if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 1) {
                dismiss()
            } else {
                isClick = true
                SoundManager.playSound(4)
                mCallBack.onClose()
                appViewModel().autoAnswerEvent().value = 9
                dismiss()
            }
        }

        // In the non-flag branch, isClick is set before the callback runs, and clickType decides
        // whether onContinueAnswer is called before the dialog closes.
        setOnclickNoRepeat(btnContinueAnswer) {
            if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 1) {
                dismiss()
            } else {
                appViewModel().autoAnswerEvent().value = 9
                isClick = true
                SoundManager.playSound(4)
                if (clickType == 1) {
                    mCallBack.onContinueAnswer()
                } else {
                    dismiss()
                }
                dismiss()
            }
        }

        // The full text and the highlighted part both use the same floored amount, so
        // highlightText is given digits that appear in the text.
        tvRewardRedpacketNumber.text =
            TextStyleUtils.highlightText(StringDecoder.decode(
                "",
                ""
            ) + TextFormatter.formatFloor(mRedpacketNumber) + "", TextFormatter.formatFloor(mRedpacketNumber).toString(), android.graphics.Color.parseColor(
                StringDecoder.decode(
                    "",
                    ""
                )
            ), null)

        tvCurrentReward.text = "" + TextFormatter.formatFloor(mRedpacketNumber)

        // These three cached values decide which extra-reward text and continue label are shown
        // below.
        val flag = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
        val clickPercent = KvCache.getDouble(StringDecoder.decode("", ""))

        val clickTime = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)

        // Flag 1 sets clickType 1, shows the trip icon with a bounce and starts the continue
        // button's animation.
        if (flag == 1) {
            clickType = 1
            iconDialogTrip.visibility = View.VISIBLE
            tvExtraRewardRedpacketNumber.text = TextStyleUtils.highlightText(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), android.graphics.Color.parseColor(StringDecoder.decode("", "")),
                null
            )
            tv_continue_answer?.text = StringDecoder.decode("", "")
            btnContinueAnswer.startAnimation(1, -1)
            ViewAnimations.startBounce(iconDialogTrip)
        } else {
            clickType = 2
            // Below 100 the text shows the remaining percent; for example, a clickPercent of 72.5
            // displays formatFloor of 27.5.
            if (clickPercent < 100) {
                tvExtraRewardRedpacketNumber.text = TextStyleUtils.highlightText(
                    StringDecoder.decode(
                        "",
                        ""
                    ) + TextFormatter.formatFloor(100 - clickPercent) + "", TextFormatter.formatFloor(100 - clickPercent).toString(),
                    android.graphics.Color.parseColor(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    ), null
                )
                tv_continue_answer?.text = StringDecoder.decode("", "")
            } else {
                // At 100 or more it shows 30 minus clickTime instead; for example, a clickTime of
                // 12 displays 18.
                tvExtraRewardRedpacketNumber.text = TextStyleUtils.highlightText(
                    StringDecoder.decode("", "") + (30 - clickTime) + "", (30 - clickTime).toString(),
                    android.graphics.Color.parseColor(StringDecoder.decode("", "")),
                    null
                )
                tv_continue_answer?.text = StringDecoder.decode("", "")
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * nextDouble falls in [0, 1), so scaling by 0.2 and adding 0.3 gives a result in [0.3, 0.5); a
     * draw of 0.5 gives 0.4.
     */
    fun getRandomValue(): Double {
        return 0.3 + 0.2 * Random().nextDouble() // 生成0.3到0.5之间的随机数
    }

    /**
     * setContentView must come before initViewAndData, because its findViewById calls need the
     * inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_auto_answer_end)
        initAttr()
        initViewAndData()
    }

    override fun show() {
        // The show event is tracked before the dialog appears, on every call to show.
        AppStatsUtil.trackEvent(EventKeys.AUTO_ANSWER_END_SHOW)
        super.show()
    }


    /**
     * The caller implements this. onContinueAnswer comes from the continue button or the countdown
     * finish, and onClose comes from the close button.
     */
    interface AutoAnswerCallback {
        fun onContinueAnswer()
        fun onClose()
    }
}
