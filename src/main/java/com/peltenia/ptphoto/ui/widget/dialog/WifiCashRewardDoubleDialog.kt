/*
 * Shows a full-screen, non-cancelable dialog with a reward amount and two exits: the double-reward
 * button and the close icon. Each exit logs an event, forwards to the DoubleRewardCallback and
 * then dismisses. While the dialog is open, a native ad slot is filled from AdHelper, either at
 * once from its cache or after an asynchronous load. The ad views are looked up in loadNativeAd,
 * and showNativeAd and autoRender then use them, so loadNativeAd must run first. The ad's own
 * close button only becomes visible after a delay.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.o0OOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.elvetor.ad.main.YyAd
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.RxTimer
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject
import org.libpag.PAGView

/**
 * mRewardNumber is shown as given, with no formatting. mCallBack receives exactly one of its two
 * methods for each exit button tapped.
 */
class WifiCashRewardDoubleDialog(
    context: Context,
    private val mRewardNumber: String,
    private val mCallBack: DoubleRewardCallback,
) : BaseDialog(
    context,
    R.style.BaseDialog

) {

    /**
     * This is nullable because it is only looked up in initView, after setContentView.
     */
    private var dialog_close: ImageView? = null
    /**
     * adContainerParent wraps the ad and is the visibility switch for the whole ad area.
     * adContainer receives the ad's view itself.
     */
    private var adContainerParent: ViewGroup? = null
    private var adContainer: ViewGroup? = null
    private var ivNativeAdCloseBtn: ImageView? = null
    private var autoScrollNextJob: Job? = null


    /**
     * The content view must be set before initView, because initView and loadNativeAd resolve
     * their views with findViewById.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wifi_cash_reward_double)
        initAttr()
        initView()

    }


    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // window is non-null once onCreate runs for a shown dialog, so the !! is relied on here.
        window!!.let {
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            it.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )

            // Back presses and outside taps cannot dismiss the dialog, so the two buttons are the
            // only exits that reach the callback.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // The window's attributes are edited in place and then assigned back, because the new
            // size only takes effect through that setter.
            it.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                it.attributes = this
            }
        }
    }

    private fun initView() {
        val tvRewardNumber = findViewById<TextView>(R.id.tv_reward_number)
        val ivCashRewardOpendouble =
            findViewById<ImageView>(R.id.icon_wifi_home_cash_reward_open_trip)
        val btnOpenDoubleReward = findViewById<LinearLayout>(R.id.btn_open_double_reward)
        val pagView = findViewById<PAGView>(R.id.pag_bg)
        dialog_close = findViewById(R.id.dialog_close)
        tvRewardNumber.text = mRewardNumber

        // setOnclickNoRepeat filters rapid repeat taps, so a double tap does not fire
        // onOpenDoubleReward twice.
        setOnclickNoRepeat(btnOpenDoubleReward) {
            val properties = JSONObject()
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.OοOΟO(
                StringDecoder.decode(
                    "",
                    ""
                ), properties
            )
            // The callback runs before dismiss, so the caller acts while the dialog is still
            // showing.
            mCallBack.onOpenDoubleReward()
            dismiss()
        }

        setOnclickNoRepeat(dialog_close) {
            val properties = JSONObject()
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.OοOΟO(
                StringDecoder.decode(
                    "",
                    ""
                ), properties
            )
            mCallBack.onCloseClick()
            dismiss()
        }

        // These animations, the PAG background and the sounds start as soon as the views are
        // bound.
        ViewAnimations.pulse(btnOpenDoubleReward)
        ViewAnimations.startBounce(ivCashRewardOpendouble)
        ViewAnimations.playPagAnimation(
            getContext(),
            pagView,
            StringDecoder.decode("", "")
        )

        //加载广告
        loadNativeAd()


        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), properties)

        // Sound 29 plays at once and sound 31 plays 500 ms later. The error handler of the timer
        // is empty, so a timer failure is silently ignored.
        SoundManager.playSound(29)
        RxTimer.timer(500).subscribe({
            SoundManager.playSound(31)
        }, {})
    }

    /**
     * Implemented by the caller that opens this dialog.
     */
    interface DoubleRewardCallback {
        fun onOpenDoubleReward()
        fun onCloseClick()
    }

    /**
     * 加载广告
     */
    private fun loadNativeAd() {
        // These three views are stored in fields so that the asynchronous load callback and
        // closeNativeAd can reach them later.
        adContainerParent = findViewById(R.id.ad_container_parent)
        adContainer = findViewById(R.id.ad_container)
        ivNativeAdCloseBtn = findViewById(R.id.iv_native_close)

        ivNativeAdCloseBtn?.setOnClickListener { closeNativeAd() }

        // If no config is found for id 102, the ad area is never populated and stays as the layout
        // defines it.
        val adInfoBean = AdConfigManager.getInstance().findAdConfig(102)

        if (adInfoBean != null) {
            // A cached ad is shown synchronously. Otherwise the load finishes later, through the
            // callback.
            if (AdHelper.hasCachedAd(adInfoBean.adId)) {
                showNativeAd(adInfoBean.adId)
            } else {
                AdHelper.loadAd(
                    context, adInfoBean,
                    object : AdHelper.AdLoadCallback {
                        override fun onFail(error: String?) {
                            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), error)
                        }

                        override fun onSuccess() {
                            // The isShowing check skips rendering when the load finishes after the
                            // dialog has been dismissed.
                            if (isShowing) showNativeAd(adInfoBean.adId)
                            else u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                        }

                    },
                    u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(24f)
                )
            }
        }
    }

    /**
     * Only native-express ads are rendered. Any other kind is just logged, and the ad area is left
     * as it is.
     */
    private fun showNativeAd(adId: Int) {
        val nativeAd: YyAd = AdHelper.getYyAd(adId)
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + nativeAd)
        if (nativeAd.isNativeExpress())
            autoRender(nativeAd)
        else u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    private fun autoRender(yyNativeAdSelfData: YyAd) {
        val nativeView = yyNativeAdSelfData.view


        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + nativeView)
        if (nativeView != null) {
            // The ad view may still be attached from an earlier display. A View with a parent
            // cannot be added to another ViewGroup, so it is detached first.
            if (nativeView.parent != null)
                (nativeView.parent as ViewGroup).removeView(nativeView)
            adContainerParent?.visibility = View.VISIBLE
            adContainer?.addView(nativeView)

            // Exposure is reported only after the view has been attached to the container.
            yyNativeAdSelfData.exposure(nativeView)

            //点击注册
            yyNativeAdSelfData.onAdClicked(adContainer, adContainer)

            //广告倒计时前禁止关闭
            ThreadUtils.runOnUiThreadDelayed({
                // This runs 2000 ms later and shows the ad close button only if the ad area is
                // still visible. If closeNativeAd has hidden it by then, the button stays hidden.
                if (adContainerParent?.visibility == View.VISIBLE)
                    ivNativeAdCloseBtn?.visibility = View.VISIBLE
            }, 2000)
        }


    }


    private fun dialogCountDown(time: Int) {
        autoScrollNextJob?.cancel()
        autoScrollNextJob = null
        autoScrollNextJob = TimeUtil.countDownCoroutines(time, {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + time)

        }, {
            dialog_close?.visibility = View.VISIBLE
        })

    }

    /**
     * INVISIBLE keeps the ad area's space in the layout, so the dialog does not reflow when the ad
     * is removed.
     */
    private fun closeNativeAd() {
        adContainer?.removeAllViews()
        adContainerParent?.visibility = View.INVISIBLE
    }


}
