/*
 * Shows a full-screen result dialog that can't be cancelled by back or outside taps; it displays a
 * stored progress value and the reward count passed in, and can fill a native ad slot. onCreate
 * sets the content view, initAttr sizes the window, and initView binds the views, wires two
 * buttons and starts the ad flow. loadNativeAd shows a cached ad at once, or loads one and shows
 * it on success; showNativeAd and autoRender then place the ad view in the container. The three ad
 * view fields are set in loadNativeAd and shared by the show and close methods.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.hjq.shape.layout.ShapeLinearLayout
import com.elvetor.ad.main.YyAd
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

/**
 * 抽取手机碎片我的结果
 */
class LotteryPhoneDebrisResultDialog(
    private var mActivity: Activity,
    var rewardDebrisNumber: String,
    private var mOnClickBack: OnBackClickListener
) : BaseDialog(mActivity, R.style.BaseDialog) {

    /**
     * These stay null until loadNativeAd looks them up; the show and close methods use safe calls,
     * so they do nothing before then or if a lookup returns null.
     */
    private var adContainer: ViewGroup? = null
    private var adContainerParent: ViewGroup? = null
    private var ivNativeAdCloseBtn: ImageView? = null

    /**
     * Called only by the go-lottery button, just before the dialog dismisses; the close button
     * dismisses without calling it.
     */
    interface OnBackClickListener {
        fun onBackClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_lottery_phone_debris_result)
        // Both steps come after setContentView: initAttr adjusts the window, and initView relies
        // on findViewById, which needs the content view in place.
        initAttr()
        initView()
    }


    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window!!.run {
            // 设置输入法显示模式
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // 重做他的宽高，这样就可以让dialog的宽高全屏
            setCancelable(false)
            // With setCancelable above, back presses and outside taps don't dismiss; in this class
            // the dialog leaves only through the two buttons' dismiss calls.
            setCanceledOnTouchOutside(false)
            // Match parent on both axes so the dialog covers the screen; assigning attributes back
            // applies the change.
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = params
        }
    }

    private fun initView() {
        val btnClose = findViewById<ImageView>(R.id.dialog_close)
        val btnGoLottery = findViewById<ShapeLinearLayout>(R.id.btn_go_lottery)
        val ivBg = findViewById<ImageView>(R.id.bg_lottery_phone_gx)
        val tvRewardDebris = findViewById<TextView>(R.id.tv_reward_debris)
        val pdScanning = findViewById<ProgressBar>(R.id.pb_scanning)

        val tvProgress = findViewById<TextView>(R.id.tv_progress)
        // The stored double defaults to 0.0 when missing; both the text and the bar come from this
        // one value.
        val currentScanning = KvCache
            .getDoubleWithDefault(StringDecoder.decode("", ""), 0.0)
        val reData = TextFormatter.formatOneDecimal(currentScanning)
        tvProgress.text = "$reData${StringDecoder.decode("", "")}"
        // toInt truncates, so 57.8 gives bar progress 57, while the text goes through
        // formatOneDecimal.
        pdScanning.progress = currentScanning.toInt()

        tvRewardDebris.text =
            "${TextFormatter.formatOneDecimal(rewardDebrisNumber.toDouble())}"

        setOnclickNoRepeat(btnClose) {
            val properties = JSONObject()
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            properties.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )

            // Passes a name and the JSON properties to OοOΟO before dismissing; the go-lottery
            // handler makes the same call with its own properties.
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)

            dismiss()
        }
        setOnclickNoRepeat(btnGoLottery) {

            val properties = JSONObject()
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            properties.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )

            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
            // The callback runs before dismiss, so the listener acts while the dialog is still
            // showing.
            mOnClickBack.onBackClick()
            dismiss()
        }

        val viewAnimations = ViewAnimations
        viewAnimations.startRotation(ivBg)
        //加载原生广告
        loadNativeAd()

        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        // A third call, with one property, is made once per initView, after the ad load has been
        // started.
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
    }

    private fun loadNativeAd() {
        adContainerParent = findViewById(R.id.ad_container_parent)
        adContainer = findViewById(R.id.ad_container)
        ivNativeAdCloseBtn = findViewById(R.id.iv_native_close)
        ivNativeAdCloseBtn?.setOnClickListener {
            closeNativeAd()//关闭
        }
        val adConfigManager = AdConfigManager.getInstance()
        // If no config exists for 116, lpAdConfig is null and no ad is loaded or shown.
        val lpAdConfig = adConfigManager.findAdConfig(116)
        lpAdConfig?.let { config ->
            if (AdHelper.hasCachedAd(config.adId)) {
                showNativeAd(config.adId)
            } else {
                // Ad width is the screen width less 24dp of margin; on a 1080px screen at density
                // 3 that is 1080 - 72 = 1008px.
                val width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24f)
                AdHelper.loadAd(context, config, object : AdHelper.AdLoadCallback {
                    override fun onFail(error: String) {
                        LogUtils.e(StringDecoder.decode("", ""), error)
                    }

                    override fun onSuccess() {
                        // 检查数据加载成功之后，当前还处于显示状态
                        if (this@LotteryPhoneDebrisResultDialog.isShowing()) {
                            showNativeAd(config.adId)
                        } else {
                            LogUtils.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        }
                    }
                }, width)
            }
        }
    }
    private fun showNativeAd(adSlot: Int) {
        val yyAd: YyAd = AdHelper.getYyAd(adSlot)
        LogUtils.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + yyAd)
        // Only express ads are rendered; any other type is just logged and the container stays as
        // it was.
        if (yyAd.isNativeExpress()) {
            autoRender(yyAd)
        } else {
            LogUtils.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }
    //关闭原生广告
    private fun closeNativeAd() {
        adContainer?.removeAllViews()
        // INVISIBLE keeps the container's layout space, so the rest of the dialog doesn't shift.
        adContainerParent?.visibility = View.INVISIBLE
    }
    private fun autoRender(yyAd: YyAd) {
        val nativeAdView = yyAd.getView()
        LogUtils.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + nativeAdView)
        if (nativeAdView != null) {
            val parent = nativeAdView.getParent()
            // A cached ad view may still be attached elsewhere; Android throws if a view that has
            // a parent is added to another group, so it is detached first.
            if (parent is ViewGroup) {
                parent.removeView(nativeAdView)
            }

            adContainerParent?.visibility = View.VISIBLE
            adContainer?.addView(nativeAdView)
            yyAd.exposure(nativeAdView)
            yyAd.onAdClicked(adContainer, adContainer)
            // 延迟展示关闭按钮
            ThreadUtils.runOnUiThreadDelayed(Runnable {
                // If closeNativeAd ran within the 2000 ms, the parent is INVISIBLE and the close
                // button is left as it was.
                if (adContainerParent?.visibility == View.VISIBLE) {
                    ivNativeAdCloseBtn?.visibility = View.VISIBLE
                }
            }, 2000)
        }
    }
}
