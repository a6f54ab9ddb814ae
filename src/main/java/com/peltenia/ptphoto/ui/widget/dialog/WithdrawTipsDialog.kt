/*
 * A full-screen, non-cancelable dialog tells the user about a withdrawal, in one of four layouts
 * chosen by the constructor's type: 1, 2, 3 or 4. onCreate inflates the layout, sizes the window,
 * fills the views for that type, and then pads the content for the top inset. Only type 2 starts a
 * countdown, and its ticks write the remaining time into KvCache. The main button and the close
 * icon report back through OnBackCallback. The give-up text and all dismissals stop the timer
 * through the overridden dismiss.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.hjq.shape.layout.ShapeLinearLayout
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.data.model.bean.EverydayWithdrawBean
import java.util.ArrayList
import me.hgj.jetpackmvvm.ext.util.setOnclick

/**
 * 提现提示弹窗
 */
class WithdrawTipsDialog(
    context: Context,
    private val currentCash: String,
    private val condition: String,
    private val type: Int,
    private val currentEverydayWithdrawBean: EverydayWithdrawBean? = null,
    private val onBack: OnBackCallback?
) : BaseDialog(context, R.style.BaseDialog) {

    /**
     * Stays null unless type is 2; dismiss cancels it and clears it, so ticks stop writing to
     * KvCache once the dialog closes.
     */
    private var countDownTimer: CountDownTimer? = null

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // Must run after setContentView so the window exists; the non-null assertion throws if it
        // does not.
        val window = this.window!!
        window.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        // With back press and outside touches disabled, the only ways out are the button, the
        // close icon and the give-up text.
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)

        val attributes = window.attributes
        //全屏
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // Both set to MATCH_PARENT so the dialog layout covers the whole screen rather than
        // wrapping its content.
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT

        window.attributes = attributes
    }

    private fun initViewAndData() {
        val imgTitle = findViewById<ImageView>(R.id.img_title)
        val dialogTaskRewardClose = findViewById<ImageView>(R.id.dialog_task_reward_close)

        val tvContinuousCopy = findViewById<TextView>(R.id.tv_continuous_copy)
        val tvWithdrawCopy = findViewById<TextView>(R.id.tv_withdraw_copy2)
        val tvWithdrawCountDownTitle =
            findViewById<TextView>(R.id.tv_withdraw_count_down_title)
        val tvWithdrawCountDown = findViewById<TextView>(R.id.tv_withdraw_count_down)

        val lltBtn = findViewById<ShapeLinearLayout>(R.id.llt_btn)
        val imgBtn = findViewById<ImageView>(R.id.img_btn)

        //放弃
        val tvGiveUp = findViewById<TextView>(R.id.tv_give_up)

        // A type outside 1 to 4 matches no branch, so the views keep their layout defaults and
        // only the click handlers below are set.
        when (type) {
            1 -> {
                imgTitle.setImageResource(R.drawable.img_congratulation)
                TextFormatter.apply {
                    // Holds only the formatted amount, with no added text, so the same string can
                    // be found again as a highlight keyword.
                    val currentCashWithPrefix =
                        "${formatSignificant(currentCash)}"
                    val conditionWithSuffix =
                        "${formatSignificant(condition)}"
                    // The message is built from decoded pieces around the two formatted values,
                    // and those values are passed as keywords so highlightKeywords can mark them
                    // inside the full text.
                    val fullText = StringDecoder.decode("", "") + currentCashWithPrefix +
                            StringDecoder.decode("", "") + conditionWithSuffix +
                            StringDecoder.decode("", "")
                    val result = highlightKeywords(
                        text = fullText,
                        StringDecoder.decode("", ""),
                        currentCashWithPrefix,
                        conditionWithSuffix
                    )
                    tvWithdrawCopy.text = result
                }
                imgBtn.setImageResource(R.drawable.img_continue_answer_money)

                tvContinuousCopy.visibility = View.GONE
                tvWithdrawCountDownTitle.visibility = View.GONE
                tvWithdrawCountDown.visibility = View.GONE

                tvWithdrawCopy.visibility = View.VISIBLE

                //放弃
                tvGiveUp.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            }

            // The countdown variant shows the amount in the title and the remaining time below it,
            // and it hides the give-up option.
            2 -> {
                imgTitle.setImageResource(R.drawable.img_congratulation)
                TextFormatter.apply {
                    val currentCashWithPrefix =
                        "${StringDecoder.decode("", "")}${formatSignificant(currentCash)}"
                    val fullText = StringDecoder.decode("", "") + currentCashWithPrefix +
                            StringDecoder.decode("", "")
                    val keyword = StringDecoder.decode("", "")
                    val highlightConditionWithSuffix =
                        formatSignificant(condition)

                    val result2 = highlightKeywords(
                        text = fullText,
                        keyword,
                        currentCashWithPrefix,
                        highlightConditionWithSuffix
                    )
                    tvWithdrawCountDownTitle.text = result2
                }

                // If the bean is null, the duration is 0; an Android CountDownTimer with no time
                // left calls onFinish at once and never ticks.
                showCountDown(
                    tvWithdrawCountDown,
                    currentEverydayWithdrawBean?.taskExtractCountdown ?: 0L
                )
                imgBtn.setImageResource(R.drawable.img_continue_answer_money)

                tvWithdrawCountDownTitle.visibility = View.VISIBLE
                tvWithdrawCountDown.visibility = View.VISIBLE

                tvContinuousCopy.visibility = View.GONE
                tvWithdrawCopy.visibility = View.GONE
                tvGiveUp.visibility = View.GONE
            }

            // The message and all eight keywords are fixed decoded strings, so none of the
            // constructor's amounts appear in this variant.
            3 -> {
                imgTitle.setImageResource(R.drawable.img_pair_addition)
                TextFormatter.apply {
                    val fullText = StringDecoder.decode("", "")
                    val result3 = highlightKeywords(
                        text = fullText,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    tvContinuousCopy.text = result3
                }
                tvContinuousCopy.visibility = View.VISIBLE
                tvWithdrawCopy.visibility = View.GONE
                tvWithdrawCountDownTitle.visibility = View.GONE
                tvWithdrawCountDown.visibility = View.GONE

                imgBtn.setImageResource(R.drawable.img_continue_to_answer)

                tvGiveUp.visibility = View.GONE
            }

            // The retry variant shows a random percentage in bold instead of a countdown, even
            // though it reuses the countdown text views.
            4 -> {
                imgTitle.setImageResource(R.drawable.img_try_again)
                tvWithdrawCountDownTitle.text = StringDecoder.decode("", "")

                val prefix = StringDecoder.decode("", "")
                // Random percentage between 80 and 94
                val percentages = ArrayList<Int>()
                // `until` excludes 95, which gives the 15 values 80 to 94. For example, if
                // random() picks 87, randomValue ends in "87%".
                for (i in 80 until 95) {
                    percentages.add(i)
                }
                val randomValue =
                    "${StringDecoder.decode("", "")}${percentages.random()}%"
                TextFormatter.apply {
                    // The bold spans cover randomValue and one decoded string, each found inside
                    // prefix + randomValue.
                    val result4 = highlightBold(
                        text = prefix + randomValue,
                        randomValue,
                        StringDecoder.decode("", "")
                    )
                    tvWithdrawCountDown.text = result4
                }
                imgBtn.setImageResource(R.drawable.img_continue_to_answer)
                tvWithdrawCountDownTitle.visibility = View.VISIBLE
                tvWithdrawCountDown.visibility = View.VISIBLE
                tvContinuousCopy.visibility = View.GONE
                tvWithdrawCopy.visibility = View.GONE
                tvGiveUp.visibility = View.GONE
            }
        }

        // Both the button and the close icon run the callback first, then play the sound and
        // dismiss; a null onBack only skips the callback.
        setOnclick(lltBtn, dialogTaskRewardClose) {
            onBack?.onBack()
            SoundManager.playSound(4)
            dismiss()
        }

        // Giving up does not call onBack, so the caller only hears about the button and close-icon
        // paths.
        setOnclick(tvGiveUp) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            SoundManager.playSound(4)
            dismiss()
        }
    }

    /**
     * 時間
     */
    private fun showCountDown(textView: TextView, countDown: Long) {
        // Ticks fire every 1000 ms. Each tick formats the remaining milliseconds for display and
        // stores them, so the latest stored value is the time left at the last tick.
        countDownTimer = object : CountDownTimer(countDown, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + millisUntilFinished
                )
                val formatDuration = TimeUtil.formatDuration(millisUntilFinished)
                KvCache.putLong(StringDecoder.decode("", ""), millisUntilFinished)
                textView.text = StringDecoder.decode("", "") + formatDuration
            }

            // On finish the timer writes an int of -1 under a decoded key; it does not update the
            // text view, which keeps the last tick's text.
            override fun onFinish() {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                countDownTimer?.cancel()
                KvCache.putInt(StringDecoder.decode("", ""), -1)
            }
        }
        countDownTimer?.start()
    }

    /**
     * 設置全屏
     */
    private fun smoothScreen() {
        // The check is strict, so on LOLLIPOP itself no padding or layout flags are applied.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val rootView = findViewById<View>(android.R.id.content)
            val topView = rootView as ViewGroup
            // The dimension is looked up by name at runtime; getDimensionPixelSize throws if the
            // identifier resolves to 0.
            val id = context.resources.getIdentifier(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            val height = context.resources.getDimensionPixelSize(id)
            // The top padding equals the looked-up height, so content starts below that strip
            // while the window is laid out edge to edge.
            topView.setPadding(0, height, 0, 0)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The timer is cancelled after super.dismiss, and this also covers dialogs that never
        // started one, because the calls are null-safe.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * The order matters: the content view must exist before initViewAndData calls findViewById,
     * and smoothScreen pads the root after the views are filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_withdraw_tips)

        initAttr()

        initViewAndData()

        smoothScreen()
    }

    /**
     * Being a fun interface lets callers pass a lambda; it is nullable in the constructor, so
     * callers may omit any reaction.
     */
    fun interface OnBackCallback {
        fun onBack()
    }
}
