/*
 * Shows a full-screen, non-cancelable reward dialog that displays the reward amount passed in,
 * plays two sounds and tries to fill an ad slot. Each of the two buttons reports its event,
 * notifies the RewardCallback and then dismisses the dialog. The ad comes from the cache if one is
 * there; otherwise it is loaded, and it is shown only if the dialog is still showing when loading
 * succeeds. A rendered ad gets its own close button, which appears two seconds after the ad is
 * attached.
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

/**
 * 红包奖励弹窗
 */
class WifiCashRewardResultDialog(
    context: Context,
    private var mRewardNumber: String,
    private var mCallBack: RewardCallback
) : BaseDialog(context, R.style.BaseDialog) {

    /**
     * Close icon found in initView; dialogCountDown also makes it visible when its countdown ends.
     */
    private var dialog_close: ImageView? = null

    /**
     * 倒计时的 job
     */
    private var autoScrollNextJob: Job? = null

    /**
     * 关闭原生广告的按钮
     */
    private var ivNativeAdCloseBtn: ImageView? = null
    /**
     * Outer shell of the ad slot: made VISIBLE when an ad view is attached and INVISIBLE by
     * closeNativeAd, and its visibility decides whether the ad close button appears.
     */
    private var adContainerParent: ViewGroup? = null
    /**
     * Holds the ad view itself; closeNativeAd empties it.
     */
    private var adContainer: ViewGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wifi_cash_reward_result)
        // The layout must be set before initView, because findViewById there looks up views in
        // this content.
        initAttr()
        initView()
    }

    /**
     * 初始化相关属性
     */
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // The window!! calls throw if the dialog has no window, so initAttr must run from
        // onCreate.
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // 不可取消
        setCancelable(false)
        // 点击屏幕部分不可以取消
        setCanceledOnTouchOutside(false)
        // 适应屏幕
        val lp: WindowManager.LayoutParams = window!!.attributes
        // MATCH_PARENT in both directions, together with FLAG_FULLSCREEN below, makes the dialog
        // cover the whole screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = lp

        // 设置全屏显示
        window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * 获取控件 初始化数据
     */
    private fun initView() {
        dialog_close = findViewById(R.id.dialog_close)
        val tv_reward_number: TextView = findViewById(R.id.tv_reward_number)
        tv_reward_number.text = mRewardNumber
        val icon_wifi_home_cash_reward_open_trip: ImageView =
            findViewById(R.id.icon_wifi_home_cash_reward_open_trip)
        val btn_open_double_reward: LinearLayout = findViewById(R.id.btn_open_double_reward)
        // setOnclickNoRepeat ignores quick repeated taps, so the event and the callback fire once
        // per real click.
        setOnclickNoRepeat(btn_open_double_reward) {
            val properties = JSONObject()
            properties.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            properties.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decode("", ""),
                properties
            )

            // The callback runs before dismiss, so the caller is told about the choice first.
            mCallBack.onDoubleRewardClick()
            dismiss()
        }

        setOnclickNoRepeat(dialog_close) {
            val properties = JSONObject()
            properties.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )

            properties.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decode("", ""),
                properties
            )

            // Mirrors the double-reward handler but calls onDialogClose.
            mCallBack.onDialogClose()
            dismiss()
        }

        ViewAnimations.startBounce(icon_wifi_home_cash_reward_open_trip)

        // Ad loading starts after both click handlers are set, so the buttons work while the ad is
        // still loading.
        loadNativeAd()

        val properties = JSONObject()
        properties.put(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )

        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode("", ""),
            properties
        )
        // The first sound plays at once and the second after a 500 ms RxTimer; errors from the
        // timer go to an empty handler and are dropped.
        SoundManager.play(29)

        // 延迟 500ms 后播放第二段音效
        RxTimer.timer(500L).subscribe({
            SoundManager.play(31)
        }, {
        })
    }

    /**
     * 加载红包广告
     */
    private fun loadNativeAd() {
        adContainerParent = findViewById(R.id.ad_container_parent)
        adContainer = findViewById(R.id.ad_container)

        // 设置关闭按钮点击事件
        ivNativeAdCloseBtn = findViewById(R.id.iv_native_close)
        // The button is wired here but stays hidden until autoRender shows it.
        ivNativeAdCloseBtn?.setOnClickListener { v: View? -> closeNativeAd() }

        // If no config exists for 23, nothing is loaded and the ad slot keeps its layout state.
        val adBean = AdConfigManager.getInstance().findAdConfig(23)
        adBean?.let {
            // A cached ad is shown at once; otherwise it is loaded, and onSuccess checks isShowing
            // so an ad is not attached to a dismissed dialog.
            if (AdHelper.hasCachedAd(it.adId)) {
                showNativeAd(it.adId)
            } else {
                AdHelper.loadAd(
                    context,
                    it,
                    object : AdHelper.AdLoadCallback {
                        override fun onSuccess() {
                            // 加载成功，如果弹窗还在展示则展示广告，否则不展示
                            if (isShowing) {
                                showNativeAd(it.adId)
                            } else {
                                u3bfOu3bfu39f0.ΟoΟΟo(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )
                            }
                        }

                        // A failed load is only logged, and the dialog works without an ad.
                        override fun onFail(msg: String) {
                            u3bfOu3bfu39f0.ΟoΟΟo(
                                StringDecoder.decode("", ""),
                                msg
                            )
                        }
                    },
                    u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(24F)
                )
            }
        }
    }

    /**
     * 展示红包广告
     */
    private fun showNativeAd(adId: Int) {
        val ad: YyAd = AdHelper.getYyAd(adId)
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ad)
        // Only native express ads are rendered; any other kind is just logged.
        if (ad.isNativeExpress) {
            autoRender(ad)
        } else {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    /**
     * 自动渲染广告
     */
    private fun autoRender(ad: YyAd) {
        val view = ad.view
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + view
        )
        if (view != null) {
            // A reused view may still sit in an old parent, and Android throws if a child with a
            // parent is added again, so it is detached first.
            if (view.parent != null) {
                (view.parent as? ViewGroup)?.removeView(view)
            }
            adContainerParent?.visibility = View.VISIBLE
            adContainer?.addView(view)
            // Exposure and click tracking are registered only after the view is in adContainer.
            ad.exposure(view)
            ad.onAdClicked(adContainer, adContainer)

            // After 2000 ms the ad close button appears, but only if the shell is still visible.
            ThreadUtils.runOnUiThreadDelayed({
                if (adContainerParent?.visibility == View.VISIBLE) {
                    ivNativeAdCloseBtn?.visibility = View.VISIBLE
                }
            }, 2 * 1000L)
        }
    }


    /**
     * 关闭原生广告
     */
    private fun closeNativeAd() {
        // 移除广告 view
        adContainer?.removeAllViews()
        // 隐藏外壳布局
        adContainerParent?.visibility = View.INVISIBLE
    }


    /**
     * 倒计时结束后显示关闭按钮
     */
    private fun dialogCountDown(countDownTime: Int) {
        // 取消上一次的倒计时 job
        autoScrollNextJob?.cancel()
        // Only one countdown runs at a time; calling this twice cancels the first job before
        // starting the new one.
        autoScrollNextJob = null

        // 倒计时后显示关闭按钮
        autoScrollNextJob =
            TimeUtil.countDownCoroutines(countDownTime, {
                // 打印倒计时日志
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + countDownTime
                )
            }, {
                // The tick callback logs the starting countDownTime, not the time left; on finish
                // the dialog's close icon becomes visible.
                dialog_close?.visibility = View.VISIBLE
            })
    }


    /**
     * The host's hooks: onDoubleRewardClick comes from the double-reward button and onDialogClose
     * from the close icon, each followed by dismiss.
     */
    interface RewardCallback {

        fun onDoubleRewardClick()

        fun onDialogClose()
    }
}
