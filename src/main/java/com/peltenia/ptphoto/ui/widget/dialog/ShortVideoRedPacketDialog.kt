/*
 * Shows a full-screen red-packet dialog after a short video, with a reward amount scaled by a
 * random multiplier from the config and a progress bar toward 100 of a cached cash amount.
 * onCreate sets up the window, binds the views, starts the pulse and hand animations and wires
 * click listeners that call RedPacketCallback and then dismiss. show() fills the progress views
 * after super.show(), which is when Dialog runs onCreate, so the view fields are set by then. The
 * back key only records an event and does not close the dialog, and dismiss stops the hand
 * animation.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.google.gson.Gson
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.data.model.bean.ShortVideoConfig
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.TextStyleUtils

import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * 看完短视频弹窗
 */
class ShortVideoRedPacketDialog(
    context: Context,
    private val mConfig: ShortVideoConfig,
    private val mCallBack: RedPacketCallback
) : BaseDialog(context, R.style.BaseDialog) {

    /**
     * View fields are null until initViewAndData assigns them, so bindProgressData reaches them
     * through safe calls.
     */
    private var tv_progress_current_number: TextView? = null
    /**
     * Holds the endlessly repeating hand animation so that dismiss can cancel it.
     */
    private var handAnimator: AnimatorSet? = null
    private var progress_current_number: ProgressBar? = null
    private var icon_short_video_red_packet_100: ImageView? = null
    private var icon_short_video_red_packet_max_100_content: ImageView? = null

    /**
     * Container that bindProgressData shows only when the cached amount is at least 100; it hides
     * the single icon in that case.
     */
    private var rl_short_video_red_packet_max_100: RelativeLayout? = null

    private var withdraw_number_desc: ShapeTextView? = null

    /**
     * Reads a cached base amount and multiplies it by a random factor picked from a two-element
     * JSON string array in the config. Each bound is scaled to hundredths and a whole number is
     * drawn from the inclusive range. For example, base 2.0 with ["1.5","3"] gives a range of
     * 150..300; drawing 200 returns 2.0 * 2.0 = 4.0. A parse error, fewer than two elements,
     * non-numeric text or an empty range (lower bound above upper) throws inside the try, and the
     * unscaled base amount is returned.
     */
    private fun getMaxRedAnswerBag(): Double {
        val redAmount =
            KvCache.getDouble(StringDecoder.decode("", ""))
        try {
            val tmp =
                Gson().fromJson(
                    mConfig.shortVideoConfig.watchAdRedPacketMultiple,
                    Array<String>::class.java
                )
            // toInt truncates, so "1.555" becomes 155, and the factor has a resolution of 0.01.
            val minMax = IntRange(((tmp[0].toDouble()) * 100).toInt(), ((tmp[1].toDouble()) * 100).toInt())
            return (redAmount * (minMax.random() / 100.0))
        } catch (e: Exception) {
        }
        return redAmount
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_short_video_red_packet)
        initAttr()
        initViewAndData()
        // Fires once the dialog is created, before show() has filled in the progress data.
        mCallBack.onDialogShown()
    }

    /**
     * 初始化视图和数据
     */
    private fun initViewAndData() {
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val btnOpenReward = findViewById<ImageView>(R.id.btn_open_reward)
        val mTvRedPacketNumber = findViewById<TextView>(R.id.redpacket_number)

        val ivHand = findViewById<ImageView>(R.id.iv_hand)

        withdraw_number_desc = findViewById<ShapeTextView>(R.id.withdraw_number_desc)



        progress_current_number = findViewById<ProgressBar>(R.id.progress_current_number)
        tv_progress_current_number = findViewById<TextView>(R.id.tv_progress_current_number)
        icon_short_video_red_packet_100 = findViewById<ImageView>(R.id.icon_short_video_red_packet_100)
        icon_short_video_red_packet_max_100_content =
            findViewById<ImageView>(R.id.icon_short_video_red_packet_max_100_content)
        rl_short_video_red_packet_max_100 = findViewById<RelativeLayout>(R.id.rl_short_video_red_packet_max_100)



        val slBottomContent = findViewById<ShapeRelativeLayout>(R.id.sl_bottom_content)

        //关闭按钮显示
        if (mConfig.shortVideoConfig.redPacketPopoverCloseButton == 1) {
            if (mConfig.shortVideoConfig.closeButtonCountdownTime > 0) {
                ivClose.visibility = View.GONE
                RxTimer.countdown(mConfig.shortVideoConfig.closeButtonCountdownTime * 1000L)
                    .subscribe {
                        ivClose.visibility = View.VISIBLE
                    }
            } else {
                ivClose.visibility = View.VISIBLE
            }
        } else {
            ivClose.visibility = View.GONE
        }

        // The amount is drawn once each time the dialog is created, so it stays fixed while the
        // dialog is open.
        val maxRedAnswerBag = getMaxRedAnswerBag()
        // 设置红包金额
        mTvRedPacketNumber.text = "+" + TextFormatter.formatFloor(maxRedAnswerBag)


        // 脉搏动画效果
        ViewAnimations.pulse(btnOpenReward)

        // 手势指引动画
        addHandGuideAnimation(ivHand)

        // Set click listeners
        setOnclickNoRepeat(ivClose) {
            // 统计点击关闭按钮事件
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            mCallBack.onCloseClick()
            // 播放音效
            SoundManager.playSound(4)
            dismiss()
        }

        // The callback runs before the event is recorded and the dialog is dismissed.
        setOnclickNoRepeat(btnOpenReward) {
            mCallBack.onOpenRewardClick()
            // 统计点击事件
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            // 播放音效
            SoundManager.playSound(4)
            dismiss()
        }

        // The cached amount is read again on each tap. Below 100 the tap does nothing and the
        // dialog stays open.
        setOnclickNoRepeat(slBottomContent) {
            val fPaidCashAmount: Double =
                KvCache.getDouble(StringDecoder.decode("", ""))
            if (fPaidCashAmount >= 100.0) {
                mCallBack.onMaxRedPacketClick()
                dismiss()
            }
        }



        // 脉搏动画
        icon_short_video_red_packet_max_100_content?.let {
            ViewAnimations.pulse(it)
        }


    }

    /**
     * 添加手势指引动画
     */
    private fun addHandGuideAnimation(view: ImageView) {
        // Makes the hand visible and scales it 1 → 1.15 → 1 over 500 ms, repeating with no end.
        // bringToFront draws it above its siblings.
        view.visibility = View.VISIBLE
        val animatorSet = AnimatorSet()

        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.15f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.15f, 1f)

        scaleX.repeatCount = ObjectAnimator.INFINITE
        scaleY.repeatCount = ObjectAnimator.INFINITE

        // Duration and interpolator set on the AnimatorSet apply to both child animators.
        animatorSet.duration = 500
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.play(scaleX).with(scaleY)

        view.bringToFront()
        animatorSet.start()
        handAnimator = animatorSet
    }

    /**
     * 配置窗口属性
     */
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = getWindow()!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Back presses and outside touches cannot cancel the dialog, so only the listeners'
        // dismiss calls close it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.setAttributes(lp)
        // Applies on API 22 and above and lets the window extend past the screen's decor limits.
        if (Build.VERSION.SDK_INT > 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * The first back-key event is consumed and only recorded. Repeated events and other keys get
     * the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when {
            keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0 -> {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Cancelling here stops the hand animation, which would otherwise keep running because it
     * repeats forever.
     */
    override fun dismiss() {
        handAnimator?.cancel()
        super.dismiss()
    }

    override fun show() {
        // Marks the app-wide home-press state as the reward dialog before the dialog appears.
        YoYoApplication.getInstance().homePress = HomePress.reward_dialog
        super.show()
        // Runs after super.show(), so the views bound in onCreate exist when this first runs.
        bindProgressData()
    }

    /**
     * 绑定进度数据
     */
    private fun bindProgressData() {
        // Splits on the threshold 100. At or above it, the bar is full and the max container
        // replaces the icon. Below it, the bar shows partial progress and the text states what
        // remains.
        val fPaidCashAmount =
            KvCache.getDouble(StringDecoder.decode("", ""))
        if (fPaidCashAmount >= 100) {
            val s = StringDecoder.decode("", "")
            tv_progress_current_number?.text =
                StringDecoder.decode("", "")
            withdraw_number_desc?.text = TextStyleUtils.highlightColor(
                s,
                StringDecoder.decode("", ""),
                Color.parseColor(StringDecoder.decode("", "")),
                null
            )
            progress_current_number?.progress = 100
            rl_short_video_red_packet_max_100?.visibility = View.VISIBLE
            icon_short_video_red_packet_100?.visibility = View.GONE

        } else {
            // The raw double is printed unformatted. The progress truncates, so 37.8 sets the bar
            // to 37.
            tv_progress_current_number?.text = "${fPaidCashAmount}"+ StringDecoder.decode("", "")
            progress_current_number?.progress = fPaidCashAmount.toInt()

            if (withdraw_number_desc != null) {
                val span = SpanUtils()
                span.apply {
                    append(StringDecoder.decode("", ""))
                    // Remaining amount to the threshold: 37.8 gives 62.2, passed through
                    // formatFloor. The span is only used to color and bold this text.
                    append("${TextFormatter.formatFloor(100 - fPaidCashAmount)}").setClickSpan(object : ClickableSpan() {
                        override fun updateDrawState(textPaint: TextPaint) {
                            textPaint.run {
                                color = Color.parseColor(StringDecoder.decode("", ""))
                                isFakeBoldText = true
                            }
                        }

                        override fun onClick(p0: View) {
                        }
                    })
                    append(StringDecoder.decode("", ""))
                    append(StringDecoder.decode("", "")).setClickSpan(object :
                        ClickableSpan() {
                        override fun updateDrawState(textPaint: TextPaint) {
                            textPaint.run {
                                color = Color.parseColor(StringDecoder.decode("", ""))
                                isFakeBoldText = true
                            }
                        }


                        override fun onClick(p0: View) {
                        }
                    })

                }
                // create() builds the spanned text from all of the appended parts.
                withdraw_number_desc?.text = span.create()
            }

            rl_short_video_red_packet_max_100?.visibility = View.GONE
            icon_short_video_red_packet_100?.visibility = View.VISIBLE


        }
    }


    /**
     * onDialogShown is called from onCreate. onCloseClick and onOpenRewardClick come from the two
     * buttons, and onMaxRedPacketClick comes from a tap on the bottom area when the cached amount
     * is at least 100.
     */
    interface RedPacketCallback {
        fun onCloseClick()
        fun onOpenRewardClick()
        fun onDialogShown()
        fun onMaxRedPacketClick()
    }
}
