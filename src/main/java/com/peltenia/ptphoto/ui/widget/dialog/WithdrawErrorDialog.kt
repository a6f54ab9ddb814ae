/*
 * Shows a full-screen, non-cancelable dialog with a styled message and, when ad config 26 exists,
 * a native ad in a container below it. onCreate sets the layout, plays sound 20, applies window
 * attributes, binds the views and then pads the content area. initView must run before any ad code
 * because it fills the three ad view fields. The ad path runs from loadNativeAd to showNativeAd,
 * once an ad is cached or loaded, and then to autoRender, which inserts the ad view. Both buttons
 * notify Callback2, play sound 4, dismiss the dialog, and may then set two app-level LiveData
 * flags from cached values.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.o0OOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.hjq.shape.view.ShapeTextView
import com.elvetor.ad.main.YyAd
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.yooYoApp
import com.peltenia.ptphoto.commonfunction.desktopWidget.DeskWidgetConfigManager
import com.peltenia.ptphoto.commonfunction.notification.NotificationNewUtils
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * @des 提现失败弹窗
 */
@SuppressLint("ResourceAsColor")
class WithdrawErrorDialog(
    context: Context,
    private val mContent: SpannableString,
    private val mType: Int,
    private val mCallBack: Callback2,
) : BaseDialog(context, R.style.BaseDialog) {

    /**
     * These fields are filled by initView, and every later use goes through a safe call, so a view
     * missing from the layout is skipped instead of crashing.
     */
    private var adContainerParent: ViewGroup? = null
    private var adContainer: ViewGroup? = null
    private var ivNativeAdCloseBtn: ImageView? = null
    /**
     * 确定、关闭按钮回调
     */
    interface Callback2 {
        /**
         * confirm is called from the confirm button and close from the close icon, each before the
         * dialog is dismissed.
         */
        fun confirm()
        fun close()
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_withdraw_error)
        // initAttr runs before initView, so the window is already full-size and non-cancelable
        // when the views and the ad are bound.
        SoundManager.playSound(20)
        initAttr()
        initView()
        smoothScreen()
    }

    /**
     * 关闭原生广告
     */
    private fun closeNativeAd() {
        // INVISIBLE hides the ad area but keeps its space in the layout. autoRender's delayed
        // check then finds it not VISIBLE and leaves the close icon hidden.
        adContainer?.removeAllViews()
        adContainerParent?.visibility = View.INVISIBLE
    }

    /**
     * 原生广告加载
     */
    private fun loadNativeAd() {
        // The close icon is wired before any ad loads, but autoRender makes it visible only two
        // seconds after an ad is shown.
        ivNativeAdCloseBtn?.setOnClickListener {
            closeNativeAd()
        }
        // A cached ad for this config is shown at once. Otherwise one is requested, and
        // showNativeAd runs from the success callback.
        AdConfigManager.getInstance().findAdConfig(26)?.let { adConfigBean ->
            if (AdHelper.hasCachedAd(adConfigBean.adId)) {
                showNativeAd(adConfigBean.adId)
            } else {
                AdHelper.loadAd(context,
                    adConfigBean,
                    object : AdHelper.AdLoadCallback {
                        override fun onSuccess() {
                            // The load finishes later, so the ad is added only if the dialog is
                            // still on screen at that point.
                            if (isShowing) {
                                showNativeAd(adConfigBean.adId)
                            } else {
                                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            }
                        }

                        override fun onFail(msg: String) {
                        }
                    },
                    u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(24f)
                )
            }
        }
    }

    private fun showNativeAd(adId: Int) {
        var yyAd = AdHelper.getYyAd(adId)
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + yyAd)
        // Only native-express ads go to autoRender; any other kind is never added to the
        // container.
        if (yyAd.isNativeExpress) {
            autoRender(yyAd)
        } else {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    /**
     * 自动渲染
     */
    private fun autoRender(yyAd: YyAd) {
        var adView = yyAd.view
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adView)
        adView?.let {
            // A view can have only one parent, so it is detached from any earlier parent first.
            // Without this, addView would throw.
            if (it.parent != null) {
                (it.parent as? ViewGroup)?.removeView(it)
            }
            // The parent is made visible before the ad view is added, and exposure is reported
            // with that same view.
            adContainerParent?.visibility = View.VISIBLE
            adContainer?.addView(it)
            yyAd.exposure(it)
            // 设置广告点击事件
            yyAd.onAdClicked(adContainer, adContainer)
            // 超过2秒则显示广告关闭按钮
            ThreadUtils.OO0oO({
                // After 2000 ms the close icon appears only if the ad area is still VISIBLE, so an
                // ad already closed keeps the icon hidden.
                if (adContainerParent?.visibility == View.VISIBLE) {
                    ivNativeAdCloseBtn?.visibility = View.VISIBLE
                }
            }, 2000)

        }
    }

    /**
     * 沉浸式状态栏
     */
    private fun smoothScreen() {
        // Above API 21, the content view gets top padding from a dimension resource found by
        // getIdentifier, and the window is allowed to lay out past its usual bounds.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            var content = findViewById<View>(android.R.id.content)

            (content as ViewGroup).setPadding(
                0,
                context.resources.getDimensionPixelSize(
                    context.resources.getIdentifier(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                ),
                0,
                0
            )
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }


    /**
     * 窗口属性
     */
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window
        // The full-screen flag plus MATCH_PARENT width and height make the dialog cover the
        // screen. With cancelling disabled, back presses and outside taps do nothing, so the user
        // leaves through the two buttons.
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
    }

    /**
     * 页面初始化
     */
    private fun initView() {
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val tvConfirm = findViewById<ShapeTextView>(R.id.tv_confirm)
        adContainerParent = findViewById<ViewGroup>(R.id.ad_container_parent)
        adContainer = findViewById<ViewGroup>(R.id.ad_container)
        ivNativeAdCloseBtn = findViewById<ImageView>(R.id.iv_native_close)

        // An mType of 1 takes the first branch and any other value the second. Each sets the
        // confirm button's color from a decoded string and then calls O0Oοο on the builder.
        if (mType == 1) {
            val shapeDrawableBuilder = tvConfirm.shapeDrawableBuilder
            shapeDrawableBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
            shapeDrawableBuilder.O0Oοο()
        } else {
            val shapeDrawableBuilder = tvConfirm.shapeDrawableBuilder
            shapeDrawableBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
            shapeDrawableBuilder.O0Oοο()
        }

        tvContent.text = mContent

        // Both handlers follow the same order: callback, sound, dismiss, then a cached flag check.
        // A key that is absent reads as 0 and posts nothing. For example, a notice value of 1 with
        // a failure value of 0 sets only noticeLiveData to true.
        ivClose.setOnClickListener {
            mCallBack?.close()
            SoundManager.playSound(4)
            dismiss()
            val key = NotificationNewUtils.noticeKey
            val value = KvCache.getIntWithDefault(key, 0)
            if (value == 1) {
                yooYoApp().noticeLiveData.value = true
            }
            val extractFailurePopCloseKey = DeskWidgetConfigManager.extractFailurePopCloseKey
            val valueFailure =
                KvCache.getIntWithDefault(extractFailurePopCloseKey, 0)
            if (valueFailure == 1) {
                yooYoApp().extractFailureLiveData.value = true
            }
        }

        // setOnclickNoRepeat guards the confirm button against rapid repeat taps, unlike the plain
        // listener on the close icon.
        setOnclickNoRepeat(tvConfirm) {
            mCallBack?.confirm()
            SoundManager.playSound(4)
            dismiss()

            val key = NotificationNewUtils.noticeKey
            val value = KvCache.getIntWithDefault(key, 0)
            if (value == 1) {
                yooYoApp().noticeLiveData.value = true
            }
            val extractFailurePopCloseKey = DeskWidgetConfigManager.extractFailurePopCloseKey
            val valueFailure =
                KvCache.getIntWithDefault(extractFailurePopCloseKey, 0)
            if (valueFailure == 1) {
                yooYoApp().extractFailureLiveData.value = true
            }
        }

        val tvBg1 = findViewById<TextView>(R.id.tv_bg_1)
        // Without config 26, the background is anchored to the parent bottom with no top margin,
        // and the ad area is GONE, so it takes no space. Otherwise the ad load starts.
        AdConfigManager.getInstance().findAdConfig(26).let {
            if (it == null) {
                // 无广告时，背景修改
                (tvBg1.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    topMargin = 0
                }
                // Assigning the same params object back makes the view apply the edited
                // constraints.
                tvBg1.layoutParams = tvBg1.layoutParams
                adContainerParent?.visibility = View.GONE
            } else {
                loadNativeAd()
            }
        }
    }

}
