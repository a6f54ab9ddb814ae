/*
 * Shows a non-cancelable check-in reward dialog with an amount, a hint and a button, and reports
 * the result through CheckInCallback before closing. In countdown mode the close icon is hidden
 * and a 3-second timer reports the result on its own, unless the sign-in is already received. A
 * tap on the button reports it right away. Both paths pass the sign-in id (0 when the bean is
 * null), its account and the isPlayAd flag, which is taken from the first daily entry not yet
 * received. The timer is held in a field so that dismiss can cancel it and a closed dialog cannot
 * report again.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.hjq.shape.view.ShapeTextView
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.data.model.bean.AlipaySignBean
import com.peltenia.ptphoto.utils.AppStatsUtil

import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class CheckInHintDialog(
    context: Context, private val mAlipaySignBean: AlipaySignBean?,private var mIsAttachAmount: Boolean = false,
    private val mIsCountDown: Boolean = false,
    private val mCallBack: CheckInCallback
) : BaseDialog(context, com.tjym.cmsrbfq.R.style.BaseDialog) {

    // 是否播放广告
    private var isPlayAd=false

    /**
     * This is only set in countdown mode; it stays null otherwise.
     */
    private var countDownTimer: CountDownTimer?=null

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The dialog can only be closed through the close icon, the button or the timer.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params

    }

    private fun initViewAndData() {
        isPlayAd()
        val kv = KvCache.instance
        val money = kv.getDouble(StringDecoder.decode("", ""))
        val earnings = kv.getStringOrEmpty(StringDecoder.decode("", ""))
        val tvMoney: TextView = findViewById(com.tjym.cmsrbfq.R.id.tv_amount)
        val tvTime: TextView = findViewById(com.tjym.cmsrbfq.R.id.tv_text)
        val tvHint: ShapeTextView = findViewById(com.tjym.cmsrbfq.R.id.tv_hint)
        val llDouble: LinearLayout = findViewById(com.tjym.cmsrbfq.R.id.ll_btn)
        val ivAd: ImageView = findViewById(com.tjym.cmsrbfq.R.id.iv_ad)
        val ivClose: ImageView = findViewById(com.tjym.cmsrbfq.R.id.iv_close)
        // Adding 0.01 when mIsAttachAmount is set turns a stored 0.30 into 0.31 before
        // TextFormatter.formatFloor formats it; the number is then drawn at 52dp.
        val mul = if (mIsAttachAmount) {
            money.toDouble() + 0.01
        } else {
            money.toDouble()
        }
        val builder = SpanUtils()
        builder.append(TextFormatter.instance.formatFloor(mul).toString())
        builder.setSpans(AbsoluteSizeSpan(52, true))
        builder.append(StringDecoder.decode("", ""))
        tvMoney.text = builder.create()
        // When the earnings text differs from the decoded constant, white is passed to the hint's
        // shape builder and the hint's text color is changed.
        if (StringDecoder.decode("", "") != earnings) {
            val shapeDrawableBuilder = tvHint.shapeDrawableBuilder
            shapeDrawableBuilder.OoοOO(Color.WHITE)
            shapeDrawableBuilder.O0Oοο()
            tvHint.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        }
        tvHint.text = earnings
        if (isPlayAd) {
            ivAd.visibility = View.VISIBLE
        } else {
            ivAd.visibility = View.GONE
        }
        setOnclickNoRepeat(ivClose) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            SoundManager.playSound(4)
            dismiss()
        }

        if (mIsCountDown) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            ivClose.visibility = View.GONE
            ViewAnimations.instance.startBounce(llDouble)
            // There is a tick every second for 3 seconds; the label shows whole seconds left, so
            // 2400 ms remaining displays 2.
            countDownTimer = object : CountDownTimer(3000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    tvTime?.text = StringDecoder.decode("", "") + ((millisUntilFinished / 1000) % 60) + ")"
                }

                override fun onFinish() {

                    // An already received sign-in only stops the bounce and closes, without
                    // calling the callback.
                    if (mAlipaySignBean != null && mAlipaySignBean.isReceived) {
                        ViewAnimations.instance.stopAnimation(llDouble)
                        dismiss()
                        return
                    }

                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    mCallBack.onCheckInResult(
                        mAlipaySignBean?.id ?: 0,
                        mAlipaySignBean?.alipayAccount,
                        isPlayAd
                    )
                    ViewAnimations.instance.stopAnimation(llDouble)
                    dismiss()
                }
            }

            (countDownTimer as CountDownTimer).start()

        } else {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }

        // The button does nothing for a received sign-in; otherwise it reports the same values as
        // the timer path.
        setOnclickNoRepeat(llDouble) {
            if (mAlipaySignBean != null && mAlipaySignBean.isReceived) {
                return@setOnclickNoRepeat
            }

            if (mIsCountDown) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            } else {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
            mCallBack.onCheckInResult(
                mAlipaySignBean?.id ?: 0,
                mAlipaySignBean?.alipayAccount,
                isPlayAd
            )
            SoundManager.playSound(4)
            dismiss()
        }
    }
    /**
     * The first daily entry whose isReceived is false decides the flag; with null details or all
     * entries received, isPlayAd stays false.
     */
    private fun isPlayAd() {
        val mDailyDetails = mAlipaySignBean?.dailyDetails
        mDailyDetails?.let {
            for (i in it.indices) {
                if (!it[i].isReceived) {
                    isPlayAd = it[i].playAd
                    break
                }
            }
        }
    }

    /**
     * Above API 21 the content view gets top padding equal to a dimension resource found by a
     * decoded name, type and package. The window is also allowed to lay out past the screen
     * limits.
     */
    private fun smoothScreen() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val contentView = findViewById<View>(Window.ID_ANDROID_CONTENT)
            (contentView as ViewGroup).setPadding(0, context.resources.getDimensionPixelSize(context.resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))), 0, 0)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    override fun dismiss() {
        // Cancelling first stops a pending onFinish from calling the callback after the dialog is
        // gone.
        countDownTimer?.cancel()
        super.dismiss()
    }

    interface CheckInCallback {
        fun onCheckInResult(id: Int, alipayAccount:String?, isPlayAd:Boolean)
    }

    /**
     * The layout must be set before the window setup and before initViewAndData looks up its
     * views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.tjym.cmsrbfq.R.layout.dialog_check_in_hint)
        initAttr()
        smoothScreen()
        initViewAndData()
    }
}
