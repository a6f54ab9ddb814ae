/*
 * Shows a full-screen, non-cancelable reward dialog with a task progress bar, looping PAG
 * animations, sounds and an optional native ad, and reports each user choice to the caller through
 * RewardDialogCallback. Setup runs once from onCreate: window attributes first, then views,
 * listeners and the ad load. Both the open and close buttons send an analytics event, call the
 * callback and dismiss. The close button starts hidden and appears either at once or after a
 * countdown, depending on a stored flag. Ad views and the countdown job are kept in fields so
 * later callbacks can reach them.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.o0OOu39f
import com.elvetor.ad.main.YyAd
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.RxTimer
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * Wifi现金红包弹窗
 */
class WifiCashRewardDialog(
    context: Context,
    private val mCallBack: RewardDialogCallback
) : BaseDialog(context, R.style.BaseDialog) {

    /**
     * Set in initView and shown either right away or when the countdown job finishes.
     */
    private var dialog_close: ImageView? = null
    private var adContainerParent: ViewGroup? = null
    private var adContainer: ViewGroup? = null
    private var ivNativeAdCloseBtn: ImageView? = null
    /**
     * Holds the running countdown so that starting a new one can cancel the old one first.
     */
    private var autoScrollNextJob: Job? = null

    interface RewardDialogCallback {
        fun onOpenClick()
        fun onCloseClick()
    }
    /**
     * The layout must be set before initView, because every findViewById there reads from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_cash_reward)

        initAttr()
        initView()
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // The dialog has a window once onCreate runs; if it did not, the !! would throw here.
        val window = window!!
        val attrs = window.attributes
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // With cancel and outside-touch both off, the open and close buttons are the only ways
        // this dialog dismisses itself.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // The attributes are edited as a copy and written back, so the window takes the new
        // MATCH_PARENT size.
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT
        attrs.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attrs
    }

    private fun initView() {
        val open_btn = findViewById<ImageView>(R.id.icon_wifi_cash_reward_open)
        val iv_reward = findViewById<PAGView>(R.id.icon_wifi_cash_reward)
        dialog_close = findViewById<ImageView>(R.id.dialog_close)

        val pb_task = findViewById<ProgressBar>(R.id.pb_task)
        val tv_pb_task = findViewById<TextView>(R.id.tv_pb_task)

        val pag_bg = findViewById<PAGView>(R.id.pag_bg)

        // 读取进度值和目标值
        val kvCache = KvCache
        // Current and target progress come from two stored ints; for example 3 and 10 give a bar
        // at 3 of 10 and the label "3/10".
        val currentProgress = kvCache.getInt(StringDecoder.decode("", ""))
        val maxProgress =
            kvCache.getInt(StringDecoder.decode("", ""))

        // 设置进度条
        pb_task.max = maxProgress
        pb_task.progress = currentProgress
        tv_pb_task.text = "$currentProgress/$maxProgress"

        // 设置打开按钮点击事件
        setOnclickNoRepeat(open_btn) {
            // The event is sent before the callback and dismiss, so it is recorded even if the
            // callback changes what is on screen.
            val jsonObject = JSONObject().apply {
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)

            // The callback runs before dismiss, while the dialog is still showing.
            mCallBack.onOpenClick()
            dismiss()
        }

        // 设置关闭按钮点击事件
        setOnclickNoRepeat(dialog_close) {
            val jsonObject = JSONObject().apply {
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
            mCallBack.onCloseClick()
            dismiss()
        }

        // 加载PAG动画
        val compositionFrom = PAGFile.Load(context.assets, StringDecoder.decode("", ""))
        // The reward animation is loaded from the app assets and plays on a repeat count of -1.
        iv_reward?.setComposition(compositionFrom)
        iv_reward?.repeatCount = -1
        iv_reward?.play()
        ViewAnimations.pulse(open_btn)
        ViewAnimations.playPagAnimation(context, pag_bg, StringDecoder.decode("", ""))

        loadNativeAd()

        // A stored flag decides when close appears: when it is false, close shows at once and the
        // flag is saved as true. When it is true, close shows only after the 2-second countdown.
        if (kvCache.getBooleanWithDefault(
                StringDecoder.decode("", ""),
                false
            )
        ) {
            dialogCountDown(2)
        } else {
            dialog_close?.visibility = View.VISIBLE
            kvCache.putBoolean(StringDecoder.decode("", ""), true)
        }

        val jsonObject = JSONObject().apply {
            put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)

        // Sound 27 plays at once and sound 26 after a 500 ms timer; the empty error handler drops
        // any timer error.
        SoundManager.playSound(27)
        RxTimer.timer(500).subscribe({
            SoundManager.playSound(26)
        }, {
        })
    }

    /**
     * 加载原生广告
     */
    private fun loadNativeAd() {
        // The ad views are looked up here because autoRender and closeNativeAd use these fields
        // later.
        adContainerParent = findViewById<ViewGroup>(R.id.ad_container_parent)
        adContainer = findViewById<ViewGroup>(R.id.ad_container)
        ivNativeAdCloseBtn = findViewById<ImageView>(R.id.iv_native_close)

        // 设置关闭按钮
        ivNativeAdCloseBtn?.setOnClickListener {
            closeNativeAd()
        }

        // If no config exists for 102, bean is null and no ad is loaded or shown.
        val bean = AdConfigManager.getInstance()
            .findAdConfig(102)

        bean?.let {
            // A cached ad is rendered at once; otherwise it is loaded first, with a width value
            // built from ScreenUtils minus the result of o0OOu39f for 24F.
            if (AdHelper.hasCachedAd(bean.adId)) {
                // 有缓存广告，直接渲染
                showNativeAd(it.adId)
            } else {
                // 无缓存广告，需要加载
                AdHelper.loadAd(context, bean, object : AdHelper.AdLoadCallback {
                    override fun onSuccess() {
                        // The load can finish after the dialog closes, so the ad is attached only
                        // while the dialog is still showing; otherwise a message is logged.
                        if (this@WifiCashRewardDialog.isShowing) {
                            showNativeAd(it.adId)
                        } else {
                            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        }
                    }

                    override fun onFail(error: String) {
                        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), error)
                    }
                }, (ScreenUtils.O0Oοο() - o0OOu39f.ΟΟoΟ0(24F)))
            }
        }
    }

    /**
     * Only ads whose isNativeExpress is true are rendered; any other kind is only logged.
     */
    private fun showNativeAd(adId: Int) {
        val yyAd = AdHelper.getYyAd(adId)
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + yyAd)
        if (yyAd.isNativeExpress) {
            autoRender(yyAd)
        } else {
            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    /**
     * 自动渲染广告
     */
    private fun autoRender(yyAd: YyAd) {
        // If the ad has no view, nothing is shown and the container stays as it was.
        val adView = yyAd.view
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adView)
        adView?.let { view ->
            // 移除view从其原有的parent中，保证干净
            if (view.parent != null) {
                (view.parent as? ViewGroup)?.removeView(view)
            }

            // 显示广告容器
            adContainerParent?.visibility = View.VISIBLE

            // 将广告view添加到广告容器中
            adContainer?.addView(view)

            // 开始广告流程
            yyAd.exposure(view)
            // adContainer is passed as both arguments of onAdClicked.
            yyAd.onAdClicked(adContainer, adContainer)

            // 2秒后若广告仍在显示，则显示广告关闭按钮
            ThreadUtils.runOnUiThreadDelayed(Runnable {
                // The ad close button appears after 2000 ms, and only if the ad container is still
                // visible then.
                if (adContainerParent?.visibility == View.VISIBLE) {
                    ivNativeAdCloseBtn?.visibility = View.VISIBLE
                }
            }, 2000)
        }
    }

    /**
     * 关闭原生广告
     */
    private fun closeNativeAd() {
        // 清空广告容器
        adContainer?.removeAllViews()
        // 隐藏广告容器
        adContainerParent?.visibility = View.INVISIBLE
    }

    /**
     * 倒计时结束后显示关闭按钮
     */
    private fun dialogCountDown(countTime: Int) {
        // Cancelling first ensures that only one countdown can make the close button visible.
        autoScrollNextJob?.let {
            it.cancel()
            autoScrollNextJob = null
        }
        // Each tick logs the starting countTime; the finish block shows the close button.
        autoScrollNextJob = TimeUtil.countDownCoroutines(
            countTime,
            {
                LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + countTime)
            },
            {
                dialog_close?.visibility = View.VISIBLE
            }
        )
    }
}
