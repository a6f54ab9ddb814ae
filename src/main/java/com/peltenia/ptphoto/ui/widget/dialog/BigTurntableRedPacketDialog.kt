/*
 * Shows a full-screen turntable red packet dialog with the amount, two buttons and a native ad
 * area. onCreate sets the layout, then initAttr adjusts the window, initViewAndData fills the
 * text, starts the animations and wires the buttons, and loadNativeAd looks up ad config 133. That
 * config's ad is then shown from cache, or loaded first and then shown. The ad views are fields
 * set in loadNativeAd and read later by autoRender and closeNativeAd. Creation and each button
 * click report a JSONObject event whose content depends on additional.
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
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.o0OOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.hjq.shape.view.ShapeTextView
import com.elvetor.ad.main.YyAd
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import org.json.JSONObject

/**
 * 大转盘红包弹窗
 */
class BigTurntableRedPacketDialog(
    context: Context,
    var amount: String? = null,
    var additional: Boolean = false,
    private val mCallBack: RedPacketCallback
) : BaseDialog(context, R.style.BaseDialog) {

    // 广告相关UI控件
    private var adContainer: ViewGroup? = null
    private var adContainerParent: ViewGroup? = null  // 广告容器最外层父布局
    private var ivNativeAdCloseBtn: ImageView? = null  // 广告关闭按钮

    //====================================================2, 自动渲染广告====================================================//
    /**
     * 自动渲染广告，用于信息流广告
     */
    private fun autoRender(ad: YyAd) {
        // If getView returns null, the whole run block is skipped, so nothing is added or exposed
        // and the ad area keeps its layout visibility.
        val adView = ad.getView()
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adView)
        adView?.run {
            //确保View没有父容器
            if (parent != null) {
                (parent as ViewGroup).removeView(this)
            }

            // The parent is made visible before the view is added, and the close-button check
            // below depends on this VISIBLE state.
            adContainerParent?.visibility = View.VISIBLE
            adContainer?.addView(this)

            ad.exposure(this)
            ad.onAdClicked(adContainer, adContainer)

            // 延迟2秒后显示广告关闭按钮
            ThreadUtils.OO0oO(
                {
                    // 检查UI状态
                    if (adContainerParent?.visibility == View.VISIBLE && ivNativeAdCloseBtn != null) {
                        // The condition is read when the lambda runs, not when it is posted, so if
                        // closeNativeAd hid the area during those 2000 ms the button stays hidden.
                        ivNativeAdCloseBtn?.visibility = View.VISIBLE
                    }
                }, 2000L
            )

        }
    }

    //====================================================3, 关闭广告====================================================//
    /**
     * 关闭广告（清空广告容器并隐藏）
     */
    private fun closeNativeAd() {
        // The fields are kept, and INVISIBLE rather than GONE leaves the area's space in the
        // layout.
        adContainer?.removeAllViews()

        // 使整个广告区域不可见
        adContainerParent?.visibility = View.INVISIBLE
    }

    //====================================================4, 属性====================================================//
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // The local window shadows the Dialog property, and every step is null-safe, so nothing
        // happens if the dialog has no window.
        val window = window
        window?.run {
            // 输入法弹出时平移窗口内容
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            // 全屏显示
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        // 触摸屏幕时不关闭
        setCancelable(false)
        // With both set to false, back presses and outside touches are ignored, so closing is left
        // to explicit dismiss calls such as the two buttons'.
        setCanceledOnTouchOutside(false)

        // Changing the attributes object alone is not enough; writing it back is what makes the
        // window apply MATCH_PARENT on both sides.
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
        // 保存设置
        window?.attributes = layoutParams

        // The check is strict, so API 21 itself skips these flags and only API 22 and above get
        // them.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // 布局延伸到整个屏幕，不受系统栏限制
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    //====================================================5, view初始化====================================================//
    private fun initViewAndData() {
        val btnClose = findViewById<ImageView>(R.id.img_close)
        val tvTips1 = findViewById<TextView>(R.id.tv_tips1)
        val tvButton = findViewById<ShapeTextView>(R.id.shape_button)
        val ivLightEfficiency = findViewById<ImageView>(R.id.iv_light_efficiency)
        ViewAnimations.startRotation(ivLightEfficiency)
        ViewAnimations.startBounce(tvButton)
        // Kotlin string concatenation turns a null amount into the text "null", shown after the
        // decoded prefix.
        tvTips1.text = StringDecoder.decode("", "") + amount
        btnClose.setOnClickListener {
            //上报埋点
            val json = JSONObject()
            // The additional flag picks one of two pairs, then a shared pair is added and the
            // event is sent before the callback runs.
            if (additional) {
                json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else {
                json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)

            // The callback runs before dismiss, so a handler still sees the dialog as showing.
            mCallBack.onConfirm()
            dismiss()
        }

        tvButton.setOnClickListener {
            //上报埋点
            val json = JSONObject()
            if (additional) {
                json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else {
                json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)

            mCallBack.onCancel()
            dismiss()
        }


    }

    //====================================================6, 请求广告====================================================//
    private fun loadNativeAd() {
        adContainerParent = findViewById<ViewGroup>(R.id.ad_container_parent)
        adContainer = findViewById<ViewGroup>(R.id.ad_container)
        ivNativeAdCloseBtn = findViewById<ImageView>(R.id.iv_native_close)
        ivNativeAdCloseBtn?.setOnClickListener {
            closeNativeAd()
        }

        // If config 133 is missing, nothing is loaded and the ad area keeps its layout visibility.
        val adConfig = AdConfigManager.getInstance().findAdConfig(133)
        adConfig?.let {
            if (AdHelper.hasCachedAd(it.adId)) {
                showNativeAd(it.adId)
            } else {
                // 加载新广告
                AdHelper.loadAd(context, it, object : AdHelper.AdLoadCallback {
                    override fun onSuccess() {
                        // The load is asynchronous, so isShowing is checked when it succeeds; if
                        // the dialog was closed meanwhile, the ad is only logged and not shown.
                        if (isShowing) {
                            showNativeAd(it.adId)
                        } else {
                            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        }

                    }

                    // A failure only logs msg; the ad area is left unchanged and no retry is made.
                    override fun onFail(msg: String?) {
                        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), msg)
                    }
                },  u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0( 24f))
            }
        }

    }

    private fun showNativeAd(adId: Int) {
        val ad = AdHelper.getYyAd(adId)
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ad)
        // Only native express ads are rendered; any other type is logged and the container stays
        // empty.
        if (ad.isNativeExpress()) {
            autoRender(ad)
        } else {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    //====================================================8, 关闭弹窗====================================================//
    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Order matters here: requestWindowFeature must come before setContentView, and
     * initViewAndData and loadNativeAd call findViewById, which needs the content view set first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 设置内容视图
        setContentView(R.layout.dialog_big_turntable_red_packet)
        // 设置Dialog属性
        initAttr()
        //视图初始化
        initViewAndData()
        // 广告相关初始化
        loadNativeAd()
        //上报埋点
        val json = JSONObject()
        // Unlike the click events, the creation event carries only the pair chosen by additional,
        // with no shared pair.
        if (additional) {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)

    }

    interface RedPacketCallback {
        fun onConfirm()
        fun onCancel()
    }


}
