/*
 * Shows a full-screen dialog that offers to unlock short-video content in return for a reward, and
 * shows a native ad underneath when one is configured. onCreate sets up the window first and then
 * binds the views. The displayed red-bag and yuanbao amounts are random multiples worked out from
 * ShortDramaConfigVO and KvCache. Only the caller's UnlockCallback learns whether the user
 * confirmed or closed. The ad path runs loadNativeAd, then showNativeAd, then autoRender, and all
 * three share the ad container fields.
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
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.o0OOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.google.gson.Gson
import com.elvetor.ad.main.YyAd
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.ShortDramaConfigVO
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.TextStyleUtils
import kotlin.random.Random
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * mMaxYuanbao is a var because passing 0 makes initViewAndData replace it with a randomly
 * generated amount.
 */
class ShortVideoUnLockDialog(
    private val mContext: Context, private val mUnLockNumber: Int, private val mConfig: ShortDramaConfigVO,
    private var mMaxYuanbao: Int, private val mCallBack: UnlockCallback
) : BaseDialog(mContext, R.style.BaseDialog) {
    /**
     * adContainer and ivNativeAdCloseBtn stay null until loadNativeAd runs, so every later use
     * goes through a null check.
     */
    private var adContainer: ViewGroup? = null

    private var ivNativeAdCloseBtn: ImageView? = null
    private var llContent: RelativeLayout? = null

    /**
     * Exactly one of these methods fires per user choice, just before the dialog dismisses itself.
     */
    interface UnlockCallback {
        fun onConfirm()

        fun onClose()
    }

    /**
     * initAttr needs the window that setContentView has just populated, and initViewAndData needs
     * the inflated views, so this order must hold.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_short_video_unlock)
        initAttr()
        initViewAndData()
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Together with onKeyDown below, this leaves the close icon and the content area as the
        // only ways out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT //宽高可设置具体大小
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = attributes
        // The SDK check is strictly greater than 21, so API 21 itself does not get the no-limits
        // flags.
        if (Build.VERSION.SDK_INT > 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }


    }

    private fun initViewAndData() {
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val llConfirm = findViewById<LinearLayout>(R.id.ll_confirm)
        val tvMaxRedbag = findViewById<TextView>(R.id.tv_max_redbag)
        val tvMaxYuanbao = findViewById<TextView>(R.id.tv_max_yuanbao)
        val tvUnLock = findViewById<TextView>(R.id.unlock_numer)
        llContent = findViewById(R.id.ll_content)
        val adContainerParent = findViewById<FrameLayout>(R.id.ad_container_parent)
        // The number is passed twice, once inside the full text and once as the substring that
        // TextStyleUtils.highlight colours.
        tvUnLock.text = TextStyleUtils.highlight(
            StringDecoder.decode("", "") + mUnLockNumber + "", "${mUnLockNumber}",
            Color.parseColor(StringDecoder.decode("", ""))
        )
        // The value is a random draw, so it can differ each time the dialog is created.
        var maxRedBag = getMaxRedBag()
        tvMaxRedbag.text = "+" + TextFormatter.formatFloor(maxRedBag) + ""
        // A caller-supplied non-zero amount is shown as given, and only 0 triggers generation.
        if (mMaxYuanbao == 0) {
            mMaxYuanbao = getMaxYuanbao()
        }
        tvMaxYuanbao.text = "+${mMaxYuanbao}"

        setOnclickNoRepeat(ivClose) {
            AppStatsUtil.onEvent(StringDecoder.decode("", ""))
            mCallBack.onClose()
            SoundManager.play(4)
            dismiss()
        }
        // The whole content area acts as the confirm target, so any tap on it confirms.
        setOnclickNoRepeat(llContent) {
            mCallBack.onConfirm()
            AppStatsUtil.onEvent(StringDecoder.decode("", ""))
            SoundManager.play(4)
            dismiss()
        }
        // The content is stretched and the ad area hidden only when ad config 23 is missing and
        // the feature flag is off. If the config is missing but the flag is on, loadNativeAd runs
        // and does nothing.
        if (AdConfigManager.getInstance().findAdConfig(23) == null
            && !FeatureFlags.isFeatureDisabled09()
        ) {
            // no native ad: stretch the content to the bottom and hide the ad area
            val linearParams = llContent?.layoutParams as ConstraintLayout.LayoutParams
            linearParams.apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = 0
            }
            llContent?.layoutParams = linearParams
            adContainerParent.visibility = View.GONE
        } else {
            loadNativeAd()
        }
        // The KvCache value counts seconds and defaults to 1, so a stored 3 shows the close icon
        // after 3000 ms.
        RxTimer.delay(1000L * KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1))
            .subscribe {
                ivClose.visibility = View.VISIBLE
            }
    }

    /**
     * This is separate from the local of the same name in initViewAndData and is set only by
     * loadNativeAd.
     */
    private var adContainerParent: ViewGroup? = null
    private fun loadNativeAd() {
        adContainerParent = findViewById<ViewGroup>(R.id.ad_container_parent)
        adContainer = findViewById(R.id.ad_container)
        ivNativeAdCloseBtn = findViewById(R.id.iv_native_close)
        ivNativeAdCloseBtn?.setOnClickListener {
            closeNativeAd()
        }
        val adConfig = AdConfigManager.getInstance().findAdConfig(23)
        if (adConfig != null) {
            // An ad that is already cached is rendered at once without a network load.
            if (AdHelper.hasCachedAd(adConfig.adId)) {
                showNativeAd(adConfig.adId)
            } else {
                // The last argument is u3bfo0u39f0.O0Oοο() minus o0OOu39f.ΟΟoΟ0(24f), which is
                // passed to AdHelper.loadAd together with the config.
                AdHelper.loadAd(context, adConfig, object : AdHelper.AdLoadCallback {
                    override fun onSuccess() {
                        // The load can finish after the dialog has been dismissed, so in that case
                        // the result is dropped instead of rendered.
                        if (!isShowing) {
                            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            return
                        }
                        showNativeAd(adConfig.adId)
                    }

                    override fun onFail(message: String) {
                        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), message)
                    }
                }, u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(24f))
            }
        }
    }

    /**
     * INVISIBLE rather than GONE, so the ad area still takes up its space in the layout.
     */
    private fun closeNativeAd() {
        adContainer?.removeAllViews()
        adContainerParent?.visibility = View.INVISIBLE
    }

    private fun showNativeAd(adId: Int) {
        val ad = AdHelper.getYyAd(adId)
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ad)
        // Only native-express ads bring their own view. Other kinds are not rendered here.
        if (ad.isNativeExpress) {
            autoRender(ad)
        } else {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    private fun autoRender(ad: YyAd) {
        val view = ad.view
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + view)
        if (view == null) {
            return
        }
        // An Android View can have only one parent, and addView throws if the ad view is still
        // attached to an earlier container.
        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        if (adContainerParent != null) {
            adContainerParent!!.visibility = View.VISIBLE
        }
        if (adContainer != null) {
            adContainer!!.addView(view)
        }
        ad.exposure(view)
        ad.onAdClicked(adContainer, adContainer)
        // The native close button appears only after 2 seconds, and only if the ad area is still
        // visible then.
        ThreadUtils.runOnUiThreadDelayed({
            if (adContainerParent != null && adContainerParent!!.visibility == View.VISIBLE) {
                if (ivNativeAdCloseBtn != null) {
                    ivNativeAdCloseBtn!!.visibility = View.VISIBLE
                }
            }
        }, 2000L)       // 延迟2秒执行
    }

    override fun dismiss() {
        super.dismiss()
    }

    public override fun show() {
        super.show()
    }


    /**
     * A first back press is recorded and consumed, so it never dismisses the dialog. Repeat events
     * from a held key have repeatCount above 0 and go to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            AppStatsUtil.onEvent(StringDecoder.decode("", ""))
            return true // 不执行父类点击事件
        }
        return super.onKeyDown(keyCode, event) // 继续执行父类点击事件
    }

    /**
     * Multiplies the cached base value by a random factor drawn between two bounds at two-decimal
     * steps. For example, bounds ["1.2","1.5"] become 120..150, a draw of 135 gives 1.35, and a
     * base of 2.0 becomes 2.7.
     */
    private fun getMaxRedBag(): Double {
        val cache = KvCache
        var bindEventCode = cache.getDouble(StringDecoder.decode("", ""))
        try {
            val tempRedBagArray =
                Gson().fromJson(mConfig.watchAdRedEnvelopeMultiple, Array<String>::class.java)
            // A JSON array shorter than two elements or a non-numeric entry throws, and the catch
            // below swallows it.
            val min = tempRedBagArray[0].toDouble() * 100
            val max = tempRedBagArray[1].toDouble() * 100
            // Kotlin's IntRange.random throws on an empty range, so min above max also ends in the
            // catch.
            val redBagProgress = IntRange(min.toInt(), max.toInt()).random(Random) / 100.0
            bindEventCode *= redBagProgress

            // optional extra multiplier, truncated to a whole number
            if (cache.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                // For bounds [1,3] the draw falls in 100..300. A draw of 250 gives 2.5, which
                // truncates to 2, so the factor is a whole number and a draw under 100 makes it 0.
                val bindPhoneRedArray = cache.getStringOrEmpty(StringDecoder.decode("", ""))
                if (bindPhoneRedArray != null) {
                    val redTempArray = Gson().fromJson(bindPhoneRedArray, Array<Int>::class.java)
                    if (redTempArray != null) {
                        val min = redTempArray[0].toDouble() * 100
                        val max = redTempArray[1].toDouble() * 100
                        val temprogress =
                            (IntRange(min.toInt(), max.toInt()).random(Random) / 100.0).toInt().toDouble()
                        bindEventCode *= temprogress
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }
        // On any exception this returns the value reached so far, which may be the unmultiplied
        // base or the value after the first factor.
        return bindEventCode
    }

    /**
     * The amount is the ecpm times 10 times a random weight, truncated to Int. For example, ecpm 0
     * with defaultEcpm 50 and weight 1.2 gives 600.
     */
    private fun getMaxYuanbao(): Int {
        var yuanbao = 0
        try {
            val tempYuanbaoArray =
                Gson().fromJson(mConfig.watchAdYuanBaoMultiple, Array<String>::class.java)
            val min = (tempYuanbaoArray[0].toDouble()) * 100
            val max = (tempYuanbaoArray[1].toDouble()) * 100
            val tempWeight = IntRange(min.toInt(), max.toInt()).random(Random) / 100.0
            // An ecpm of 0 falls back to defaultEcpm.
            yuanbao = if (mConfig.ecpm == 0) {
                (mConfig.defaultEcpm * 10 * tempWeight).toInt()
            } else {
                (mConfig.ecpm * 10 * tempWeight).toInt()
            }


            // optional extra multiplier, truncated to a whole number
            if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                val bindPhoneYuanbaoArray =
                    KvCache.getStringOrEmpty(StringDecoder.decode("", ""))

                if (bindPhoneYuanbaoArray != null) {
                    val yuanbaoTempArray =
                        Gson().fromJson(bindPhoneYuanbaoArray, Array<Int>::class.java)
                    if (yuanbaoTempArray != null) {
                        val min = (yuanbaoTempArray[0].toDouble()) * 100
                        val max = (yuanbaoTempArray[1].toDouble()) * 100
                        // As in getMaxRedBag, the extra weight is truncated to a whole number, so
                        // a draw of 1.99 multiplies by 1.
                        val tempWeight = (IntRange(min.toInt(), max.toInt()).random(Random) / 100.0).toInt()
                        yuanbao *= tempWeight
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }
        // If parsing fails before the first assignment, this returns 0, and initViewAndData then
        // displays "+0".
        return yuanbao
    }
}
