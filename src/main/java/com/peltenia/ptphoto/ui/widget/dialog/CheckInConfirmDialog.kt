/*
 * Plays a three-step confirmation for the amount mNumber: three chained 1.5 s CountDownTimers mark
 * steps one, two and three done in turn. The last step reveals the close button and, one second
 * later, dismisses the dialog and reports onConfirm(true). Meanwhile loadNativeAd looks up ad
 * config 11 and uses a cached ad or loads one. Only template-rendered ads are placed in the ad
 * container, and their close button appears after two seconds. The dialog cannot be cancelled by
 * the user, and dismiss stops every timer.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.o0OOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.elvetor.ad.main.YyAd
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.RxTimer
import java.util.TimerTask
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class CheckInConfirmDialog(context: Context, private val mNumber: Double, private val onBack: ResultCallback?) : BaseDialog(context,R.style.BaseDialog) {
    /**
     * Each step lasts 1500 ms and ticks every 1500 / 100 = 15 ms, but onTick does nothing, so only
     * onFinish matters.
     */
    private val countdownTime: Long = 1500
    private var timer: CountDownTimer? = null
    private var timer0: CountDownTimer? = null
    private var timer2: CountDownTimer? = null
    private var countdown: TimerTask? = null
    private var adContainerParent: ViewGroup? = null
    private var adContainer: ViewGroup? = null
    private var ivNativeAdCloseBtn: ImageView? = null
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window!!.apply {
            // 设置输入法弹出的模式
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            setFlags (
                WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // These calls resolve to the dialog, not the window, so neither the back key nor an
            // outside tap closes it. The only exits are the close button and the automatic
            // dismiss.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // 获取 LayoutParams
            val attr = attributes
            //设置Dialog宽高
            attr.width = WindowManager.LayoutParams.MATCH_PARENT
            attr.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = attr
            //写入attr属性
        }
    }
    private fun initViewAndData() {
        val imageLoading = findViewById<ProgressBar>(R.id.pb_step_one)
        val image_msg = findViewById<ImageView>(R.id.iv_step_one)
        val imageLoading0 = findViewById<ProgressBar>(R.id.pb_step_two)
        val image_msg0 = findViewById<ImageView>(R.id.iv_step_two)
        val getClose = findViewById<ImageView>(R.id.iv_close)
        val image_msg1 = findViewById<ImageView>(R.id.iv_step_three)
        val stepTwoText = findViewById<TextView>(R.id.tv_step_two)
        val stepThreeText = findViewById<TextView>(R.id.tv_step_three)
        val tvAmount = findViewById<TextView>(R.id.tv_amount)

        //广告布局
        adContainerParent = findViewById(R.id.ad_container_parent)
        adContainer = findViewById(R.id.ad_container)
        ivNativeAdCloseBtn = findViewById(R.id.iv_native_close)
        ivNativeAdCloseBtn?.setOnClickListener {
            SoundManager.play(4)
            closeNativeAd()
        }
        // The click reports onConfirm(true) before dismissing, the same result the automatic path
        // gives.
        setOnclickNoRepeat(getClose) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            SoundManager.play(4)
            onBack?.onConfirm(true)
            dismiss()
        }
        // The Double is formatted from its toString form, for example 0.5 becomes "0.5" before
        // TextFormatter shortens it.
        tvAmount.text = TextFormatter.formatSignificant(mNumber.toString())
        // timer2 and timer are built before timer0 because each onFinish starts the next: timer0,
        // then timer, then timer2, about 4.5 s in all.
        timer2 = object : CountDownTimer(countdownTime, countdownTime / 100) {
            override fun onFinish() {
                image_msg1.setImageResource(R.drawable.icon_withdraw_confirm_alipay_select)
                stepThreeText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                getClose.visibility = View.VISIBLE
                // After one more second dismissIfShowing runs. If the user has already closed the
                // dialog, isShowing is false and onConfirm is not reported a second time.
                val task = RxTimer.delay(1000)

                task.subscribe {
                    dismissIfShowing(this@CheckInConfirmDialog,it)
                }

                cancel()
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }
        timer = object : CountDownTimer(countdownTime, countdownTime / 100) {
            override fun onFinish() {
                image_msg0.setImageResource(R.drawable.icon_withdraw_confirm_alipay_select)
                stepTwoText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                timer2?.start()
                cancel()
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }
        timer0 = object : CountDownTimer(countdownTime, countdownTime / 100) {
            override fun onFinish() {
                image_msg.clearAnimation()
                image_msg.setImageResource(R.drawable.icon_withdraw_confirm_alipay_select)
                timer?.start()
                cancel()
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }
        // Only the first timer is started here, and the rest follow through the chain.
        timer0?.start()
    }

    /** 加载原生信息流广告 */
    private fun loadNativeAd() {
        //原生广告配置
        val adConfig = AdConfigManager.getInstance().findAdConfig(11)
        // With no config for slot 11, no ad is requested and the ad views keep their layout state.
        if (adConfig != null) {

            val hasCachedAd = AdHelper.hasCachedAd(adConfig.adId)
            // A cached ad is shown at once and no new load is started.
            if (hasCachedAd) {
                //显示广告
                showNativeAd(adConfig.adId)
                return
            }

            //加载广告
            AdHelper.loadAd(
                context,
                adConfig,
                object : AdHelper.AdLoadCallback {
                    override fun onSuccess() {
                        // A load that finishes after the dialog has closed is only logged, so no
                        // ad is added to a dismissed window.
                        if (isShowing) {
                            //显示广告
                            showNativeAd(adConfig.adId)
                        } else
                            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }

                    override fun onFail(message: String) {
                    }
                },
                //广告容器宽度
                u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(24f)
            )
        }
    }

    private fun showNativeAd(adId: Int) {

        //以Native方式获取广告对象
        val yyAd = AdHelper.getYyAd(adId)
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + yyAd)
        //判断是否为模板渲染广告
        val nativeExpress = yyAd.isNativeExpress
        // Only template-rendered ads have a ready view to show, so other ad types are just logged.
        if (nativeExpress) {
            autoRender(yyAd)
        } else
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    /**
     * 自动渲染广告视图
     */
    private fun autoRender(yyAd: YyAd) {
        //以Native方式获取广告对象
        val adView = yyAd.view
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adView)
        if (adView != null) {
            // A View can have only one parent, so addView would throw IllegalStateException if the
            // ad view were still attached elsewhere.
            if (adView.parent != null) {
                (adView.parent as ViewGroup).removeView(adView)
            }
            adContainerParent?.visibility = View.VISIBLE
            adContainer?.addView(adView)
            yyAd.exposure(adView)
            yyAd.onAdClicked(adContainer, adContainer)
            ThreadUtils.runOnUiThreadDelayed({
                // The two-second check skips showing the close button if the ad was closed in the
                // meantime.
                if (adContainerParent?.visibility == View.VISIBLE)
                    ivNativeAdCloseBtn?.visibility = View.VISIBLE
            }, 2000)
        }
    }

    /**
     * Cancelling the timers stops later steps from firing, and from starting the next timer, once
     * the dialog is gone.
     */
    override fun dismiss() {
        super.dismiss()
        //取消计时器
        countdown?.cancel()
        timer0?.cancel()
        timer?.cancel()
        timer2?.cancel()
    }
    private fun closeNativeAd() {
        adContainer?.removeAllViews()
        // INVISIBLE rather than GONE keeps the space the ad area takes up in the layout.
        adContainerParent?.visibility = View.INVISIBLE
    }
    interface ResultCallback {
        fun onConfirm(newUser: Boolean)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout has to be set before initViewAndData and smoothScreen, because both look up
        // views with findViewById.
        setContentView(R.layout.dialog_check_in_confirm)

        initAttr()
        initViewAndData()
        smoothScreen()
        //加载广告
        loadNativeAd()
    }
    private fun dismissIfShowing(mDialog: CheckInConfirmDialog,it: Long?) {
        if (mDialog.isShowing) {
            mDialog.onBack?.onConfirm(true)
            mDialog.dismiss()
        }
    }
    //适配全面屏
    private fun smoothScreen(){
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val contentView = this.findViewById<View>(android.R.id.content) as ViewGroup
            // getIdentifier returns 0 when no resource matches, and getDimensionPixelSize would
            // then throw Resources.NotFoundException. That dimension becomes top padding, so the
            // content sits below the strip the full-screen flags give up.
            val resId: Int = context.resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            contentView.setPadding(0,context.resources.getDimensionPixelSize(resId),0,0)

            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        }
    }
}
