/*
 * Shows a full-screen, non-cancelable dialog that reports a completed payout of mNumber, styled by
 * mIsAlipay and mPageType, and closes only through the confirm or close controls, both of which
 * call mCallBack.onConfirm() before dismissing. onCreate sets the layout and window, then
 * initViewAndData fills texts, avatar and click handlers, schedules a slide-in and slide-out
 * banner and, when ad config 26 exists, calls loadNativeAd. loadNativeAd stores the ad views in
 * fields shared with autoRender and closeNativeAd, then either shows a cached ad at once or loads
 * one and shows it only if the dialog is still showing.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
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
import android.view.animation.AccelerateInterpolator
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
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeTextView
import com.elvetor.ad.main.YyAd
import com.elvetor.ad.utils.DensityUtil
import com.elvetor.yyplat.util.DimensionUtil
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.Tab

import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * mPageType defaults to Tab.HOME, and only Tab.VIDEO changes anything: the confirm button text.
 */
class WithdrawSucDialog(
    context: Context,
    private val mNumber: Double,
    private val mIsAlipay: Boolean,
    private val mPageType: Tab = Tab.HOME,
    private val mCallBack: Callback2
) : BaseDialog(context, R.style.BaseDialog) {

    /**
     * A single hook, invoked from both the confirm button and the close icon, each time before
     * dismiss().
     */
    interface Callback2 {
        fun onConfirm()
    }

    /**
     * For callers without a payment channel, mIsAlipay is false, so the non-mIsAlipay icons,
     * colours and texts apply, and the page type is Tab.HOME.
     */
    constructor(context: Context, money: Double, mCallBack: Callback2) : this(
        context,
        money,
        false,
        Tab.HOME,
        mCallBack
    )

    /**
     * adContainer, adContainerParent and ivNativeAdCloseBtn stay null until loadNativeAd assigns
     * them, so every use goes through ?. and does nothing when there is no ad config.
     */
    private var adContainer: ViewGroup? = null
    private var adContainerParent: ViewGroup? = null
    private var ivNativeAdCloseBtn: ImageView? = null
    /**
     * Assigned in initViewAndData; its top margin is enlarged only when there is no ad config.
     */
    private var rlContent: RelativeLayout? = null

    /**
     * 自动渲染
     */
    private fun autoRender(yyAd: YyAd) {
        var view = yyAd.view

        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + view
        )

        // yyAd.view may be null, in which case nothing is shown and the ad area keeps its earlier
        // state.
        if (null == view) {
            return
        }

        // A view can have only one parent, and addView throws for a view that already has one, so
        // it is detached from any previous parent first.
        if (null != view.parent) {
            (view.parent as ViewGroup).removeView(view)
        }
        this.adContainerParent?.visibility = View.VISIBLE
        this.adContainer?.addView(view)
        // Exposure is reported only after the view is attached to the container.
        yyAd.exposure(view);
        yyAd.onAdClicked(adContainer, adContainer)

        // The close icon appears 2000 ms later, and only if the ad area is still visible then; if
        // closeNativeAd ran in between, the parent is INVISIBLE and the icon stays hidden.
        ThreadUtils.runOnUiThreadDelayed({
            if (adContainerParent?.visibility == View.VISIBLE) {
                ivNativeAdCloseBtn?.visibility = View.VISIBLE
            }
        }, 2000)
    }

    /**
     * Uses INVISIBLE rather than GONE, so the layout keeps the ad area's space; the close icon
     * itself is not hidden here.
     */
    private fun closeNativeAd() {
        this.adContainer?.removeAllViews()
        this.adContainerParent?.visibility = View.INVISIBLE
    }


    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // Makes the window full-screen and MATCH_PARENT in both dimensions so the layout covers
        // the whole screen; called from onCreate after setContentView.
        val window = window
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Neither back nor outside touches cancel the dialog, so it ends only through dismiss() in
        // the click handlers.
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = attributes
    }

    private fun initViewAndData() {
        val srlNotification = findViewById<ShapeRelativeLayout>(R.id.srl_notification)
        val tvSubtitle = findViewById<TextView>(R.id.tv_subtitle)
        // The subtitle and tvAmount both show the same formatSignificant result of
        // mNumber.toString().
        tvSubtitle.text =
            StringDecoder.decode("", "") + TextFormatter.formatSignificant(
                mNumber.toString()
            ) + ""

        rlContent = findViewById<RelativeLayout>(R.id.rl_content)

        val ivHead = findViewById<ImageView>(R.id.iv_head)
        val ivWechat = findViewById<ImageView>(R.id.iv_wechat)
        val ivWechatBig = findViewById<ImageView>(R.id.iv_wechat_big)
        val ivClose = findViewById<ImageView>(R.id.iv_close)

        val tvAmount = findViewById<TextView>(R.id.tv_amount)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvWithdrawTypeValue = findViewById<TextView>(R.id.tv_withdraw_type_value)
        val tvWithdrawBusinessValue = findViewById<TextView>(R.id.tv_withdraw_business_value)
        val tvWithdrawTimeValue = findViewById<TextView>(R.id.tv_withdraw_time_value)
        val stvConfirm = findViewById<ShapeTextView>(R.id.stv_confirm)

        val stvTopBg = findViewById<ShapeTextView>(R.id.stv_top_bg)
        val stvName = findViewById<ShapeTextView>(R.id.stv_name)
        // Both branches run the same steps (two icons, two background colours, title and type
        // texts) and differ only in the values they set.
        if (mIsAlipay) {
            ivWechat.setImageResource(R.drawable.icon_withdraw_confirm_alipay)
            ivWechatBig.setImageResource(R.drawable.icon_withdraw_confirm_alipay)

            val shapeDrawableBuilder = stvTopBg.getShapeDrawableBuilder()
            shapeDrawableBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
            shapeDrawableBuilder.O0Oοο()

            val shapeDrawableBuilder2 = stvConfirm.getShapeDrawableBuilder()
            shapeDrawableBuilder2.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
            shapeDrawableBuilder2.O0Oοο()

            tvTitle.text = StringDecoder.decode("", "")
            tvWithdrawTypeValue.text = StringDecoder.decode("", "")
        } else {
            ivWechat.setImageResource(R.drawable.icon_wechat_notification)
            ivWechatBig.setImageResource(R.drawable.icon_wechat_notification)

            val shapeDrawableBuilder = stvTopBg.getShapeDrawableBuilder()
            shapeDrawableBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
            shapeDrawableBuilder.O0Oοο()

            val shapeDrawableBuilder2 = stvConfirm.getShapeDrawableBuilder()
            shapeDrawableBuilder2.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
            shapeDrawableBuilder2.O0Oοο()

            tvTitle.text = StringDecoder.decode("", "")
            tvWithdrawTypeValue.text = StringDecoder.decode("", "")
        }


        // Every tab other than Tab.VIDEO keeps the confirm text from the layout.
        if (mPageType == Tab.VIDEO) {
            stvConfirm.text = StringDecoder.decode("", "")
        }

        tvWithdrawBusinessValue.text = context.resources.getString(R.string.app_name)
        tvWithdrawTimeValue.text = StringDecoder.decode("", "")

        tvAmount.text = TextFormatter.formatSignificant(mNumber.toString())


        // The cached user may be absent; then the name is set to null and Glide gets a null model,
        // and because placeholder and error are the same drawable, the default head is shown.
        val userInfo =
            KvCache
                .getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java)

        stvName.text = userInfo?.nickName

        // override(65, 65) sizes the image to 65x65 pixels before CircleCropTransform is applied,
        // and DiskCacheStrategy.ALL keeps both source and transformed data on disk.
        Glide.with(context)
            .load(userInfo?.headImageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(65, 65)
            .placeholder(R.drawable.wx_default_head_view)
            .error(R.drawable.wx_default_head_view)
            .transform(CircleCropTransform())
            .into(ivHead)

        // The order is stats, sound, callback, then dismiss, so onConfirm runs while the dialog is
        // still showing; one shared event is tracked plus one per channel.
        setOnclickNoRepeat(stvConfirm) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            if (mIsAlipay) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            } else {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
            SoundManager.playSound(4)
            mCallBack.onConfirm()
            dismiss()
        }
        // Acts like confirm (callback, then dismiss) but tracks no event, and calls onConfirm
        // before the sound.
        setOnclickNoRepeat(ivClose) {
            mCallBack.onConfirm()
            SoundManager.playSound(4)
            dismiss()
        }

        // Timing: the banner slides in 1000 ms after setup, rests 2000 ms after the 500 ms
        // slide-in ends, then takes 500 ms to slide out, so it finishes about 4000 ms after setup.
        RxTimer.timer(1000).subscribe {
            startInAnimation(srlNotification)
        }

        // 加载信息流广告
        val adContainerParent = findViewById<FrameLayout>(R.id.ad_container_parent)
        // Ad config 26 decides the layout: without it, rlContent moves down 120 dp and the ad area
        // is GONE; with it, loadNativeAd looks up the same config again.
        val findAdConfig = AdConfigManager.getInstance().findAdConfig(26)
        if (findAdConfig == null) {
            ((rlContent?.layoutParams) as RelativeLayout.LayoutParams)
                .also {
                    it.topMargin = DimensionUtil.dp2px(context, 120f)
                    rlContent?.layoutParams = it
                }
            adContainerParent.visibility = View.GONE
        } else {
            loadNativeAd()
        }
    }

    private fun loadNativeAd() {
        // Assigned before any ad is shown, because autoRender and closeNativeAd read these fields.
        adContainerParent = findViewById<ViewGroup>(R.id.ad_container_parent)
        adContainer = findViewById<ViewGroup>(R.id.ad_container)

        ivNativeAdCloseBtn = findViewById<ImageView>(R.id.iv_native_close)
        ivNativeAdCloseBtn?.setOnClickListener {
            closeNativeAd()
        }


        val findAdConfig = AdConfigManager.getInstance().findAdConfig(26)
        if (findAdConfig != null) {
            // A cached ad is shown synchronously; otherwise the load runs and showNativeAd waits
            // for onSuccess.
            if (AdHelper.hasCachedAd(findAdConfig.adId)) {
                showNativeAd(findAdConfig.adId)
            } else {
                val adWidth = u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(35f)
                AdHelper.loadAd(
                    context,
                    findAdConfig,
                    object : AdHelper.AdLoadCallback {
                        override fun onSuccess() {
                            // The load can finish after the dialog was dismissed; showing is
                            // skipped then, so no view is added to a closed window.
                            if (isShowing) { // 弹窗仍在展示
                                showNativeAd(findAdConfig.adId)
                            } else {
                                u3bfOu3bfu39f0.ΟoΟΟo(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )
                            }
                        }

                        override fun onFail(errorMsg: String?) {
                        }
                    },
                    adWidth
                )
            }
        }
    }

    private fun showNativeAd(adId: Int) {
        // Used as non-null here; showNativeAd is reached only after hasCachedAd returned true or
        // after onSuccess.
        val yyAd = AdHelper.getYyAd(adId)
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + yyAd
        )
        // Only native-express ads are rendered, through autoRender; other ads are only logged.
        if (yyAd.isNativeExpress) {
            autoRender(yyAd)
        } else {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }


    private fun smoothScreen() {
        // Above API 21 the window may also lay out over the whole screen, beyond its normal
        // limits, in addition to FLAG_FULLSCREEN from initAttr.
        if (Build.VERSION.SDK_INT > 21) {
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * Makes the banner visible, then moves it over 500 ms from 80 dp above its laid-out place down
     * to it; for example, if dp2px gives 240 px, translationY runs from -240 to 0.
     */
    private fun startInAnimation(view: View) {
        view.visibility = View.VISIBLE
        val coords = IntArray(2)
        view.getLocationOnScreen(coords)
        val animator = ObjectAnimator.ofFloat(
            view,
            View.TRANSLATION_Y,
            -DensityUtil.dp2px(context, 80f).toFloat(),
            0f
        )
        animator.setDuration(500)
        animator.setInterpolator(AccelerateInterpolator())
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The slide-out is scheduled only from onAnimationEnd, so it always follows a
                // finished slide-in.
                RxTimer.timer(2000).subscribe {
                    startOutAnimation(view)
                }
            }
        })

        animator.start()
    }

    /**
     * The reverse of startInAnimation (0 to -80 dp over 500 ms); visibility stays VISIBLE, so the
     * banner ends moved off its place rather than hidden.
     */
    private fun startOutAnimation(view: View) {
        val coords = IntArray(2)
        view.getLocationOnScreen(coords)
        val animator = ObjectAnimator.ofFloat(
            view,
            View.TRANSLATION_Y,
            0f,
            -DensityUtil.dp2px(context, 80f).toFloat()
        )
        animator.setDuration(500)
        animator.setInterpolator(AccelerateInterpolator())
        animator.start()
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * requestWindowFeature must come before setContentView, and initViewAndData's findViewById
     * calls need the content view set, so this order is required.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_withdrawa_suc)
        SoundManager.playSound(19)
        initAttr()
        initViewAndData()
        smoothScreen()
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
    }


    /**
     * The first back press is consumed and only tracked, so it never reaches super; repeats
     * (repeatCount > 0) and other keys fall through to super.onKeyDown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.repeatCount == 0) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
