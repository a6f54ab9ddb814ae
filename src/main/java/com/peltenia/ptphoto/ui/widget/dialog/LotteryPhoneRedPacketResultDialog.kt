/*
 * Shows a full-screen result dialog that cannot be cancelled. It displays a reward amount and the
 * user's balance, with a native express ad embedded below them. onCreate sets the layout, then
 * initAttr sizes the window, then initView fills the text, wires both buttons and finally calls
 * loadNativeAd. loadNativeAd either shows an ad already cached for the config or loads one and
 * shows it only if the dialog is still on screen. showNativeAd rejects ads that are not native
 * express, and autoRender attaches the ad view, revealing its close button two seconds later.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.o0OOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.hjq.shape.layout.ShapeLinearLayout
import com.elvetor.ad.main.YyAd
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject
import org.libpag.PAGView

class LotteryPhoneRedPacketResultDialog(
    context: Context,
    var rewardNumber: String,
    var userCash: String,
    private val mCallBack: ResultCallback
) :
    BaseDialog(context, R.style.BaseDialog) {

    /**
     * These ad views stay null until loadNativeAd looks them up, so the safe calls in autoRender
     * and closeNativeAd do nothing before then.
     */
    private var adContainer: ViewGroup? = null
    private var adContainerParent: ViewGroup? = null
    private var ivNativeAdCloseBtn: ImageView? = null

    private fun autoRender(ad: YyAd) {
        val adView = ad.view
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adView)
        // A null ad view leaves the container parent in whatever visibility the layout gave it.
        if (adView != null) {
            // A view can have only one parent, and addView throws IllegalStateException if the ad
            // view is still attached elsewhere.
            if (adView.parent != null) {
                (adView.getParent() as ViewGroup).removeView(adView)
            }
            adContainerParent?.visibility = View.VISIBLE
            adContainer?.addView(adView)
            // 广告曝光上报和监听
            ad.exposure(adView)
            ad.onAdClicked(adContainer, adContainer)
            // Visibility is checked when the delay fires, not when it is scheduled, so the button
            // stays hidden if the container parent was hidden meanwhile.
            ThreadUtils.runOnUiThreadDelayed(
                Runnable {
                    if (adContainerParent?.visibility == View.VISIBLE) {
                        ivNativeAdCloseBtn?.visibility = View.VISIBLE
                    }
                },
                2000
            )
        }
    }

    private fun closeNativeAd() {
        adContainer?.removeAllViews()
        // INVISIBLE rather than GONE keeps the ad area's space, so the rest of the layout does not
        // shift when the ad is closed.
        adContainerParent?.visibility = View.INVISIBLE
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        //设置Window尺寸
        val dialogWindow = this.window!!
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        dialogWindow.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // With back and outside taps disabled, the only ways out are the two buttons, each of
        // which reports through mCallBack before dismissing.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = lp
    }

    private fun initView() {
        val llBtnLottery = findViewById<ShapeLinearLayout>(R.id.btn_lottery)
        val dialogClose: ImageView = findViewById(R.id.dialog_close)
        val tvRewardNumber = findViewById<TextView>(R.id.tv_reward_number)
        val tvUserCash = findViewById<TextView>(R.id.tv_user_cash)
        val tvUseDesc = findViewById<TextView>(R.id.tv_reward_number_desc)
        val pagView = findViewById<PAGView>(R.id.pag_bg)
        setOnclickNoRepeat(llBtnLottery){
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            })
            // The callback runs before dismiss, so the caller sees the click while the dialog is
            // still showing.
            mCallBack.onOpenClick()
            dismiss()
        }
        setOnclickNoRepeat(dialogClose){
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            })
            mCallBack.onCloseClick()
            dismiss()
        }
        tvRewardNumber.text = "+${rewardNumber}"
        // The reward is divided by 10000 before formatting; for example "25000" passes 2.5 to
        // TextFormatter.formatFloor.
        tvUseDesc.text = StringDecoder.decode("", "") + TextFormatter.formatFloor(rewardNumber.toDouble() / 10000) + StringDecoder.decode("", "")
        // The raw balance is followed directly by its value divided by 10000; the empty string
        // literals add nothing.
        tvUserCash.text = userCash + "" +TextFormatter.formatFloor(userCash.toDouble() / 10000) +""
        ViewAnimations.pulse(llBtnLottery)

        ViewAnimations.playPagAnimation(context, pagView, StringDecoder.decode("", ""))

        // The ad container is looked up inside loadNativeAd, so it must run after setContentView,
        // which onCreate guarantees.
        loadNativeAd()
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        })
    }

    private fun loadNativeAd() {
        adContainerParent = findViewById(R.id.ad_container_parent)
        adContainer = findViewById(R.id.ad_container)
        ivNativeAdCloseBtn = findViewById(R.id.iv_native_close)
        ivNativeAdCloseBtn?.setOnClickListener {
            closeNativeAd()
        }

        val adConfig = AdConfigManager.getInstance().findAdConfig(119)
        // Without a config for this id, no ad is requested and the container keeps its layout
        // state.
        if (adConfig != null) {
            val cacheAd = AdHelper.hasCachedAd(adConfig.adId)
            if (cacheAd) {
                showNativeAd(adConfig.adId)
            } else {
                AdHelper.loadAd(
                    context,
                    adConfig,
                    object : AdHelper.AdLoadCallback {
                        override fun onFail(code: String?) {
                            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), code)
                        }

                        override fun onSuccess() {
                            // Loading is asynchronous, so the dialog may have been dismissed
                            // before success; the ad is then not attached.
                            if (isShowing) {
                                showNativeAd(adConfig.adId)
                            } else {
                                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            }
                        }
                    },
                    u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(24.0f)
                )
            }
        }
    }

    private fun showNativeAd(adId: Int) {
        val ad = AdHelper.getYyAd(adId)
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ad)
        // Ads that are not native express return here unrendered, so the container parent is never
        // made visible for them.
        if (!ad.isNativeExpress) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            return
        }

        autoRender(ad)
    }

    interface ResultCallback {
        fun onOpenClick()
        fun onCloseClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must come first, since initAttr changes the window it creates and
        // initView finds views in this layout.
        setContentView(R.layout.dialog_lottery_phone_redpacket_result)
        initAttr()
        initView()
    }
}
