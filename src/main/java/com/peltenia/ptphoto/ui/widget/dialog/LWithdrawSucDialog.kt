/*
 * Shows a full-screen, non-cancelable dialog that reports a finished withdrawal and may also show
 * a native ad below it. onCreate sets up the window first, then initViewAndData fills the amount,
 * method, expected date, nickname and avatar, and wires the two buttons to the callback. If ad
 * config 26 exists, loadNativeAd either shows a cached ad or loads one asynchronously. The ad view
 * goes into adContainer through autoRender, and its close button appears two seconds later.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.o0OOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hjq.shape.view.ShapeTextView
import com.elvetor.ad.main.YyAd
import com.elvetor.ad.utils.TimeUtils
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * mNumber is the amount shown, mIsAlipay picks which of the two colour and label sets is used, and
 * mCallBack gets a single result from whichever button dismisses the dialog.
 */
class LWithdrawSucDialog(
    context: Context,
    private val mNumber: Double,
    private val mIsAlipay: Boolean,
    private val mCallBack: Callback2
) : BaseDialog(context, R.style.BaseDialog) {

    /**
     * isFinishActivity is true when the close icon is tapped and false when the confirm button is
     * tapped.
     */
    interface Callback2 {
        fun onResult(isFinishActivity: Boolean)
    }

    /**
     * These three views are only looked up in loadNativeAd, so they stay null when there is no ad
     * config, and the ?. calls in closeNativeAd and autoRender then do nothing.
     */
    private var adContainerParent: ViewGroup? = null
    private var adContainer: ViewGroup? = null
    private var ivNativeAdCloseBtn: ImageView? = null

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window!!
        // 把软键盘弹起时默认挤压布局的效果去掉
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // 绘制全屏，屏蔽状态栏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // The dialog cannot be closed by tapping outside or by cancel, so the only ways out are
        // the two buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Width and height are set to MATCH_PARENT after setContentView so the window fills the
        // screen instead of wrapping the layout.
        var params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
    }

    private fun initViewAndData() {
        val contentView = findViewById<RelativeLayout>(R.id.rl_content)
        val ivHead = findViewById<ImageView>(R.id.iv_head)
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val tvAmount = findViewById<TextView>(R.id.tv_amount)
        val tvWithdrawWay = findViewById<TextView>(R.id.tv_withdraw_type_value)
        val tvTime = findViewById<TextView>(R.id.tv_withdraw_time_value)
        val stvConfirm = findViewById<ShapeTextView>(R.id.stv_confirm)
        val stvTopBg = findViewById<ShapeTextView>(R.id.stv_top_bg)
        val stvName = findViewById<ShapeTextView>(R.id.stv_name)

        if (mIsAlipay) {
            stvTopBg.shapeDrawableBuilder.apply {
                setSolidColor(Color.parseColor(
                    StringDecoder.decode("", "")
                ))
            }.intoBackground()

            stvConfirm.shapeDrawableBuilder.apply {
                setSolidColor(Color.parseColor(
                    StringDecoder.decode("", "")
                ))
            }.intoBackground()

            tvWithdrawWay.text = StringDecoder.decode("", "")
        } else {
            stvTopBg.shapeDrawableBuilder.apply {
                setSolidColor(Color.parseColor(
                    StringDecoder.decode("", "")
                ))
            }.intoBackground()

            stvConfirm.shapeDrawableBuilder.apply {
                setSolidColor(Color.parseColor(
                    StringDecoder.decode("", "")
                ))
            }.intoBackground()

            tvWithdrawWay.text = StringDecoder.decode("", "")
        }

        // The expected date is three days ahead: 3 * 86400 * 1000 = 259,200,000 ms added to the
        // current time. The L suffix makes the product a Long.
        tvTime.text = TimeUtils.getDate(
            System.currentTimeMillis() + 3 * 86400 * 1000L,
            StringDecoder.decode("", "")
        )

        tvAmount.text = TextFormatter.formatSignificant(mNumber.toString())

        // If no user object is stored, wxUserInfoVo is null. The nickname is then cleared, and
        // Glide gets a null model, so the error drawable, the default head, is shown.
        val wxUserInfoVo = KvCache.getObject(
            StringDecoder.decode("", ""),
            UserInfoVo22::class.java
        )
        stvName.text = wxUserInfoVo?.nickName

        Glide.with(context)
            .load(wxUserInfoVo?.headImageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(65, 65)
            .placeholder(R.drawable.wx_default_head_view)
            .error(R.drawable.wx_default_head_view)
            .transform(CircleCropTransform())
            .into(ivHead)

        // setOnclickNoRepeat guards against repeated taps, so the callback runs once per
        // dismissal.
        setOnclickNoRepeat(stvConfirm) {
            mCallBack?.onResult(false)
            AppStatsUtil.trackEvent(EventKeys.WITHDRAW_SUC_CONFIRM)
            dismiss()
        }

        setOnclickNoRepeat(ivClose) {
            mCallBack?.onResult(true)
            SoundManager.playSound(4)
            dismiss()
        }

        // Both branches use ad config 26. Without it, the content is centered vertically and the
        // ad area is removed from layout (GONE), not just hidden.
        val parent = findViewById<FrameLayout>(R.id.ad_container_parent)
        val bean = AdConfigManager.getInstance().findAdConfig(26)
        if (bean != null) {
            loadNativeAd()
        } else {
            val params = contentView.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.CENTER_VERTICAL)
            contentView.layoutParams = params
            parent.visibility = View.GONE
        }
    }

    private fun loadNativeAd() {
        adContainerParent = findViewById(R.id.ad_container_parent)
        adContainer = findViewById(R.id.ad_container)
        ivNativeAdCloseBtn = findViewById(R.id.iv_native_close)
        ivNativeAdCloseBtn?.setOnClickListener { closeNativeAd() }
        // The config is looked up again here, so a null result at this point skips the ad
        // silently.
        AdConfigManager.getInstance().findAdConfig(26)?.let { bean: AdConfigBean ->
            if (AdHelper.hasCachedAd(bean.adId)) {
                showNativeAd(bean.adId)
            } else {
                AdHelper.loadAd(
                    context,
                    bean,
                    object : AdHelper.AdLoadCallback {
                        // Loading is asynchronous, so the dialog may already be dismissed when
                        // this runs. The ad is only attached while isShowing is true.
                        override fun onSuccess() {
                            if (isShowing) {
                                showNativeAd(bean.adId)
                            } else {
                                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            }
                        }

                        // A failed load leaves the ad area as the layout defines it, with nothing
                        // added.
                        override fun onFail(errorMessage: String?) {}
                    },
                    u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(24F),
                )
            }
        }
    }

    private fun showNativeAd(adId: Int) {
        val yyAd: YyAd = AdHelper.getYyAd(adId)

        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + yyAd)
        // Only native-express ads are rendered. Any other kind is not added to the container.
        if (yyAd.isNativeExpress) {
            autoRender(yyAd)
        } else {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    private fun closeNativeAd() {
        adContainer?.removeAllViews()
        // INVISIBLE keeps the ad area's space, so the dialog content does not shift. It also makes
        // the delayed check in autoRender skip showing the close button.
        adContainerParent?.visibility = View.INVISIBLE
    }

    private fun autoRender(ad: YyAd) {
        val expressView: View? = ad.view
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + expressView)
        // A View can have only one parent, and addView throws IllegalStateException otherwise,
        // which is why the ad view is detached from any previous parent first.
        if (expressView != null) {
            // 广告view已经add到别的地方，先移除
            if (expressView.parent != null) {
                (expressView.parent as ViewGroup).removeView(expressView)
            }
            adContainerParent?.visibility = View.VISIBLE
            adContainer?.addView(expressView)
            // 上传曝光
            ad.exposure(expressView)
            // 注册点击事件
            ad.onAdClicked(adContainer, adContainer)
            // 2秒后显示关闭按钮
            ThreadUtils.OO0oO({
                // This check runs after the delay, so if the ad was closed within two seconds the
                // close button stays hidden.
                if (adContainerParent?.visibility == View.VISIBLE) {
                    ivNativeAdCloseBtn?.visibility = View.VISIBLE
                }
            }, 2000)
        }
    }

    /**
     * 刷图沾满屏幕
     */
    private fun smoothScreen() {
        // This applies only on API levels above LOLLIPOP (22 and up). The two flags let the window
        // draw past the screen insets.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_l_withdrawa_suc)

        // initAttr and initViewAndData need the content view already set; findViewById returns
        // null before that, and the view code would then fail.
        initAttr()
        initViewAndData()
        smoothScreen()

        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first back key-down is consumed, after tracking an event, so back does not
        // close the dialog. Repeated events go to the default Dialog handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

}
