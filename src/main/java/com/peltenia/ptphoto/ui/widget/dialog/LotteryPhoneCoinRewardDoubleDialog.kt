/*
 * A full-screen dialog that cannot be cancelled. It shows a highlighted reward amount, the user's
 * cash, a looping PAG animation and an optional native ad. onCreate sets the layout and then runs
 * initAttr and initView. The receive and close handlers each pass a JSONObject to
 * u39fu39fou39f0.OοOΟO, notify RewardCallback and dismiss the dialog. loadNativeAd stores the
 * three ad views in fields that autoRender and closeNativeAd later read. It shows a cached ad for
 * config 117 at once, or loads one and shows it only if the dialog is still showing.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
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
import com.hjq.shape.view.ShapeTextView
import com.elvetor.ad.main.YyAd
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.highlight
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView

class LotteryPhoneCoinRewardDoubleDialog(
    context: Context,
    private val mRewardNumber: String,
    private val mUserCash: String,
    private val mIsDouble: Boolean,
    private val mCallBack: RewardCallback,
) : BaseDialog(context, R.style.BaseDialog) {

    /**
     * These three fields stay null until loadNativeAd binds them, so every use goes through a safe
     * call.
     */
    private var adContainer: ViewGroup? = null
    private var adContainerParent: ViewGroup? = null
    private var ivNativeAdCloseBtn: ImageView? = null

    /**
     * Each tap on the receive button or the close icon calls exactly one of these methods, and
     * then the dialog is dismissed.
     */
    interface RewardCallback {
        fun onReceive(isDouble: Boolean)
        fun onClose()
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // The window is non-null here because onCreate calls this after setContentView, and the !!
        // would throw if it were missing.
        val window = window
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Only the two buttons can end the dialog, because back presses and outside touches are
        // ignored.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val params = window.attributes

        // The width and height changes take effect only once params is assigned back to
        // window.attributes on the next line.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params

    }

    private fun initView() {
        val select: ShapeLinearLayout = findViewById(R.id.btn_recive)
        val selectTv: ShapeTextView = findViewById(R.id.tv_recive)
        val pagView: PAGView =
            findViewById(R.id.icon_wifi_home_coin_reward_double_photoeffect)
        val reward: TextView = findViewById(R.id.tv_reward_number)
        val userCash: TextView = findViewById(R.id.tv_user_cash)
        val dialog_close: ImageView = findViewById(R.id.dialog_close)

        // Builds a decoded prefix, the reward number and a decoded suffix, then colours the
        // occurrences of mRewardNumber with a decoded colour string.
        reward.text = StringDecoder.decode("", "")
            .plus(mRewardNumber)
            .plus(
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            .highlight(mRewardNumber, Color.parseColor(StringDecoder.decode("", "")))
        // Shows the raw cash followed by the cash divided by 10000, so "25000" gives 2.5, which is
        // passed to TextFormatter.formatFloor.
        userCash.text = mUserCash.plus(
            ""
        )
            .plus(
                TextFormatter.formatFloor(mUserCash.toDouble() / 10000)
            )
            .plus(
                ""
            )


        // Both branches send a one-entry JSONObject to u39fu39fou39f0.OοOΟO when the dialog is
        // shown and set the button label. They differ only in their decoded strings.
        if (mIsDouble) {
            val arrayMap = JSONObject()
            arrayMap.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), arrayMap)


            selectTv.text = StringDecoder.decode("",
                "")
        } else {
            val arrayMap = JSONObject()
            arrayMap.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            u39fu39fou39f0.OοOΟO(
                StringDecoder.decode("", ""), arrayMap)


            selectTv.text = StringDecoder.decode("", "")
        }


        // The composition is loaded from the app assets and played as soon as the view is set up.
        pagView.setComposition(
            PAGFile.Load(
                context.assets,
                StringDecoder.decode("", "")
            )
        )
        pagView.repeatCount = -1
        pagView.play()

        // This sends a two-entry JSONObject chosen by mIsDouble. It then calls onReceive before
        // dismiss, so the callback runs while the dialog is still showing.
        setOnclickNoRepeat(select) {
            if (mIsDouble) {
                val arrayMap = JSONObject()
                arrayMap.put(
                    StringDecoder.decode(
                        "",
                        ""
                    ), StringDecoder.decode("", "")
                )
                arrayMap.put(
                    StringDecoder.decode(
                        "",
                        ""
                    ), StringDecoder.decode("", "")
                )
                u39fu39fou39f0.OοOΟO(
                    StringDecoder.decode("", ""), arrayMap)

            } else {
                val arrayMap = JSONObject()
                arrayMap.put(
                    StringDecoder.decode(
                        "", ""
                    ),
                    StringDecoder.decode("", "")
                )
                arrayMap.put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                u39fu39fou39f0.OοOΟO(
                    StringDecoder.decode(
                        "", ""
                    ), arrayMap
                )

            }
            mCallBack.onReceive(mIsDouble)
            dismiss()
        }

        // The close icon mirrors the receive handler but ends with onClose instead of onReceive.
        setOnclickNoRepeat(dialog_close) {
            if (mIsDouble) {
                val arrayMap = JSONObject()
                arrayMap.put(
                    StringDecoder.decode(
                        "",
                        ""
                    ), StringDecoder.decode("", "")
                )
                arrayMap.put(
                    StringDecoder.decode(
                        "",
                        ""
                    ), StringDecoder.decode("", "")
                )

                u39fu39fou39f0.OοOΟO(
                    StringDecoder.decode("", ""),
                    arrayMap
                )

            } else {
                val arrayMap = JSONObject()
                arrayMap.put(
                    StringDecoder.decode(
                        "",
                        ""
                    ),
                    StringDecoder.decode("", "")
                )
                arrayMap.put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                u39fu39fou39f0.OοOΟO(
                    StringDecoder.decode(
                        "", ""
                    ), arrayMap
                )

            }
            mCallBack.onClose()
            dismiss()
        }
        // The pulse animation is applied to the receive button container, not to its label.
        ViewAnimations.pulse(select)

        // This runs last, so the content views are already bound when the ad views are looked up.
        loadNativeAd()
    }

    /**
     * 加载信息流广告
     */
    private fun loadNativeAd() {
        // The ad close icon only hides the ad; it does not dismiss the dialog.
        adContainerParent = findViewById(R.id.ad_container_parent)
        adContainer = findViewById(R.id.ad_container)
        ivNativeAdCloseBtn = findViewById(R.id.iv_native_close)
        ivNativeAdCloseBtn?.setOnClickListener{ // 关闭
            closeNativeAd()
        }

        // If findAdConfig returns null, nothing is loaded and the ad area keeps its layout state.
        // nativeAdWidth is u3bfo0u39f0.O0Oοο() minus o0OOu39f.ΟΟoΟ0(24f).
        AdConfigManager.getInstance().findAdConfig(117)?.also { adConfig ->
            val nativeAdWidth = u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(24f)

            if (AdHelper.hasCachedAd(adConfig.adId)) {
                // 广告已加载，直接展示广告
                showNativeAd(adConfig.adId)
            } else {
                // 广告未加载，先加载广告
                AdHelper.loadAd(context, adConfig, object : AdHelper.AdLoadCallback {
                    override fun onSuccess() {
                        // Loading finishes asynchronously, so the dialog may already be dismissed.
                        // In that case no view is attached, and two decoded strings go to
                        // u3bfOu3bfu39f0.ΟoΟΟo instead.
                        if (isShowing) {
                            showNativeAd(adConfig.adId)
                        } else {
                            u3bfOu3bfu39f0.ΟoΟΟo(
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )
                        }
                    }

                    // On failure the ad area is left untouched and the message goes to
                    // u3bfOu3bfu39f0.ΟoΟΟo.
                    override fun onFail(msg: String) {
                        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), msg)
                    }
                }, nativeAdWidth)
            }
        }
    }

    /**
     * 显示信息流广告
     */
    private fun showNativeAd(name: Int) {
        // name is the adId from the config. Only native-express ads reach autoRender, and any
        // other kind just produces a call to u3bfOu3bfu39f0.ΟoΟΟo.
        val yy = AdHelper.getYyAd(name)
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "")+yy)
        if (yy.isNativeExpress) {
            autoRender(yy)
        } else {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    /**
     * 自动渲染
     */
    private fun autoRender(yyAd: YyAd) {
        // If the ad has no view, nothing is shown and the ad close icon stays as the layout sets
        // it.
        val adView = yyAd.view

        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "")+adView)
        if (adView != null) {
            // A View can have only one parent, and addView throws IllegalStateException if the ad
            // view is still attached elsewhere, for example from an earlier showing.
            if (adView.parent != null) {
                (adView.parent as ViewGroup).removeView(adView)
            }
            // The parent is made visible before the view is added and exposure is reported.
            adContainerParent?.visibility = View.VISIBLE
            adContainer?.addView(adView)
            yyAd.exposure(adView)
            yyAd.onAdClicked(adContainer, adContainer)


            // 广告展现后2秒后展示关闭图标
            ThreadUtils.runOnUiThreadDelayed({
                // This runs 2000 ms later and shows the close icon only if the ad parent is still
                // visible, so an ad closed in the meantime keeps its icon hidden.
                if (adContainerParent?.visibility == View.VISIBLE) ivNativeAdCloseBtn?.visibility = View.VISIBLE
            }, 2000)
        }
    }

    /**
     * 关闭广告
     */
    private fun closeNativeAd() {
        // INVISIBLE hides the ad area but keeps its space in the layout, unlike GONE.
        adContainer?.removeAllViews()
        adContainerParent?.visibility = View.INVISIBLE
    }

    /**
     * Above API 21, this pads the top of the content view by a dimension that getIdentifier finds
     * from decoded names. It also lets the window lay out into the screen area without limits.
     */
    private fun smoothScreen() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val decorView = findViewById<View>(android.R.id.content) as ViewGroup
            val resourceId = context.resources.getIdentifier(
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")
            )
            decorView.setPadding(0, context.resources.getDimensionPixelSize(resourceId), 0, 0)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * setContentView must come first, because initAttr and initView rely on the window and on
     * findViewById of this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_lottery_phone_coin_reward_double)
        initAttr()
        initView()
    }
}
