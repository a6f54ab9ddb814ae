/*
 * Shows a full-screen reward dialog after a turntable draw that the user cannot cancel. onCreate
 * inflates the layout, sets up the window, wires the views and view models, then tries to show a
 * native ad. mType chooses which reward request is sent, the background height and whether the
 * clickable container is shown. The reward observer stores prizeDrawAmount and then asks for
 * account info. The account observer formats both amounts into the two tip texts, so it relies on
 * prizeDrawAmount having been set first. Close and container clicks each send a JSON payload to a
 * static call, notify RewardCallback, and dismiss.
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
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.o0OOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.hjq.shape.view.ShapeView
import com.elvetor.ad.main.YyAd
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import me.hgj.jetpackmvvm.ext.util.dp2px
import org.json.JSONObject

class BigTurntableGoldRewardDialog : BaseDialog {

    private var requestWifiViewModel: RequestWifiViewModel? = null
    private var mRequestUserInfoModel: RequestUserInfoModel? = null
    /**
     * Written by the reward observer and read by the userInfo observer when building tvTips1. It
     * stays 0.0 if userInfo emits before any reward arrives.
     */
    private var prizeDrawAmount: Double = 0.0
    /**
     * Lifecycle owner for both LiveData observers, so updates are delivered only while it is
     * active and stop once it is destroyed.
     */
    var owner: LifecycleOwner

    /**
     * When true, the container is hidden and the background is 185dp high; when false, the
     * container is shown and the background is 230dp. The flag is also passed to
     * requestCoinNoLimitedReward and onRewardConfirm.
     */
    var mType: Boolean = false

    private var adContainer: ViewGroup? = null
    private var adContainerParent: ViewGroup? = null
    private var ivNativeAdCloseBtn: ImageView? = null

    /**
     * Starts empty; the userInfo observer uses its previous value in a log call before replacing
     * it with the new account amount.
     */
    private var conversionOfAmounts: String


    constructor(
        context: Context, owner: LifecycleOwner, mType: Boolean, mCallBack: RewardCallback
    ) : super(context, R.style.BaseDialog) {
        this.owner = owner
        this.mType = mType
        this.conversionOfAmounts = ""
        this.mCallBack = mCallBack
    }

    /**
     * Declared after the constructor but still valid, because the only constructor assigns it.
     */
    private var mCallBack: RewardCallback

    /**
     * The close button reports onRewardConfirm with mType, and tapping the container reports
     * onRewardClick; both run just before dismiss.
     */
    interface RewardCallback {
        fun onRewardConfirm(type: Boolean)
        fun onRewardClick()
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {

        window?.apply {
            //设置软键盘弹出模式
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            // FLAG_FULLSCREEN hides the status bar while the dialog window is shown.
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        //是否点击空白可关闭
        setCancelable(false)

        setCanceledOnTouchOutside(false)

        // The attributes are read, edited and assigned back so the window applies the new size;
        // MATCH_PARENT in both directions makes the dialog cover the screen.
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp

        // These flags are added only above API 21 and let the window lay out past the screen
        // decorations, edge to edge.
        if (Build.VERSION.SDK_INT > 21) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
        val imgClose = findViewById<ImageView>(R.id.img_close)
        val buttonIcon = findViewById<ImageView>(R.id.button_icon)

        val imgBg = findViewById<ShapeView>(R.id.img_bg)
        val tvTips1 = findViewById<TextView>(R.id.tv_tips1)
        val tvTips3 = findViewById<TextView>(R.id.tv_tips3)
        val container = findViewById<ShapeConstraintLayout>(R.id.shape_const)
        val cicrleView = findViewById<ImageView>(R.id.iv_light_efficiency)
        val tvX3 = findViewById<ShapeTextView>(R.id.tv_x3)

        // Both view models are built directly rather than through a provider, so they are tied to
        // this dialog instance and not kept across configuration changes.
        requestWifiViewModel = RequestWifiViewModel()
        mRequestUserInfoModel = RequestUserInfoModel()

        //播放动画
        val viewAnimations = ViewAnimations
        viewAnimations.startRotation(cicrleView)
        viewAnimations.startBounce(container)

        // 关闭按钮点击事件
        imgClose.setOnClickListener {
            // The catch rethrows unchanged, so an exception from building the map or from the
            // callback propagates and dismiss is never reached.
            try {
                val map = JSONObject()
                // Only this first key/value pair depends on mType; the second pair below is the
                // same in both branches.
                if (mType == true) {
                    map.put(
                        StringDecoder.decrypt(
                            "",
                            ""
                        ), StringDecoder.decrypt(
                            "",
                            ""
                        )
                    )
                } else {
                    map.put(
                        StringDecoder.decrypt(
                            "",
                            ""
                        ), StringDecoder.decrypt(
                            "",
                            ""
                        )
                    )
                }

                map.put(
                    StringDecoder.decrypt(
                        "",
                        ""
                    ), StringDecoder.decrypt(
                        "",
                        ""
                    )
                );
                // Passes the assembled JSONObject, together with a decrypted string, to a static
                // call.
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                    StringDecoder.decrypt(
                        "",
                        ""
                    ), map
                );
                // The callback runs before dismiss, so the receiver still sees the dialog as
                // showing.
                mCallBack.onRewardConfirm(mType)

                dismiss()
            } catch (ex: Throwable) {
                throw ex
            }

        }

        // This listener can only fire when mType is false, because the container is GONE
        // otherwise.
        container.setOnClickListener {
            try {
                val map = JSONObject()
                map.put(
                    StringDecoder.decrypt(
                        "",
                        ""
                    ), StringDecoder.decrypt(
                        "",
                        ""
                    )
                )
                map.put(
                    StringDecoder.decrypt(
                        "",
                        ""
                    ), StringDecoder.decrypt(
                        "",
                        ""
                    )
                );
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                    StringDecoder.decrypt(
                        "",
                        ""
                    ), map
                );
                mCallBack.onRewardClick()
                dismiss()
            } catch (ex: Throwable) {
                throw ex
            }
        }

        // For example, mType true requests with true, sets the background to 185dp and hides the
        // container, so only the close button is left to end the dialog.
        if (mType) {
            requestWifiViewModel?.requestCoinNoLimitedReward(true)
            setShapeViewHeight(imgBg, 185)
            container.visibility = View.GONE
        } else {
            requestWifiViewModel?.requestCoinNoLimitedReward(false)
            setShapeViewHeight(imgBg, 230)
            container.visibility = View.VISIBLE
        }

        // Null results are ignored. Each non-null result overwrites prizeDrawAmount and then
        // fetches account info, so the tips render only after a reward arrives. For example, a
        // prizeDrawAmount of 0.5 is stored here and later shown in tvTips1.
        requestWifiViewModel?.coinNoLimitedRewardData?.observe(owner) {
            if (it != null) {
                run {
                    u3bfOu3bfu39f0.ΟoΟΟo(
                        StringDecoder.decrypt("", ""),
                        StringDecoder.decrypt("", "") + it.prizeDrawAmount
                    )
                    prizeDrawAmount = it.prizeDrawAmount
                    mRequestUserInfoModel?.getUserAccountInfo()
                }
            }
        }

        mRequestUserInfoModel?.userInfo?.observe(owner) {
            // Emissions with a null userHaveScore1Num leave both texts unchanged.
            it.userHaveScore1Num?.let { amount ->

                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decrypt("", ""), StringDecoder.decrypt(
                        "",
                        ""
                    )
                            + conversionOfAmounts + StringDecoder.decrypt(
                        "",
                        ""
                    )
                )
                // Assigned after the log call above, so that call sees the previous amount, which
                // is empty on the first emission.
                conversionOfAmounts = amount
                SpanUtils.with(tvTips1)
                    .ΟΟoΟ0(StringDecoder.decrypt("", ""))
                    .ΟΟoΟ0(prizeDrawAmount.toString()).o0OOΟ(
                        Color.parseColor(
                            StringDecoder.decrypt(
                                "",
                                ""
                            )
                        )
                    ).oΟοOΟ()
                // tvTips3 shows the raw amount first. The amount is then parsed with toInt and
                // divided by 10000.0 before formatting, so 25000 becomes 2.5. A non-numeric amount
                // makes toInt throw NumberFormatException inside the observer.
                SpanUtils.with(tvTips3)
                    .ΟΟoΟ0(conversionOfAmounts + StringDecoder.decrypt("", ""))
                    .ΟΟoΟ0(String.format(StringDecoder.decrypt("", ""), (amount.toInt()) / 10000.0) + "")
                    .o0OOΟ(
                        Color.parseColor(
                            StringDecoder.decrypt(
                                "",
                                ""
                            )
                        )
                    ).oΟοOΟ()
            }
        }
    }

    /**
     * The ad views and the close listener are bound before the config lookup, so closeNativeAd
     * works even when no ad loads. If config 133 is missing, nothing is shown.
     */
    private fun loadNativeAd() {
        // 绑定广告容器
        adContainerParent = findViewById<ViewGroup>(R.id.ad_container_parent)
        adContainer = findViewById<ViewGroup>(R.id.ad_container)
        ivNativeAdCloseBtn = findViewById<ImageView>(R.id.iv_native_close)
        ivNativeAdCloseBtn?.setOnClickListener {
            closeNativeAd()
        }
        val adb: AdConfigBean? = AdConfigManager.getInstance().findAdConfig(133)
        if (adb == null) {
            return
        }

        // A cached ad is shown at once. Otherwise one is loaded, and on success it is shown only
        // if the dialog is still showing, which keeps a late load from touching a dismissed
        // dialog.
        if (AdHelper.hasCachedAd(adb.adId)) {
            showNativeAd(adb.adId)
        } else {
            val mAdConfig = adb
            AdHelper.loadAd(context, mAdConfig, object : AdHelper.AdLoadCallback {
                override fun onFail(message: String) {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decrypt("", ""), message)
                }

                override fun onSuccess() {
                    if (this@BigTurntableGoldRewardDialog.isShowing) {
                        showNativeAd(mAdConfig.adId)
                    } else {
                        u3bfOu3bfu39f0.ΟoΟΟo(
                            StringDecoder.decrypt("", ""), StringDecoder.decrypt(
                                "",
                                ""
                            )
                        )
                    }

                }
            }, u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(24f))

        }

    }

    /**
     * Converts dp to px before assigning. The view's layoutParams must be non-null, which holds
     * once it has been inflated inside a parent.
     */
    private fun setShapeViewHeight(shapeView: ShapeView, height: Int) {
        val params = shapeView.layoutParams
        params.height = context.dp2px(height)
        shapeView.layoutParams = params
    }

    /**
     * Only native express ads are rendered; for any other kind, only a static call is made and
     * nothing is displayed.
     */
    private fun showNativeAd(adId: Int) {
        val yyAd = AdHelper.getYyAd(adId)
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", "") + yyAd)

        if (yyAd.isNativeExpress) {
            autoRender(yyAd)
        } else {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
        }
    }

    private fun autoRender(yyAd: YyAd) {
        val adView: View? = yyAd.view
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decrypt("", ""),
            StringDecoder.decrypt("", "") + adView.toString()
        )
        if (adView != null) {
            // A View can have only one parent, so it is first removed from any previous one;
            // otherwise addView would throw IllegalStateException.
            if (adView.parent != null) {
                (adView.parent as ViewGroup).removeView(adView)
            }
            adContainerParent?.visibility = View.VISIBLE
            adContainer?.addView(adView)
            // Both calls are made after the view is attached, and adContainer is passed for both
            // arguments of onAdClicked.
            yyAd.exposure(adView)
            yyAd.onAdClicked(adContainer, adContainer)

            // 2s后允许关闭广告
            ThreadUtils.runOnUiThreadDelayed({
                // After 2000 ms the close button appears only if the ad area is still visible, so
                // closing the ad earlier keeps the button hidden.
                if (adContainerParent?.visibility == View.VISIBLE) {
                    ivNativeAdCloseBtn?.visibility = View.VISIBLE
                }
            }, 2000)
        }
    }

    private fun closeNativeAd() {
        adContainer?.removeAllViews()
        // INVISIBLE keeps the ad area's space in the layout, unlike GONE.
        adContainerParent?.visibility = View.INVISIBLE
    }



    override fun dismiss() {
        super.dismiss()
    }

    /**
     * The order matters here: requestWindowFeature must come before setContentView, and the layout
     * must be inflated before initViewAndData and loadNativeAd look up views with findViewById.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_big_turntable_gold_reward)
        initAttr()
        initViewAndData()
        loadNativeAd()
        // Each time the dialog is created, a JSON payload whose pair depends on mType is sent
        // through the same static call used by the click handlers.
        if (mType == true) {
            val map = JSONObject()
            map.put(
                StringDecoder.decrypt("", ""), StringDecoder.decrypt(
                    "",
                    ""
                )
            )
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decrypt(
                    "",
                    ""
                ), map
            );
        } else {
            val map = JSONObject()
            map.put(
                StringDecoder.decrypt("", ""), StringDecoder.decrypt(
                    "",
                    ""
                )
            )
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decrypt(
                    "",
                    ""
                ), map
            );
        }
    }


}
