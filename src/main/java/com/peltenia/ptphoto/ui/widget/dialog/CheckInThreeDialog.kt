/*
 * Shows a full-screen daily check-in dialog built from an AlipaySignBean: three day cards, a total
 * amount, a check-in button, an optional native ad and an optional scrolling barrage of other
 * users' rewards. onCreate inflates the layout, then initViewAndData runs isPlayAd() first to find
 * the current day and whether that day carries an ad, before any view uses selectPosition or
 * isPlayAd. Button taps build a JSON report and either show a toast or hand the check-in to
 * CheckInCallback, which does the actual work. show() greys out the button when the reward is
 * already claimed, and dismiss() stops the looping hand animation. showHighLight and
 * addSelfBarrage are public and are meant to be called from outside after the dialog is showing.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.o0OOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hjq.shape.view.ShapeTextView
import com.hyy.highlightpro.ou39fu39fu39fu39f.ou39fu39fu39fu39f
import com.elvetor.ad.main.YyAd
import com.elvetor.yyplat.util.DimensionUtil
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.AlipaySignBean
import com.peltenia.ptphoto.data.model.bean.CheckInBarrageBean
import com.peltenia.ptphoto.data.model.bean.DailyDetails
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.ui.adapter.CheckInThreeAdapter
import com.peltenia.ptphoto.ui.adapter.CheckInMarqueeThreeAdapter
import com.peltenia.ptphoto.ui.widget.CustomMarqueeView
import com.peltenia.ptphoto.ui.widget.SpaceItemDecoration
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper


import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

import org.json.JSONObject

/**
 * @desc：签到弹窗1v3版本
 */
class CheckInThreeDialog(
    fragment: Fragment,
    private var mAlipaySignBean: AlipaySignBean,
    private var mCallBack: CheckInCallback,
) : BaseDialog(fragment.requireContext(), R.style.BaseDialog) {

    /**
     * Set in initViewAndData and used later by showHighLight to find the first day card.
     */
    private var recyclerView: RecyclerView? = null
    private var mAdapter: CheckInThreeAdapter? = null
    /**
     * Holds at most the first three entries of dailyDetails, each tagged with its index as
     * itemType so the adapter can style day 1, 2 and 3 differently.
     */
    private val mList = ArrayList<DailyDetails>()
    private var ivAd: ImageView? = null
    private var ivText: TextView? = null
    /**
     * True when the first unclaimed day has playAd set; filled by isPlayAd() and read by the click
     * reports, the ad icon and the guide branch.
     */
    private var isPlayAd: Boolean = false
    private var ivHand: ImageView? = null
    /**
     * Index in dailyDetails of the current day, set by isPlayAd(); it stays 0 when no day is
     * unclaimed.
     */
    private var selectPosition = 0
    /**
     * adContainer and the two fields below are only assigned in loadNativeAd, so they stay null
     * when there is no ad config.
     */
    private var adContainer: ViewGroup? = null
    private var adContainerParent: ViewGroup? = null
    private var ivNativeAdCloseBtn: ImageView? = null

    //滚动条
    private var customMarqueeView: CustomMarqueeView? = null
    /**
     * The marquee adapter is only created by initBarrage, which onCreate calls only when there are
     * more than six days and prizeRoundSwitch is on.
     */
    private var checkInMarqueeAdapter: CheckInMarqueeThreeAdapter? = null
    /**
     * Kept so dismiss() can cancel the endless scale loop; otherwise it would keep running on a
     * detached view.
     */
    private var handAnimator: AnimatorSet? = null

    /**
     * Pulses the hand icon from scale 1 to 1.15 and back; the AnimatorSet's 500 ms duration is
     * applied to both child animators, and INFINITE repeat means it only stops when cancelled.
     */
    private fun addHandGuideAnimation(view: ImageView) {
        view.visibility = View.VISIBLE
        val animatorSet = AnimatorSet()

        val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.15f, 1f)
        val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.15f, 1f)
        scaleX.repeatCount = ValueAnimator.INFINITE
        scaleY.repeatCount = ValueAnimator.INFINITE

        animatorSet.duration = 500
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.play(scaleX).with(scaleY)
        // Raises the hand above its siblings so the day cards do not draw over it.
        view.bringToFront()

        animatorSet.start()
        handAnimator = animatorSet
    }

    /**
     * Makes the dialog window fill the screen with no status bar, and stops it closing on an
     * outside tap, so the only ways out are the buttons.
     */
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        //去掉Activity上面的状态栏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setCanceledOnTouchOutside(false)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT //设置dialog宽度为屏幕的
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp

        // The extra layout flags apply only above API 21, so API 21 itself keeps the default
        // layout limits.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * Wires up every view and the initial data; it must run after setContentView because it looks
     * views up with findViewById.
     */
    private fun initViewAndData() {
        // Must come first: selectPosition and isPlayAd feed setCurrentDay, the ad icon and both
        // click reports below.
        isPlayAd()

        val ivClose: ImageView = findViewById(R.id.iv_close)
        recyclerView = findViewById(R.id.recyclerView)
        val stvCheckIn: LinearLayout = findViewById(R.id.btn_check_in)
        val tvTotalAmount: TextView = findViewById(R.id.tv_total_amount)
        ivAd = findViewById(R.id.iv_enable_ad)
        ivText = findViewById(R.id.iv_enable_text)
        val tvAlipayNum: TextView = findViewById(R.id.tv_alipay_num)
        val stvTitlePop: ShapeTextView = findViewById(R.id.stv_title_pop)
        ivHand = findViewById(R.id.img_withdraw_hand)
        customMarqueeView = findViewById(R.id.custom_marquee_view)

        if (!TextUtils.isEmpty(mAlipaySignBean.headTipDesc)) {
            stvTitlePop.text = mAlipaySignBean.headTipDesc
        }

        if (mAlipaySignBean.dailyDetails != null) {
            // subList(0, 3) needs at least three entries in dailyDetails, otherwise it throws
            // IndexOutOfBoundsException.
            mList.addAll(mAlipaySignBean.dailyDetails!!.subList(0, 3))
            mList.forEachIndexed { index, item ->
                item.itemType = index
            }
        }
        mAdapter = CheckInThreeAdapter(mList)
        mAdapter?.setCurrentDay(selectPosition)
        mAdapter?.setForceHide(mAlipaySignBean.isReceived)
        // The hand guide is only shown while today's reward is unclaimed.
        if (!mAlipaySignBean.isReceived) {
            ivHand?.visibility = View.VISIBLE
            addHandGuideAnimation(ivHand!!)
        }
        mAdapter?.setAmountRatio(mAlipaySignBean.receivedMinShowMoney)
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView?.adapter = mAdapter
        recyclerView?.addItemDecoration(SpaceItemDecoration())
        tvTotalAmount.text = TextFormatter.formatSignificant(mAlipaySignBean.headMoney.toString())

        // With an unclaimed reward, the ad icon's visibility follows isPlayAd; once claimed, the
        // icon is always hidden.
        if (!mAlipaySignBean.isReceived) {
            if (isPlayAd) {
                ivAd?.visibility = View.VISIBLE
            } else {
                ivAd?.visibility = View.GONE
            }
            ivText?.text = StringDecoder.decode("", "")
        } else {
            ivAd?.visibility = View.GONE
            ivText?.text = StringDecoder.decode("", "")
        }

        if (TextUtils.isEmpty(mAlipaySignBean.alipayAccount)) {
            tvAlipayNum.visibility = View.GONE
        } else {
            tvAlipayNum.visibility = View.GONE
            tvAlipayNum.text = StringDecoder.decode("", "") + mAlipaySignBean.alipayAccount
        }

        // Close button: reports the dialog state, then records an event chosen by whether today is
        // already claimed, tells the caller via onComplete and dismisses.
        setOnclickNoRepeat(ivClose) {
            val reporter = JSONObject()
            reporter.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // The reported day is one past the days already received, so with receivedDays = 2 the
            // value sent is "3".
            reporter.put(StringDecoder.decode("", ""), (mAlipaySignBean.receivedDays + 1).toString())
            reporter.put(StringDecoder.decode("", ""), mAlipaySignBean.isReceived.toString())
            if (isPlayAd) {
                reporter.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else {
                reporter.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            reporter.put(
                StringDecoder.decode("", ""),
                KvCache.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            )
            reporter.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // Sends the assembled JSON object together with an event name.
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), reporter)
            if (!mAlipaySignBean.isReceived) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            } else {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
            mCallBack.onComplete()
            SoundManager.playSound(4)
            dismiss()
        }

        // Check-in button; its report matches the close button's, but the outcome depends on
        // whether today's reward was already claimed.
        setOnclickNoRepeat(stvCheckIn) {
            val reporter = JSONObject()
            reporter.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            reporter.put(StringDecoder.decode("", ""), (mAlipaySignBean.receivedDays + 1).toString())
            reporter.put(StringDecoder.decode("", ""), mAlipaySignBean.isReceived.toString())
            if (isPlayAd) {
                reporter.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else {
                reporter.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            reporter.put(
                StringDecoder.decode("", ""),
                KvCache.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            )
            reporter.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), reporter)
            // Already claimed: the toast shows the next day's amount. With received flags [true,
            // true, false, …], isPlayAd() leaves selectPosition at 1, so dailyDetails[2].showMoney
            // is shown.
            if (mAlipaySignBean.isReceived) {
                val index = mAlipaySignBean.dailyDetails!![selectPosition + 1]
                val dailyMoney = index!!.showMoney
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + TextFormatter.formatSignificant(dailyMoney.toString()) + StringDecoder.decode("", ""))
                dismiss()
                // Returning here skips the shared dismiss() at the end, since dismiss() was
                // already called in this branch.
                return@setOnclickNoRepeat
            } else {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                // The dialog does not claim the reward itself; the caller gets the record id, the
                // account and whether an ad should play.
                mCallBack.checkIn(mAlipaySignBean.id, mAlipaySignBean.alipayAccount, isPlayAd)
                SoundManager.playSound(4)
            }

            dismiss()
        }

        if (mAlipaySignBean.isReceived) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
        val srlContent: RelativeLayout = findViewById(R.id.srl_content)
        val adContainerParent: FrameLayout = findViewById(R.id.ad_container_parent)

        // With no ad config, the content gets a 100 dp bottom margin and the ad area is hidden
        // instead of leaving an empty slot.
        if (AdConfigManager.getInstance().findAdConfig(25) == null) {
            val params = srlContent.layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = DimensionUtil.dp2px(context, 100f)
            srlContent.layoutParams = params
            adContainerParent.visibility = View.GONE
        } else {
            loadNativeAd()
        }

    }

    /**
     * 是否显示激励广告槽
     */
    private fun isPlayAd() {
        // Scans the days in order and stops at the first one not yet received. Its playAd becomes
        // isPlayAd, and selectPosition points at it, or one before it when today's reward is
        // already claimed. If every day is received, neither field changes.
        mAlipaySignBean.dailyDetails?.let {
            it.forEachIndexed { index, item ->
                if (!item.isReceived) {
                    isPlayAd = mAlipaySignBean.dailyDetails!![index].playAd
                    if (mAlipaySignBean.isReceived) {
                        selectPosition = index - 1
                    } else {
                        selectPosition = index
                    }
                    return
                }
            }
        }
    }

    /**
     * Finds the ad views and attaches the close action before checking the config, so
     * closeNativeAd works even if the config lookup returns null.
     */
    private fun loadNativeAd() {
        adContainerParent = findViewById(R.id.ad_container_parent)
        adContainer = findViewById(R.id.ad_container)
        ivNativeAdCloseBtn = findViewById(R.id.iv_native_close)
        ivNativeAdCloseBtn?.setOnClickListener { closeNativeAd() }

        val config = AdConfigManager.getInstance().findAdConfig(25) ?: return

        // A cached ad is shown at once; otherwise one is loaded, and its view width is passed as
        // the last argument.
        if (AdHelper.hasCachedAd(config.adId)) {
            showNativeAd(config.adId)
        } else {
            AdHelper.loadAd(
                context,
                config,
                object : AdHelper.AdLoadCallback {
                    override fun onSuccess() {
                        // The load is asynchronous, so the ad is only attached if the dialog is
                        // still on screen when it arrives; otherwise only a log call runs.
                        if (isShowing) {
                            showNativeAd(config.adId)
                        } else {
                            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        }
                    }

                    override fun onFail(errorMsg: String) {
                    }
                }, u3bfo0u39f0.O0Oοο() - o0OOu39f.ΟΟoΟ0(24f)
            )
        }
    }

    /**
     * Only native-express ads are rendered; any other kind only produces a log call.
     */
    private fun showNativeAd(adId: Int) {
        val ad = AdHelper.getYyAd(adId)
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ad)
        if (ad.isNativeExpress) autoRender(ad) else u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode(
                "",
                ""
            ), StringDecoder.decode("", "")
        )
    }

    private fun autoRender(yyAd: YyAd) {
        val adView = yyAd.view
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adView)

        // A View can only have one parent, so the ad view is removed from any earlier parent
        // before addView; without this, addView throws IllegalStateException.
        if (adView != null) {
            val parent = adView.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(adView)
            }
            adContainerParent?.visibility = View.VISIBLE
            adContainer?.addView(adView)
            yyAd.exposure(adView)
            yyAd.onAdClicked(adContainer, adContainer)
            // The close button appears after 2000 ms, and only if the ad area is still visible by
            // then, so an ad closed earlier keeps its button hidden.
            ThreadUtils.runOnUiThreadDelayed(
                {
                    if (adContainerParent != null && adContainerParent?.visibility == View.VISIBLE) {
                        ivNativeAdCloseBtn?.visibility = View.VISIBLE
                    }
                }, 2000
            )
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the ad area keeps its space and the layout does not
     * shift.
     */
    private fun closeNativeAd() {
        adContainer?.removeAllViews()
        adContainerParent?.visibility = View.INVISIBLE
    }

    /**
     * Builds 50 fake barrage entries and gives them to the marquee. strArrayName must have at
     * least 50 names and dailyDetails at least four entries, because the day index goes up to 3.
     */
    fun initBarrage() {
        //任务一：随机添加弹幕
        val checkInBarrageList = mutableListOf<CheckInBarrageBean>()
        checkInBarrageList.clear()
        val strArrayName = context.resources.getStringArray(R.array.user_name_withdraw_barrage)

        //任务二：昵称生成范围
        val strArrayNickName = ArrayList<String>()
        strArrayName.shuffle()
        // Makes 100 nicknames, of which only the first 50 are used below.
        for (i in 1..100) {
            strArrayNickName.add(StringDecoder.decode("", "") + i + StringDecoder.decode("", ""))
        }

        // 生成 50 条数据集
        val dataSet = mutableListOf<Int>()
        for (i in 1..50) {
            // Each entry gets a random day index from 1 to 3, used both to pick that day's
            // showMoney and stored in the bean.
            dataSet.add((1..3).random())
        }

        // 打乱数据集顺序
        dataSet.shuffle()

        // 使用打乱顺序后的数据生成金额
        val strAmountArray = ArrayList<String>()

        for (randomMoneyIndex in dataSet) {
            val linArray = KvCache.getString(StringDecoder.decode("", ""), "")

            // With nothing cached, the amount is a random 80–100 percent of that day's showMoney;
            // for example 90 with showMoney 2.0 gives 1.8 before formatFloor.
            if (linArray!!.isEmpty()) {
                val showMoney = mAlipaySignBean.dailyDetails!![randomMoneyIndex].showMoney
                val formattedNumber = TextFormatter.formatFloor((80..100).random() * showMoney / 100)
                strAmountArray.add("$formattedNumber" + "")
            } else {
                try {
                    val cachedArrayString =
                        KvCache.getString(StringDecoder.decode("", ""), "")
                    val gson = Gson()
                    // The cached value is read as a JSON int array whose first two elements bound
                    // the amount, so [1, 5] yields a whole number from 1 to 5. Fewer than two
                    // elements or bad JSON falls to the catch branch, which uses the percentage
                    // rule.
                    val result = gson.fromJson(cachedArrayString, Array<Int>::class.java) // 将 JSON 字符串解析为 Int 数组
                    val elements = result.toList()
                    val formattedNumber =
                        TextFormatter.formatFloor((elements[0]..elements[1]).random().toDouble())
                    strAmountArray.add("$formattedNumber" + "")
                } catch (e: Exception) {
                    u3bfOu3bfu39f0.ΟoΟΟo(e.toString())
                    val showMoney = mAlipaySignBean.dailyDetails!![randomMoneyIndex].showMoney
                    strAmountArray.add(TextFormatter.formatFloor((80..100).random() * showMoney / 100) + "")
                }
            }
        }

        // Runs i from 1 to 50 and reads index i - 1, so the four lists are zipped at positions 0
        // through 49.
        for (i in 1 until 50 + 1) {
            val nameResult = strArrayName[i - 1]
            val moneyResult = strAmountArray[i - 1]
            val nickName = strArrayNickName[i - 1]
            val index = dataSet[i - 1]
            val checkInBarrageBean =
                CheckInBarrageBean(
                    nameResult,
                    moneyResult,
                    nickName,
                    index
                )
            checkInBarrageList.add(checkInBarrageBean)
        }
        checkInMarqueeAdapter = CheckInMarqueeThreeAdapter(checkInBarrageList)
        customMarqueeView?.setAdapter(checkInMarqueeAdapter!!)
        // The marquee is only visible when prizeRoundSwitch is on.
        if (mAlipaySignBean.prizeRoundSwitch) {
            customMarqueeView?.visibility = View.VISIBLE
        } else {
            customMarqueeView?.visibility = View.GONE
        }
    }

    /**
     * 从RecyclerView上获取指定位置的View
     * @param recyclerView RecyclerView
     * @param position Int
     * @return View?
     */
    @CheckResult
    fun getFromRecyclerView(recyclerView: RecyclerView?, position: Int): View? {
        // getChildAt counts the views currently attached to the layout manager, not adapter
        // positions, and returns null when there is no child at that index.
        return recyclerView?.layoutManager?.getChildAt(position)
    }

    /**
     * 自己提现播放的弹幕，加上提现金额
     * @param money 提现金额
     */
    fun addSelfBarrage(money: Double) {

        val uu = KvCache.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java)
        val ivBarrageBg: ImageView = findViewById(R.id.iv_barrage_bg)
        val llMineWithdrawal: LinearLayout? = findViewById(R.id.ll_mine_withdrawal)
        val ivMineHead: ImageView? = findViewById(R.id.iv_mine_head)
        val tvMineMsg: TextView? = findViewById(R.id.tv_mine_msg)

        llMineWithdrawal?.visibility = View.VISIBLE
        ivBarrageBg.visibility = View.VISIBLE
        customMarqueeView?.visibility = View.GONE

        // Falls back to a prefix plus the user id when the cached nickname is empty.
        val nick =
            if (TextUtils.isEmpty(uu?.nickName)) StringDecoder.decode(
                "",
                ""
            ) + uu?.id.toString().trim()
            else uu?.nickName
        // Loads the avatar at 100×100 with a circular crop, using the default head image while
        // loading and on error; ivMineHead must exist in the layout.
        Glide.with(context)
            .load(uu?.headImageUrl)
            .override(100, 100)
            .placeholder(R.drawable.wx_default_head_view)
            .error(R.drawable.wx_default_head_view)
            .transform(CircleCropTransform())
            .into(ivMineHead!!)
        tvMineMsg?.run {
            text = SpanUtils().run {
                ΟΟoΟ0(StringDecoder.decode("", "") + "$nick")
                ΟΟoΟ0(mAlipaySignBean.receivedDays.toString() + "")
                OoοOO(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                ΟΟoΟ0(StringDecoder.decode("", ""))
                ΟΟoΟ0("${money}" + "")
                OoοOO(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                oΟοOΟ()
            }

        }
        // The marquee only comes back after 5 seconds when prizeRoundSwitch is on; otherwise the
        // user's own line stays.
        if (mAlipaySignBean.prizeRoundSwitch) {
            //5秒后隐藏自己的弹幕，恢复滚动弹幕
            Handler().postDelayed({
                llMineWithdrawal?.visibility = View.GONE
                ivBarrageBg.visibility = View.GONE
                customMarqueeView?.visibility = View.VISIBLE
            }, 5000)
        }
    }

    /**
     * 显示高亮显示的引导
     */
    fun showHighLight() {
        // Runs the two-step highlight guide only once: the flag is written and the event recorded
        // right away, before the delayed guide has actually been built.
        if (!KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
            // The 500 ms delay gives the RecyclerView time to lay out its children;
            // getFromRecyclerView(recyclerView, 0)!! throws if no child is attached yet.
            recyclerView?.postDelayed({
                //第一个引导：列表第一项
                val firstGuide = ou39fu39fu39fu39f.u39fu39fou39f0()
                firstGuide.OοOΟO(getFromRecyclerView(recyclerView, 0)!!)
                firstGuide.oΟοOΟ(
                    com.hyy.highlightpro.shape.u39fu39fou39f0(
                        com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.oΟΟΟΟ(6f),
                        com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.oΟΟΟΟ(6f),
                        com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.oΟΟΟΟ(6f)
                    )
                )
                firstGuide.ΟOOoο(com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.oΟΟΟΟ(-4f))
                firstGuide.O0Oοο(com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.oΟΟΟΟ(1f))

                //第二个引导：签到按钮
                val secondGuide = ou39fu39fu39fu39f.u39fu39fou39f0()
                val checkInButton: View = findViewById(R.id.btn_check_in)
                secondGuide.OοOΟO(checkInButton)
                secondGuide.oΟοOΟ(
                    com.hyy.highlightpro.shape.u39fu39fou39f0(
                        com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.oΟΟΟΟ(4f),
                        com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.oΟΟΟΟ(4f),
                        6f
                    )
                )
                secondGuide.ΟOOoο(com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.oΟΟΟΟ(16f))
                secondGuide.O0Oοο(com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.oΟΟΟΟ(10f))
                secondGuide.oΟΟΟΟ(
                    com.hyy.highlightpro.ou39fu39fu39fu39f.u39fu39fou39f0.OO0oO.ΟΟoΟ0(
                        com.hyy.highlightpro.ou39fu39fu39fu39f.u39fu39fou39f0.oOu39foo
                    )
                )
                secondGuide.OO0oO(
                    com.hyy.highlightpro.ou39fu39fu39fu39f.u39fOOou3bf(
                        com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.ΟOOoο(8)
                    )
                )
                // The branch decides which target receives a guide layout: with an ad day, the
                // check-in button gets dialog_check_in_guide2; otherwise the first card gets
                // dialog_check_in_guide1.
                if (isPlayAd) {
                    firstGuide.ΟΟoΟ0()
                    secondGuide.οOοοO(R.layout.dialog_check_in_guide2)
                    secondGuide.oΟΟΟΟ(
                        com.hyy.highlightpro.ou39fu39fu39fu39f.u39fu39fou39f0.O0Ou3bfu3bf.ΟΟoΟ0(
                            com.hyy.highlightpro.ou39fu39fu39fu39f.u39fu39fou39f0.ou39fu39fu39fu39f
                        )
                    )
                    secondGuide.OO0oO(
                        com.hyy.highlightpro.ou39fu39fu39fu39f.u39fOOou3bf(
                            0, 0, 0,
                            com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.ΟOOoο(8)
                        )
                    )
                    secondGuide.ΟΟoΟ0()
                } else {
                    firstGuide.οOοοO(R.layout.dialog_check_in_guide1)
                    firstGuide.oΟΟΟΟ(
                        com.hyy.highlightpro.ou39fu39fu39fu39f.u39fu39fou39f0.OO0oO.ΟΟoΟ0(
                            com.hyy.highlightpro.ou39fu39fu39fu39f.u39fu39fou39f0.oOu39foo
                        )
                    )
                    firstGuide.OO0oO(
                        com.hyy.highlightpro.ou39fu39fu39fu39f.u39fOOou3bf(
                            com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.ΟOOoο(8),
                            com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.ΟOOoο(36)
                        )
                    )
                    firstGuide.ΟΟoΟ0()
                    secondGuide.ΟΟoΟ0()
                }
            }, 500)

            KvCache.putBoolean(
                StringDecoder.decode("", ""),
                true
            )
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
    }

    /**
     * requestWindowFeature must come before setContentView, otherwise Android throws; initAttr and
     * initViewAndData both need the inflated window.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_check_in_three)
        initAttr()
        initViewAndData()
        // The barrage is only built with more than six days and prizeRoundSwitch on, which covers
        // the size initBarrage needs.
        if (mAlipaySignBean.dailyDetails != null && mAlipaySignBean.dailyDetails!!.size > 6 && mAlipaySignBean.prizeRoundSwitch) {
            initBarrage()
        }

    }

    /**
     * The first back press is consumed and recorded, so the back key never closes the dialog;
     * repeated key events go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (event.repeatCount == 0) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Cancels the endless hand animation before the window goes, then writes a cached string.
     */
    override fun dismiss() {
        handAnimator?.cancel()
        super.dismiss()
        KvCache.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    /**
     * super.show() runs onCreate on the first show, so the views used below exist by then.
     */
    override fun show() {
        super.show()
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        YoYoApplication.getInstance().setHomePress(HomePress.check_in_dialog)
        // Once claimed, the button gets its disabled background, the ad icon and hand are hidden,
        // and the label text and colour change.
        if (mAlipaySignBean.isReceived) {
            findViewById<LinearLayout>(com.peltenia.ptphoto.R.id.btn_check_in)
                .setBackgroundResource(R.drawable.dialog_check_in_btn_no_enable)
            ivAd?.visibility = View.GONE
            ivText?.text = StringDecoder.decode("", "")
            ivText?.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            ivHand?.visibility = View.GONE
        }
        val reporter = JSONObject()
        reporter.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // Unlike the click reports, the day here is sent as receivedDays without adding one.
        reporter.put(StringDecoder.decode("", ""), mAlipaySignBean.receivedDays.toString())
        reporter.put(StringDecoder.decode("", ""), mAlipaySignBean.isReceived.toString())
        if (isPlayAd) {
            reporter.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            reporter.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        reporter.put(
            StringDecoder.decode("", ""),
            KvCache.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        )
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), reporter)
    }

    /**
     * Implemented by the host: checkIn does the actual claim, and onComplete is called only from
     * the close button.
     */
    interface CheckInCallback {
        fun checkIn(id: Int, alipayAccount: String?, isPlayAd: Boolean)
        fun onComplete()
    }

}
