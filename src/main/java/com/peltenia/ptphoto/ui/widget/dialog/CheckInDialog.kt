/*
 * Shows a full-screen daily check-in dialog built from an AlipaySignBean: a four-column grid of
 * day cells, a total amount, a check-in button whose action depends on whether today is already
 * received, an optional native ad and an optional scrolling prize barrage. onCreate sets up the
 * window and then calls initViewAndData, which first runs isPlayAd() to pick selectPosition and
 * the isPlayAd flag. The adapter, the button, show() and showHighLight() all read those two
 * values. No reward is granted here: the button and the close icon report to the Callback2 passed
 * in and then dismiss. addSelfBarrage and showHighLight look up views from the layout set in
 * onCreate, so the dialog must already be created when they are called.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.CheckResult
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hjq.shape.view.ShapeTextView
import com.hyy.highlightpro.ou39fu39fu39fu39f.ou39fu39fu39fu39f
import com.elvetor.ad.main.YyAd
import com.elvetor.yyplat.util.DimensionUtil
import com.peltenia.ptphoto.R
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.AlipaySignBean
import com.peltenia.ptphoto.data.model.bean.CheckInBarrageBean
import com.peltenia.ptphoto.data.model.bean.DailyDetails
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.ui.adapter.CheckInAdapter
import com.peltenia.ptphoto.ui.adapter.CheckInMarqueeAdapter
import com.peltenia.ptphoto.ui.widget.CustomMarqueeView
import com.peltenia.ptphoto.ui.widget.SpaceItemDecoration
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil

import java.util.ArrayList

import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

import org.json.JSONObject

/**
 * The dialog takes its context from the fragment, so the fragment must be attached when it is
 * constructed, because requireContext throws otherwise. The bean supplies every shown value, and
 * mCallBack receives the user's choice.
 */
class CheckInDialog(
    fragment: Fragment,
    private val mAlipaySignBean: AlipaySignBean,
    private val mCallBack: Callback2
) : BaseDialog(fragment.requireContext(), R.style.BaseDialog) {

    /**
     * A local copy of the bean's dailyDetails, in the same order, that backs CheckInAdapter. It
     * stays empty when dailyDetails is null.
     */
    private val mList = ArrayList<DailyDetails>()

    /**
     * Index of the current day in dailyDetails, set by isPlayAd(). It stays 0 when no day is
     * unreceived or the list is null.
     */
    private var selectPosition = 0
    private var recyclerView: RecyclerView? = null
    private var mAdapter: CheckInAdapter? = null
    private var adContainerParent: ViewGroup? = null
    private var adContainer: ViewGroup? = null
    private var ivNativeAdCloseBtn: ImageView? = null
    private var ivAd: ImageView? = null
    private var ivText: TextView? = null
    private var ivHand: ImageView? = null
    /**
     * Holds the looping hand animation so that dismiss() can cancel it. Its repeat count is
     * infinite, so it would never end by itself.
     */
    private var handAnimator: AnimatorSet? = null

    /**
     * Copied from the playAd of the first unreceived day. It controls the ad badge, the flag
     * passed to onReceiveReward, the analytics value in show() and which guide layout
     * showHighLight uses.
     */
    private var isPlayAd = false

    private var customMarqueeView: CustomMarqueeView? = null
    private var checkInMarqueeAdapter: CheckInMarqueeAdapter? = null

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // The window is made full screen and match-parent in both directions, and touches outside
        // it do not cancel it, so the only ways out are the close icon and the check-in button.
        window!!.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )

            setCanceledOnTouchOutside(false)
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = params
            // LOLLIPOP is API 21, so the two layout flags are added only from API 22 upward and
            // let the content extend past the screen decorations.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
        }
    }

    private fun initViewAndData() {
        // Must run before the adapter is built, because it sets selectPosition and isPlayAd, which
        // are read a few lines below.
        isPlayAd()

        val ivCloseBtn = findViewById<ImageView>(R.id.iv_close)
        recyclerView = findViewById(R.id.recyclerView)
        val btnCheckIn = findViewById<LinearLayout>(R.id.btn_check_in)
        val tvTotalAmount = findViewById<TextView>(R.id.tv_total_amount)
        ivAd = findViewById(R.id.iv_enable_ad)
        ivText = findViewById(R.id.iv_enable_text)
        val tvAlipayNum = findViewById<TextView>(R.id.tv_alipay_num)
        val tvTitlePop = findViewById<ShapeTextView>(R.id.stv_title_pop)
        ivHand = findViewById(R.id.img_withdraw_hand)
        customMarqueeView = findViewById(R.id.custom_marquee_view)

        // The title is replaced only when the bean has a non-empty tip. Otherwise the layout's own
        // text stays.
        if (!TextUtils.isEmpty(mAlipaySignBean.headTipDesc)) {
            tvTitlePop.text = mAlipaySignBean.headTipDesc
        }

        if (mAlipaySignBean.dailyDetails != null) {
            for (i in 0 until mAlipaySignBean.dailyDetails!!.size) {
                mList.add(mAlipaySignBean.dailyDetails!![i])
            }
        }
        mAdapter = CheckInAdapter(mList)
        // The adapter receives the current position, whether today is already received and the
        // bean's receivedMinShowMoney as its progress ratio.
        mAdapter!!.setCurrentPosition(selectPosition)

        mAdapter!!.setClearPending(mAlipaySignBean.isReceived)
        // The pulsing hand is shown only while today's check-in is still pending. show() hides it
        // again in the received case.
        if (!mAlipaySignBean.isReceived) {
            ivHand?.visibility = View.VISIBLE
            addHandGuideAnimation(ivHand!!)
        }

        mAdapter!!.setProgressRatio(mAlipaySignBean.receivedMinShowMoney)

        val mLayoutManager = GridLayoutManager(
            context, 4
        )
        // Every cell spans one of the four columns, so seven days, for example, lay out as a row
        // of four and a row of three.
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }
        recyclerView?.layoutManager = mLayoutManager
        recyclerView?.adapter = mAdapter

        recyclerView?.addItemDecoration(SpaceItemDecoration())

        tvTotalAmount.text =
            TextFormatter.formatSignificant(mAlipaySignBean.headMoney.toString())

        // The ad badge appears only when today is pending and the current day requires an ad. The
        // label text is chosen by the received state.
        if (!mAlipaySignBean.isReceived) {
            if (isPlayAd) {
                ivAd?.visibility = View.VISIBLE
            } else {
                ivAd?.visibility = View.GONE
            }
            ivText?.text = com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "")
        } else {
            ivAd?.visibility = View.GONE
            ivText?.text = com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "")
        }

        // The account row ends up hidden in both branches. Its text is still filled when an
        // account exists.
        if (TextUtils.isEmpty(mAlipaySignBean.alipayAccount)) {
            tvAlipayNum.visibility = View.GONE
        } else {
            tvAlipayNum.visibility = View.GONE
            tvAlipayNum.text = com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "") + mAlipaySignBean.alipayAccount
        }

        // The close icon sends one analytics event with a JSON payload, plus a tracked event that
        // differs by the received state. It then calls onClose, plays sound 4 and dismisses.
        setOnclickNoRepeat(ivCloseBtn) {
            val json = JSONObject()
            json.put(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
            json.put(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), json)

            if (!mAlipaySignBean.isReceived) {
                AppStatsUtil.trackEvent(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
            } else {
                AppStatsUtil.trackEvent(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
            }
            mCallBack.onClose()
            SoundManager.playSound(4)
            dismiss()
        }
        setOnclickNoRepeat(btnCheckIn) {
            val json = JSONObject()
            json.put(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
            json.put(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), json)

            // When today is already received, the button grants nothing: it toasts the next day's
            // amount, read at selectPosition + 1, and dismisses without calling back. For example,
            // selectPosition 2 reads day 3's showMoney.
            if (mAlipaySignBean.isReceived) {
                val nextShowMoney =
                    mAlipaySignBean.dailyDetails!![selectPosition + 1].showMoney
                AppStatsUtil.trackEvent(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
                ToastUtils.ΟΟoΟO(
                    com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "") +
                        TextFormatter.formatSignificant(nextShowMoney.toString()) +
                        com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "")
                )
                dismiss()
            } else {
                // When today is pending, the bean id, the account and isPlayAd go to
                // onReceiveReward. Any ad or reward handling happens in the callback, not in this
                // dialog.
                AppStatsUtil.trackEvent(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
                mCallBack.onReceiveReward(
                    mAlipaySignBean.id,
                    mAlipaySignBean.alipayAccount,
                    isPlayAd
                )
                SoundManager.playSound(4)
                dismiss()
            }
        }
        // An extra event is tracked at setup whenever the dialog opens on an already-received day.
        if (mAlipaySignBean.isReceived) {
            AppStatsUtil.trackEvent(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
        }

        //信息流
        val srlContent = findViewById<RelativeLayout>(R.id.srl_content)
        // This local value shadows the adContainerParent field. The field is assigned only inside
        // loadNativeAd, so it stays null when no ad config exists.
        val adContainerParent = findViewById<FrameLayout>(R.id.ad_container_parent)

        // With no config for ad slot 25, the ad area is hidden and the content gets a 100 dp
        // bottom margin in its place.
        if (AdConfigManager.getInstance().findAdConfig(25) == null) {
            val layoutParams = srlContent.layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = DimensionUtil.dp2px(context, 100f)
            srlContent.layoutParams = layoutParams

            adContainerParent.visibility = View.GONE
        } else {
            loadNativeAd()
        }
        // Sound 33 starts with the dialog and is stopped in dismiss().
        SoundManager.playSound(33)
    }

    /**
     * Scans dailyDetails for the first day whose isReceived is false and stops there. That day is
     * the next one that can be checked in. If today was already received, the current day is the
     * one before it. For example, with days 0–2 received and day 3 open, selectPosition becomes 2
     * when received and 3 when pending. If every day is received, nothing changes.
     */
    private fun isPlayAd() {
        if (mAlipaySignBean.dailyDetails != null) {
            for (i in 0 until mAlipaySignBean.dailyDetails!!.size) {
                if (!mAlipaySignBean.dailyDetails!![i].isReceived) {
                    //可签到的位置
                    isPlayAd =
                        mAlipaySignBean.dailyDetails!![i].playAd
                    //是当前签到位置
                    if (mAlipaySignBean.isReceived) {
                        //如果今天签过到
                        selectPosition = i - 1
                        return
                    } else {
                        //如果今天没签到
                        selectPosition = i
                        return
                    }
                }
            }
        }
    }

    /**
     * Implemented by the caller. onReceiveReward fires from the check-in button while today is
     * pending, and onClose fires from the close icon.
     */
    interface Callback2 {
        fun onReceiveReward(
            id: Int,
            alipayAccount: String?,
            isPlayAd: Boolean
        )

        fun onClose()
    }

    /*****************信息流广告开始********************/
    private fun loadNativeAd() {
        // Fills the fields that autoRender and closeNativeAd use. The close button is wired here
        // but stays hidden until autoRender shows it.
        adContainerParent = findViewById(R.id.ad_container_parent)
        adContainer = findViewById(R.id.ad_container)
        ivNativeAdCloseBtn = findViewById(R.id.iv_native_close)
        if (ivNativeAdCloseBtn != null) {
            ivNativeAdCloseBtn!!.setOnClickListener { closeNativeAd() }
        }
        val bean = AdConfigManager.getInstance().findAdConfig(25)
        if (bean != null) {
            // A cached ad is shown at once. Otherwise one is loaded, and on success it is shown
            // only if the dialog is still showing, because the container belongs to this dialog's
            // layout. Load failures are ignored.
            if (AdHelper.hasCachedAd(bean.adId)) {
                showNativeAd(bean.adId)
            } else {
                AdHelper.loadAd(context, bean,
                    object : AdHelper.AdLoadCallback {
                        override fun onSuccess() {
                            if (isShowing) {
                                showNativeAd(bean.adId)
                            } else {
                                u3bfOu3bfu39f0.ΟoΟΟo(
                                    com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""),
                                    com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "")
                                )
                            }
                        }

                        override fun onFail(s: String) {}
                    }, u3bfo0u39f0.O0Oοο() - com.blankj.utilcode.util.o0OOu39f.ΟΟoΟ0(24f))
            }
        }
    }


    private fun showNativeAd(id: Int) {
        val yyAd = AdHelper.getYyAd(id)
        u3bfOu3bfu39f0.ΟoΟΟo(
            com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""),
            com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "") + yyAd
        )
        // Only native-express ads are rendered, since they supply a ready view. Other kinds are
        // not displayed.
        if (yyAd.isNativeExpress) {
            autoRender(yyAd)
        } else {
            u3bfOu3bfu39f0.ΟoΟΟo(
                com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""),
                com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "")
            )
        }
    }

    private fun autoRender(yyAd: YyAd) {
        val adView = yyAd.view
        u3bfOu3bfu39f0.ΟoΟΟo(
            com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""),
            com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "") + adView
        )
        if (adView == null) return
        // A view can have only one parent, so a cached ad view still attached elsewhere is
        // detached first. Otherwise addView would throw.
        val parent = adView.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(adView)
        }
        adContainerParent?.visibility = View.VISIBLE
        adContainer?.addView(adView)
        // The ad is reported as exposed once it is added, and the container is passed as the click
        // target.
        yyAd.exposure(adView)
        yyAd.onAdClicked(adContainer, adContainer)

        // After 2 * 1000, the close button appears only if the ad area is still visible, so an ad
        // already closed by then keeps its button hidden.
        ThreadUtils.OO0oO({
            if ((adContainerParent != null) && (adContainerParent!!.visibility == View.VISIBLE)) {
                ivNativeAdCloseBtn?.visibility = View.VISIBLE
            }
        }, 2 * 1000)
    }

    private fun closeNativeAd() {
        adContainer?.removeAllViews()
        // INVISIBLE rather than GONE keeps the ad area's space, so the layout above does not
        // shift.
        adContainerParent?.visibility = View.INVISIBLE
    }

    override fun dismiss() {
        // The infinite hand animation is cancelled first. Then sound 33 is stopped and a value is
        // written to KvCache, and show() later reads that key for its analytics payload.
        handAnimator?.cancel()
        super.dismiss()
        SoundManager.stopSound(33)
        KvCache.putString(
            com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""),
            com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "")
        )
    }

    /*****************信息流广告结束********************/
    override fun show() {
        super.show()
        AppStatsUtil.trackEvent(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
        YoYoApplication.instance().setHomePress(HomePress.check_in_dialog)
        // For an already-received day, the button gets the disabled background, the ad badge and
        // hand are hidden, and the label gets a different text and color. This runs after
        // super.show() so the views exist.
        if (mAlipaySignBean.isReceived) {
            //已经签到显示这个组件
            findViewById<LinearLayout>(R.id.btn_check_in)
                .setBackgroundResource(R.drawable.dialog_check_in_btn_no_enable)
            ivAd?.visibility = View.GONE
            ivText?.text = com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "")
            ivText?.setTextColor(Color.parseColor(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "")))

            ivHand?.visibility = View.GONE
        }

        // The analytics payload carries receivedDays, isReceived, a value that depends on isPlayAd
        // and the string stored under a KvCache key.
        val json = JSONObject()
        json.put(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
        json.put(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), mAlipaySignBean.receivedDays.toString())
        json.put(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), mAlipaySignBean.isReceived.toString())
        if (isPlayAd) {
            json.put(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
        } else {
            json.put(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
        }
        json.put(
            com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""),
            KvCache.getString(
                com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""),
                com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "")
            )
        )
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), json)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, or Android throws. initAttr and
        // initViewAndData need the content to be set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_check_in)

        initAttr()
        initViewAndData()
        // The barrage indexes dailyDetails with values from 1 to 6, so it is built only when at
        // least seven days exist and the prize-round switch is on.
        if (mAlipaySignBean.dailyDetails != null && mAlipaySignBean.dailyDetails!!.size > 6) {
            if (mAlipaySignBean.prizeRoundSwitch == true) {
                initBarrage()
            }
        }

        val json = JSONObject()
        json.put(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), json)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The first back press is consumed and only tracked, so back never closes the dialog. Key
        // repeats, with repeatCount above 0, fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            AppStatsUtil.trackEvent(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
            return true //只处理down，拦截后续事件
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Each child animator scales the view from 1 to 1.15 and back to 1. The set's 500 ms duration
     * and decelerate interpolator apply to both, and the children repeat forever.
     */
    private fun addHandGuideAnimation(waveImageView: ImageView) {
        waveImageView.visibility = View.VISIBLE
        // 构建属性动画
        val scaleX =
            ObjectAnimator.ofFloat(
                waveImageView, View.SCALE_X,
                1f, 1.15f, 1f
            )
        val scaleY =
            ObjectAnimator.ofFloat(
                waveImageView, View.SCALE_Y,
                1f, 1.15f, 1f
            )
        scaleX.setRepeatCount(ValueAnimator.INFINITE)
        scaleY.setRepeatCount(ValueAnimator.INFINITE)

        // 构建动画集
        val animatorSet = AnimatorSet()
        animatorSet.setDuration(500)
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.play(scaleX).with(scaleY)

        // Raises the hand above its siblings so the grid does not cover it.
        waveImageView.bringToFront()
        // 启动动画集
        animatorSet.start()
        handAnimator = animatorSet
    }

    private fun removeHandGuide(view: ImageView?) {
        // Acts only on a non-null, visible view.
        if ((view != null) && (view.visibility == View.VISIBLE)) {
            view.clearAnimation()
            view.visibility = View.GONE
        }
    }

    @CheckResult
    fun getFromRecyclerView(recyclerView: RecyclerView?, index: Int): View? {
        val layoutManager = recyclerView?.getLayoutManager()
        return if (layoutManager == null) {
            null
        } else {
            layoutManager.getChildAt(index)
        }
    }

    /**
     * 初始化弹幕
     */
    fun initBarrage() {
        // The names are shuffled in place, and the first 50 are used below, so the array needs at
        // least 50 entries.
        val userNameArray =
            context.resources.getStringArray(R.array.user_name_withdraw_barrage)

        val whElementList: MutableList<String> = ArrayList()

        userNameArray.shuffle()

        // Builds 100 labels, each from the loop number placed between two fixed strings. Only the
        // first 50 reach the barrage.
        for (i in 1..100) {
            whElementList.add(
                com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "") + i + com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "")
            )
        }

        val multipliers = ArrayList<Int>()
        // Fifty random day indexes, each from 1 to 6, both inclusive. Each picks the day whose
        // showMoney seeds that row's prize.
        for (i in 1..50) {
            multipliers.add((1..6).random())
        }
        multipliers.shuffle()

        val prizeList: MutableList<String> = ArrayList()
        for (multiplier in multipliers) {
            // With no stored range, the prize is 80–100 % of the picked day's showMoney. For
            // example, showMoney 10 with a draw of 90 gives 900 / 100 = 9, which is then floored
            // for display.
            if (KvCache.getString(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), "")!!.length == 0) {
                val showMoney = mAlipaySignBean.dailyDetails!![multiplier].showMoney
                prizeList.add(
                    TextFormatter.formatFloor(
                        (80..100).random() * showMoney / 100
                    ) + ""
                )
            } else {
                try {
                    val gson = Gson()
                    // Otherwise the stored string is parsed as a JSON array of ints, and the prize
                    // is a random whole number between its first two values, inclusive. For
                    // example, [3, 8] yields 3 to 8.
                    val keyValues =
                        gson.fromJson(
                            KvCache.getString(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), ""),
                            Array<Int>::class.java
                        )
                    val keyValuesTemp = keyValues.toList()
                    val result =
                        (keyValuesTemp[0].toInt()..keyValuesTemp[1].toInt()).random()
                    prizeList.add(TextFormatter.formatFloor(result.toDouble()) + "")
                } catch (e: Exception) {
                    u3bfOu3bfu39f0.ΟoΟΟo("" + e)
                    val showMoney = mAlipaySignBean.dailyDetails!![multiplier].showMoney
                    prizeList.add(TextFormatter.formatFloor((80..100).random() * showMoney / 100) + "")
                }
            }
        }

        val list = ArrayList<CheckInBarrageBean>()
        // Row k uses the k-th shuffled name, prize, label and day index, for 50 rows in all.
        for (i in 1 until 51) {
            list.add(
                CheckInBarrageBean(
                    userNameArray[i - 1],
                    prizeList[i - 1],
                    whElementList[i - 1],
                    multipliers[i - 1]
                )
            )
        }
        checkInMarqueeAdapter = CheckInMarqueeAdapter(list)
        customMarqueeView?.setAdapter(checkInMarqueeAdapter!!)

        // The marquee is visible only when the prize-round switch is on.
        if (mAlipaySignBean.prizeRoundSwitch == true) {
            customMarqueeView?.visibility = View.VISIBLE
        } else {
            customMarqueeView?.visibility = View.GONE
        }

    }

    //显示我的,刚签到数据显示
    public fun addSelfBarrage(rewardBagValue: Double) {
        // Shows the current user's own row in place of the marquee, with a circular avatar and a
        // message built from the user name, receivedDays and the given reward value.
        val userInfo: UserInfoVo22? =
            KvCache.getObject(
                com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""),
                UserInfoVo22::class.java
            )
        val ivBg = findViewById<ImageView>(R.id.iv_barrage_bg)
        val llMine = findViewById<LinearLayout>(R.id.ll_mine_withdrawal)
        val ivHead = findViewById<ImageView>(R.id.iv_mine_head)
        val tvMsg = findViewById<TextView>(R.id.tv_mine_msg)

        llMine?.visibility = View.VISIBLE
        ivBg.visibility = View.VISIBLE
        customMarqueeView?.visibility = View.GONE

        Glide.with(context).load(userInfo?.headImageUrl)
            .override(100, 100)
            .placeholder(R.drawable.wx_default_head_view)
            .error(R.drawable.wx_default_head_view)
            .transform(CircleCropTransform())
            .into(ivHead!!)
        // Without a nickname, the name is a fixed prefix plus the user id as text. When no user
        // info is stored, the id part becomes the text "null".
        val username = if ((TextUtils.isEmpty(userInfo?.nickName))) {
            com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "") + userInfo?.id.toString().trim()
        } else {
            userInfo?.nickName
        }
        if (tvMsg != null) {
            // The colored ForegroundColorSpan values follow the day count and the reward value in
            // the chain.
            tvMsg.text = SpanUtils()
                .ΟΟoΟ0(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", "") + username)
                .ΟΟoΟ0("" + mAlipaySignBean.receivedDays + "")
                .OoοOO(ForegroundColorSpan(Color.parseColor(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))))
                .ΟΟoΟ0(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
                .ΟΟoΟ0("" + rewardBagValue.toString() + "")
                .OoοOO(ForegroundColorSpan(Color.parseColor(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))))
                .oΟοOΟ()
        }
        // When the prize round is on, the own row is swapped back for the marquee after 5000 ms.
        // Otherwise the own row stays.
        if (mAlipaySignBean.prizeRoundSwitch == true) {
            Handler().postDelayed({
                llMine?.visibility = View.GONE
                ivBg!!.visibility = View.GONE
                if (customMarqueeView != null) {
                    customMarqueeView!!.visibility = View.VISIBLE
                }
            }, 5000)
        }
    }

    fun showHighLight() {
        // Runs only while the KvCache flag is false. The flag is set right after scheduling, so
        // the guide is offered at most once, even if the delayed block fails.
        if (!KvCache.getBoolean(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), false)) {
            // The 500 ms delay gives the grid time to lay out its first cell, which section1
            // highlights via getFromRecyclerView index 0. That cell must exist by then.
            recyclerView?.postDelayed({
                val section1 = ou39fu39fu39fu39f.u39fu39fou39f0()
                    .OοOΟO(
                        getFromRecyclerView(
                            recyclerView, 0
                        )!!
                    ).oΟοOΟ(
                        com.hyy.highlightpro.shape.u39fu39fou39f0(
                            com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.oΟΟΟΟ(6f),
                            com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.oΟΟΟΟ(
                                6f
                            ), com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.oΟΟΟΟ(
                                6f
                            )
                        )
                    ).ΟOOoο(
                        com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.oΟΟΟΟ(-4f)
                    ).O0Oοο(
                        com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.oΟΟΟΟ(
                            1f
                        )
                    )
                // section2 highlights the check-in button with its own shape, offsets and margins.
                val section2 = ou39fu39fu39fu39f.u39fu39fou39f0()
                    .OοOΟO(
                        findViewById<View>(
                            R.id.btn_check_in
                        )
                    ).oΟοOΟ(
                        com.hyy.highlightpro.shape.u39fu39fou39f0(
                            com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.oΟΟΟΟ(4f),
                            com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.oΟΟΟΟ(4f),
                            6f
                        )
                    ).ΟOOoο(
                        com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.oΟΟΟΟ(16f)
                    ).O0Oοο(
                        com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.oΟΟΟΟ(10f)
                    ).oΟΟΟΟ(
                        com.hyy.highlightpro.ou39fu39fu39fu39f.u39fu39fou39f0.OO0oO.ΟΟoΟ0.ΟΟoΟ0(
                            com.hyy.highlightpro.ou39fu39fu39fu39f.u39fu39fou39f0.oOu39foo.ΟΟoΟ0
                        )
                    ).OO0oO(
                        com.hyy.highlightpro.ou39fu39fu39fu39f.u39fOOou3bf(
                            com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.ΟOOoο(
                                8
                            ), 0, 0, 0
                        )
                    )


                // With an ad required, the button section carries guide layout 2. Otherwise the
                // first day cell carries guide layout 1. The other section is used as it stands.
                if (isPlayAd) {
                    section1.ΟΟoΟ0()
                    section2.οOοοO(
                        R.layout.dialog_check_in_guide2
                    ).oΟΟΟΟ(
                        com.hyy.highlightpro.ou39fu39fu39fu39f.u39fu39fou39f0.O0Ou3bfu3bf.ΟΟoΟ0.ΟΟoΟ0(
                            com.hyy.highlightpro.ou39fu39fu39fu39f.u39fu39fou39f0.ou39fu39fu39fu39f.ΟΟoΟ0
                        )
                    ).OO0oO(
                        com.hyy.highlightpro.ou39fu39fu39fu39f.u39fOOou3bf(
                            0, 0, 0, com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.ΟOOoο(
                                8
                            )
                        )
                    ).ΟΟoΟ0()
                } else {
                    section1.οOοοO(
                        R.layout.dialog_check_in_guide1
                    ).oΟΟΟΟ(
                        com.hyy.highlightpro.ou39fu39fu39fu39f.u39fu39fou39f0.OO0oO.ΟΟoΟ0.ΟΟoΟ0(
                            com.hyy.highlightpro.ou39fu39fu39fu39f.u39fu39fou39f0.oOu39foo.ΟΟoΟ0
                        )
                    ).OO0oO(
                        com.hyy.highlightpro.ou39fu39fu39fu39f.u39fOOou3bf(
                            com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.ΟOOoο(
                                8
                            ), com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.ΟOOoο(
                                36
                            ), 0, 0
                        )
                    ).ΟΟoΟ0()
                    section2.ΟΟoΟ0()
                }
            }, 500)
            KvCache.putBoolean(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""), true)
            AppStatsUtil.trackEvent(com.peltenia.ptphoto.u39fu39fou39f0.ΟΟoΟ0("", ""))
        }
    }
}
