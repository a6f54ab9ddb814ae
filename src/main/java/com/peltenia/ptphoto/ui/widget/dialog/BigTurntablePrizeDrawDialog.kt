/*
 * Shows a full-screen prize-draw dialog that cannot be cancelled and has a native ad slot.
 * onCreate sets the layout, then sets up the window, then binds the two claim buttons, then starts
 * the ad. The ad path runs from loadNativeAd through showNativeAd into autoRender, using a cached
 * ad or one loaded on demand. The three view fields are filled in loadNativeAd and shared with
 * autoRender and closeNativeAd. Both buttons send a JSON payload to the analytics call, call
 * onClaimed and then dismiss the dialog.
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
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import org.json.JSONObject

/**
 * 大转盘抽奖弹框
 * @param context 上下文
 * @param mCallBack 回调接口, 点击关闭按钮或 shape_button 时触发
  */
class BigTurntablePrizeDrawDialog(
    context: Context,
    private var mCallBack: PrizeDrawCallback,
) :
    BaseDialog(context, R.style.BaseDialog) {

    /**
     * These stay null until loadNativeAd runs, so the safe calls in autoRender and closeNativeAd
     * do nothing before that point.
     */
    private var adContainer: ViewGroup? = null
    private var adContainerParent: ViewGroup? = null

    private var ivNativeAdCloseBtn: ImageView? = null
    // 动态渲染
    private fun autoRender(ad: YyAd) {
        // A null view ends rendering early and leaves the container in whatever visibility the
        // layout gives it.
        val view = ad.view
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + view)

        if (view == null) {

            return
        }
        // addView throws IllegalStateException for a child that already has a parent, so a reused
        // ad view must be detached first.
        if (view.parent != null) {
            // 先从原父布局中移除广告视图
            (view.parent as? ViewGroup)?.removeView(view)
        }
        // 显示广告容器并添加广告视图
        adContainerParent?.visibility = View.VISIBLE
        // The container is not cleared first, so a second render would add a second child beside
        // the first.
        adContainer?.addView(view)
        // 自动渲染广告后调用曝光接口
        ad.exposure(view)
        // 注册广告点击事件
        ad.onAdClicked(adContainer, adContainer)
        // 延迟2秒显示关闭按钮
        ThreadUtils.OO0oO({
            // The delayed task runs whenever ThreadUtils.OO0oO runs it. If closeNativeAd has
            // already made the parent INVISIBLE, this check keeps the close button hidden.
            if (adContainerParent?.visibility == View.VISIBLE) {
                ivNativeAdCloseBtn?.visibility = View.VISIBLE
            }
        }, 2000)
    }

    /**
     * INVISIBLE, not GONE, keeps the ad area's space in the layout after the ad is removed.
     */
    private fun closeNativeAd() {
        // 清除广告视图
        adContainer?.removeAllViews()
        // 隐藏原生广告容器
        adContainerParent?.visibility = View.INVISIBLE
    }


    @SuppressLint("ResourceAsColor")
    private fun initAttr() {

        val window = window
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        //不可取消
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Changes to the copied attributes only take effect after they are assigned back to the
        // window, so the dialog fills the screen.
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp

        // The check is strictly greater, so API 21 skips these flags and API 22 and later get
        // them.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {

        val imgClose = findViewById<ImageView>(R.id.img_close)
        val tvTips1 = findViewById<TextView>(R.id.tv_tips1)
        val tvTips3 = findViewById<TextView>(R.id.tv_tips3)
        val shapeButton = findViewById<ShapeTextView>(R.id.shape_button)

        // The close icon and shape_button run the same sequence: build two key/value pairs, send
        // them to the analytics call, notify the callback, then dismiss.
        imgClose.setOnClickListener {

            val jsonObject = JSONObject().apply {
                put(
                    StringDecoder.decode(
                        "",
                        ""
                    ), StringDecoder.decode(
                        "",
                        ""
                    )
                )
                put(
                    StringDecoder.decode(
                        "",
                        ""
                    ), StringDecoder.decode(
                        "",
                        ""
                    )
                )
            }
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decode(
                    "",
                    ""
                ), jsonObject
            )

            // onClaimed runs before dismiss, so the callback sees the dialog still showing.
            mCallBack.onClaimed()
            dismiss()
        }


        shapeButton.setOnClickListener {
            val jsonObject = JSONObject().apply {
                put(
                    StringDecoder.decode(
                        "",
                        ""
                    ), StringDecoder.decode(
                        "",
                        ""
                    )
                )
                put(
                    StringDecoder.decode(
                        "",
                        ""
                    ), StringDecoder.decode(
                        "",
                        ""
                    )
                )
            }
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decode(
                    "",
                    ""
                ), jsonObject
            )
            mCallBack.onClaimed()
            dismiss()
        }

    }

    private fun loadNativeAd() {
        // These lookups depend on setContentView having run in onCreate, or findViewById returns
        // null.
        adContainerParent = findViewById<ViewGroup>(R.id.ad_container_parent)
        adContainer = findViewById<ViewGroup>(R.id.ad_container)
        ivNativeAdCloseBtn = findViewById<ImageView>(R.id.iv_native_close)
        ivNativeAdCloseBtn?.setOnClickListener {
            // 点击关闭按钮，隐藏广告视图
            closeNativeAd()
        }

        // A null config skips the whole ad path, and the ad container keeps its layout-defined
        // state.
        val adConfig = AdConfigManager.getInstance().findAdConfig(133)

        adConfig?.let {
            // A cached ad is shown right away. Otherwise loading is asynchronous, and the result
            // arrives through the callback.
            if (AdHelper.hasCachedAd(adConfig.adId)) {
                showNativeAd(adConfig.adId)
            } else {
                AdHelper.loadAd(
                    context,
                    adConfig, object : AdHelper.AdLoadCallback {
                        override fun onFail(s: String?) {
                            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), s)
                        }

                        // Loading can finish after the user has dismissed the dialog, so isShowing
                        // is checked before any view is touched.
                        override fun onSuccess() {
                            // 检查dialog是否还在显示
                            if (this@BigTurntablePrizeDrawDialog.isShowing) {
                                showNativeAd(adConfig.adId)
                            } else {
                                // Dialog已关闭，跳过广告展示
                                u3bfOu3bfu39f0.ΟoΟΟo(
                                    StringDecoder.decode(
                                        "",
                                        ""
                                    ), StringDecoder.decode("", "")
                                )
                            }
                        }

                    }, u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(24f)
                )
            }
        }

    }

    private fun showNativeAd(adId: Int) {

        val ad: YyAd = AdHelper.getYyAd(adId)

        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ad)
        // Only native-express ads are rendered. Other ad types are only logged, and the container
        // stays empty.
        if (ad.isNativeExpress) {
            // 动态渲染
            autoRender(ad)
        } else {
            // 自渲染样式
            u3bfOu3bfu39f0.ΟoΟΟo(
                StringDecoder.decode(
                    "",
                    ""
                ), StringDecoder.decode("", "")
            )
        }
    }


    override fun dismiss() {
        super.dismiss()
    }

    interface PrizeDrawCallback {
        fun onClaimed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires requestWindowFeature to come before setContentView, and each later init
        // step needs the inflated layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_big_turntable_prize_draw)
        initAttr()
        initViewAndData()
        // loadNativeAd comes last so that the ad fields are set only after the dialog's own views
        // and listeners are ready.
        loadNativeAd()

        val jsonObject = JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode(
                "",
                ""
            ), jsonObject
        )
    }


}
