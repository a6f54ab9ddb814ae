/*
 * Shows a full-screen dialog that cannot be cancelled by back press or outside touch. It displays
 * a withdrawal's time, amount and a type-specific icon and button color, then fills an ad slot
 * below. onCreate must set the layout before initView and loadNativeAd look up their views.
 * loadNativeAd either shows a cached ad or loads one, and showNativeAd hands native-express ads to
 * autoRender. autoRender moves the ad view into adContainer, and closeNativeAd clears it. The
 * three nullable view fields are filled by loadNativeAd and shared by those methods.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.hjq.shape.view.ShapeTextView
import com.elvetor.ad.main.YyAd
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.DateFormatter
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * When mType is 1, initView uses the alipay wait icon and its button color; any other value falls
 * to the wechat branch. Both buttons call mCallBack before dismissing.
 */
@SuppressLint("ResourceAsColor")
class WithdrawWaitDialog(
    context: Context,
    private val mTime: Long,
    private val mAmount: String,
    private val mType: Int,
    private val mCallBack: WithdrawCallback
) : BaseDialog(context, R.style.BaseDialog) {

    /**
     * These stay null until loadNativeAd runs, and findViewById can return null when the layout
     * lacks an id, so every reader null-checks them.
     */
    private var adContainer: ViewGroup? = null
    private var adContainerParent: ViewGroup? = null
    private var ivNativeAdCloseBtn: ImageView? = null

    /**
     * The order matters: the content view must exist before initAttr, initView, smoothScreen and
     * loadNativeAd, because each of them reads views or the window.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_withdraw_wait)
        SoundManager.play(21)
        initAttr()
        initView()
        smoothScreen()
        loadNativeAd()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * confirm runs from the confirm button and close from the iv_close button, each just before
     * the dialog dismisses itself.
     */
    interface WithdrawCallback {
        fun confirm()
        fun close()
    }

    /**
     * 渲染广告
     */
    private fun autoRender(ad: YyAd) {
        // When the ad has no view, nothing is added and the ad area keeps whatever visibility the
        // layout gives it.
        val yyNativeExpressAd = ad.view
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + yyNativeExpressAd)
        if (yyNativeExpressAd != null) {
            // A view can have only one parent, and addView throws IllegalStateException otherwise,
            // so a reused ad view is detached first.
            if (yyNativeExpressAd.parent != null) {
                (yyNativeExpressAd.parent as ViewGroup).removeView(yyNativeExpressAd)
            }

            if (adContainerParent != null) {
                adContainerParent!!.visibility = View.VISIBLE
            }
            adContainer?.addView(yyNativeExpressAd)
            //曝光回传
            ad.exposure(yyNativeExpressAd)
            //点击回传
            //广告点击事件
            ad.onAdClicked(adContainer, adContainer)

            // 延迟2秒显示关闭按钮
            ThreadUtils.runOnUiThreadDelayed({
                // If closeNativeAd ran during the 2-second wait, the parent is INVISIBLE and the
                // close button stays hidden.
                if (adContainerParent != null && adContainerParent!!.visibility == View.VISIBLE) {
                    if (ivNativeAdCloseBtn != null) {
                        ivNativeAdCloseBtn!!.visibility = View.VISIBLE
                    }
                }
            }, 2000)
        }
    }

    /**
     * 关闭原生广告
     */
    private fun closeNativeAd() {
        // The parent is hidden with INVISIBLE rather than GONE, so it keeps its space in the
        // layout and the dialog does not reflow.
        if (adContainer != null) {
            adContainer!!.removeAllViews()
        }
        if (adContainerParent != null) {
            adContainerParent!!.visibility = View.INVISIBLE
        }
    }

    /***
     * 初始化窗口属性
     */
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // The window is created with the dialog, so it can be read here. The changed attributes
        // are written back at the end so they take effect.
        val dialogWindow: Window = window!!
        //防键盘遮挡
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        dialogWindow.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Together these leave the close and confirm handlers as this class's only paths to
        // dismiss().
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val attributes = dialogWindow.attributes
        // Full width and height, combined with FLAG_FULLSCREEN, make the dialog cover the whole
        // screen.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = attributes
    }

    private fun initView() {
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val tvTime = findViewById<TextView>(R.id.tv_time)
        val tvType = findViewById<TextView>(R.id.tv_type)
        val tvAmount = findViewById<TextView>(R.id.tv_amount)
        val ivError = findViewById<ImageView>(R.id.iv_error)
        val tvConfirm = findViewById<ShapeTextView>(R.id.tv_confirm)

        // Type 1 and every other value differ only in label, icon and the confirm button's fill
        // color.
        if (mType == 1) {
            // 支付宝体现
            tvType.text = StringDecoder.decode("", "")
            ivError.setImageResource(R.drawable.icon_wait_alipay)
            //设置按钮颜色
            val drawableBuilder = tvConfirm.shapeDrawableBuilder
            drawableBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
            drawableBuilder.O0Oοο()
        } else {
            //微信提现
            tvType.text = StringDecoder.decode("", "")
            ivError.setImageResource(R.drawable.icon_wait_wechat)
            //设置按钮颜色
            val drawableBuilder = tvConfirm.shapeDrawableBuilder
            drawableBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
            drawableBuilder.O0Oοο()
        }
        // mTime is formatted through DateFormatter with a pattern string, and mAmount is shown as
        // given.
        tvTime.text = DateFormatter.formatTime(mTime,StringDecoder.decode("", ""))
        tvAmount.text = mAmount
        // The order is callback, then sound 4, then dismiss, so the caller reacts while the dialog
        // is still showing.
        ivClose.setOnClickListener {
            mCallBack?.close()
            SoundManager.play(4)
            dismiss()
        }
        // Unlike the close icon, confirm goes through setOnclickNoRepeat, which guards against
        // repeated taps calling confirm twice.
        setOnclickNoRepeat(tvConfirm) {
            mCallBack?.confirm()
            SoundManager.play(4)
            dismiss()
        }
    }
    /**
     * 加载原生广告
     */
    private fun loadNativeAd() {
        // These lookups fill the shared fields that autoRender and closeNativeAd read later.
        adContainerParent = findViewById<ViewGroup>(R.id.ad_container_parent)
        adContainer = findViewById<ViewGroup>(R.id.ad_container)
        val ivNativeClose = findViewById<ImageView>(R.id.iv_native_close)
        ivNativeAdCloseBtn = ivNativeClose

        // 设置关闭按钮点击事件
        if (ivNativeAdCloseBtn != null) {
            ivNativeAdCloseBtn!!.setOnClickListener {
                closeNativeAd()
            }
        }

        // 获取原生广告配置
        val bean = AdConfigManager.getInstance().findAdConfig(26)
        if (bean != null) {
            // 检查是否有缓存的广告
            if (AdHelper.hasCachedAd(bean.adId)) {
                showNativeAd(bean.adId)
            } else {
                // 加载广告
                AdHelper.loadAd(context, bean, object : AdHelper.AdLoadCallback{
                    override fun onSuccess() {
                        // The load can finish after the dialog is dismissed, so the ad is shown
                        // only while the dialog is still on screen.
                        if (isShowing) {
                            showNativeAd(bean.adId)
                        } else {
                            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        }

                    }

                    // A failed load is ignored, and the ad area stays as the layout left it.
                    override fun onFail(s: String) {

                    }

                }, u3bfo0u39f0.O0Oοο() - com.blankj.utilcode.util.o0OOu39f.ΟΟoΟ0(24f))
            }
        }
    }

    /**
     * Only native-express ads are rendered; any other kind is logged and not shown.
     */
    private fun showNativeAd(adId: Int) {
        val yyAd = AdHelper.getYyAd(adId)
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + yyAd)
        if (yyAd.isNativeExpress()) {
            autoRender(yyAd)
        } else {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    /***
     * 设置内容区域顶部内边距并扩展窗口布局范围
     */
    private fun smoothScreen() {
        // Pads the content view at the top by a dimension looked up at runtime. The window may
        // then lay out under system bars, and the padding keeps the content below that top band. A
        // missing content view throws NullPointerException.
        if (Build.VERSION.SDK_INT > 21) {
            findViewById<View>(android.R.id.content)?.apply {
                val parent = this as ViewGroup
                val id =
                    this@WithdrawWaitDialog.context.resources.getIdentifier(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                val statusBarHeight = this@WithdrawWaitDialog.context.resources.getDimensionPixelSize(id)
                //设置padding值
                parent.setPadding(0, statusBarHeight, 0, 0)
            } ?: run {
                throw NullPointerException(StringDecoder.decode("", ""))
            }
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }
    override fun dismiss() {
        super.dismiss()
    }
}
