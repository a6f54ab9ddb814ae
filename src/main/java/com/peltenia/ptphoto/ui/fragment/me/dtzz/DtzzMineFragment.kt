package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ou39fu3bfOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvetor.ad.utils.DensityUtil
import com.elvetor.yyplat.util.DimensionUtil
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appEventViewModel
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.ext.setupRecyclerView
import com.peltenia.ptphoto.app.getAppViewModel
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.commonfunction.attribution.AttributionReporter
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.AliSignBean
import com.peltenia.ptphoto.data.model.bean.CommonUserInfo
import com.peltenia.ptphoto.data.model.bean.CurrentCashBean
import com.peltenia.ptphoto.data.model.bean.EcpmAvgBean
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.RtaBean
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.data.model.bean.UserLoginInfo
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.data.model.bean.WithdrawalResult
import com.peltenia.ptphoto.data.model.bean.WithdrawlConditionBean
import com.peltenia.ptphoto.databinding.FragmentDtzzMineBinding
import com.peltenia.ptphoto.ui.activity.WebActivity
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.ui.widget.GuideView
import com.peltenia.ptphoto.ui.widget.SpaceItemDecoration
import com.peltenia.ptphoto.ui.widget.dialog.DialogWithdrawlRule
import com.peltenia.ptphoto.ui.widget.dialog.DoubleRewardDialog
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.LWithdrawSucDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawConditionsNotMetDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawConfirmDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawErrorDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawNotEnoughBalanceDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawSucDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.Tab
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import com.tjym.cmsrbfq.R
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

// Withdrawal page with the cash and ingots rewards.
class DtzzMineFragment : BaseFragment1<MineViewModel, FragmentDtzzMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    private val tag = StringDecoder.decode("", "")

    /**
     * mine 模块
     */


    private val requestParams: MutableMap<String, String> = HashMap()


    /**
     * Source of bindAlipay and bindWx. Its typeLiveData and withdrawalLiveData feed
     * onWithdrawAdResult and onRewardAvailable. Both of those send the pending withdrawal at once,
     * or play ad place 41 first.
     */
    private val loginViewModel: RequestLoginViewModel by viewModels()

    /**
     * Used only by fetchRtaStatus, which requests RTA info after an Alipay authorization result.
     */
    private val requestConfigViewModel: RequestConfigViewModel by viewModels()


    /**
     * Extra gate on most threshold checks in the withdraw tap, on the ad-related branches of
     * refreshWithdrawProgress and on the KvCache writes after a withdrawal result. Every
     * assignment in this class sets it to true, and the withdraw tap sets it again after any
     * branch that does not return early.
     */
    private var canWithdraw: Boolean = true

    /**
     * Passed to bindWx when a WeChat login result arrives. handleAdReward sets it true before
     * starting login; handleLoginResult and onWxLoginResult reset it to false.
     */
    private var needWxLogin = false

    /**
     * Id of the current user as text, filled from cached or fresh user info and put into the
     * Bundle when the setting page opens. A null info or id becomes the four-letter text null,
     * because toString is called on a nullable value.
     */
    private var userId = StringDecoder.decode("", "")

    /**
     * Holds the rule text after setRuleText has replaced its line-break marker with newlines.
     */
    private var lastToken = ""

    /**
     * Set just before a WeChat login starts from this page. onWxLoginResult binds the returned
     * code only while it is true and then clears it, so a later result that this page did not ask
     * for is not bound here.
     */
    private var hasRequested = false

    private var cashOutIndex = 0

    /**
     * Last low-gift bean from getLowGiftYuanBao. requestWithdraw reads its template's
     * activitySwitch to decide whether the ingot type 7 is sent as 8.
     */
    private var lowGiftYuanBao: LowGiftYuanBaoBean? = null

    /**
     * Amount of the pending withdrawal stored by handleAdReward and sent again by
     * submitPendingWithdrawal, onRewardAvailable and onWithdrawAdResult. On Alipay with the extra
     * enabled it already includes the added 0.01.
     */
    internal var balance = 0.0

    /**
     * Copy of AppStateHelper.getStoredAmount(), taken whenever a video report arrives without a
     * pending ad reward.
     */
    private var balance2 = 0.0

    private var totalMoney = 0.0

    /**
     * Cash balance compared with the selected cash card. It is written by onCurrentCash, by
     * setWithdrawMoney from account info, by applyLoginInfo, and by onExtractCardsChanged, which
     * sets it to the selected ingot card's money or to 0.0.
     */
    private var currentMoney = 0.0

    /**
     * Money of the selected card. onExtractItemClick, onWithdrawRefresh and
     * refreshWithdrawProgress set it from the cash grid; updateWithdrawInfo sets it from the ingot
     * grid. The cash withdraw tap sends it as the amount.
     */
    internal var selectedMoney = 0.0

    private var pageIndex = 0

    /**
     * Which panel the refresh events redraw: 1 means the ingot panel through updateWithdrawInfo, 2
     * the cash panel through refreshWithdrawProgress, and 0 neither. Card taps, onTimerTick and
     * countEvent (through setLotteryCount) write it.
     */
    private var actionType = 0

    /**
     * The user's ingot total, taken from the ingot config or from a video report.
     * updateWithdrawInfo divides it by 10000.0 to compare with card money, so 25000 ingots count
     * as 2.5.
     */
    internal var baseYuanbaoNum = 0

    /**
     * Counter compared with a stored banner limit in both progress panels. In the withdraw checks,
     * getLotteryCount returns it.
     */
    private var bannerCount = 0

    private var selectedPosition = 0

    /**
     * Counter that the withdraw checks and the progress panels compare with stored limits.
     * onResume reloads it from KvCache, and rtaTypeChanged events overwrite it through
     * onReceivedIdChanged.
     */
    internal var rewardCount = 0

    private var retryCount = 0

    /**
     * Copied from adVideoCount whenever account info arrives.
     */
    private var videoCount = 0

    private var ingotsStep = 0

    private val pageSize = 10

    private var isLoading = false

    private var isRefreshing = false

    private var isAdPlaying = false

    private val messageList = ArrayList<String>()

    /**
     * Adapter for the cash cards. It is lateinit, so reading it before initView throws;
     * refreshWithdrawProgress and getWithdrawAdapter check isInitialized for that reason.
     */
    private lateinit var withdrawAdapter: MineWithdrawAdapter

    /**
     * Adapter for the ingot cards, created in initView. Its selected card drives cashBalance and
     * the ingot withdraw flow.
     */
    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null

    /**
     * Scene of the pending withdrawal. handleAdReward stores the selected card id here, and
     * requestWithdraw receives it as baseYuanBao.
     */
    internal var adScene = 0

    /**
     * True while the active selection is an ingot card (set by onCardClick and onCardsUpdated),
     * and false after a cash card is chosen (by onExtractItemClick or onWithdrawRefresh). It picks
     * the withdraw tap's branch, and updateCashAmount shows the guide only while it is true.
     */
    private var withdrawEnabled = true

    /**
     * Backing list handed to withdrawAdapter in initView.
     */
    private var extractConfigs: ArrayList<ExtractConfig>? = null

    private var extractCards: ArrayList<ExtractCards>? = null

    private var mineWithdrawBean: MineWithdrawBean? = null

    /**
     * Last ad reward result. onVideoReportResponse uses it to open the double-reward dialog while
     * adRewardPending is set.
     */
    private var adRewardResponse: AdRewardResponse? = null

    /**
     * Last video report, stored by onVideoReportResponse and read through getVideoReportResponse.
     */
    internal var videoReportResponse : VideoReportResponse ?= null

    /**
     * Keeps at most one lottery dialog: showLotteryDialog dismisses the old one before creating
     * the next.
     */
    private var lotteryDialog: IngotsLotteryDialog ?= null

    /**
     * Latest ingot withdraw config from updateYuanBaoInfo. Its canExtractYuanBaoNum decides
     * canExtractIngots, the guide in updateCashAmount and whether the ingot tap has enough for
     * cashBalance. While it is null, the ingot tap does nothing.
     */
    private var ingotsWithdrawBean: IngotsWithdrawBean ?= null

    /**
     * Login chooser shown to users without media access. It is dismissed when a WeChat result
     * arrives or after Alipay authorization.
     */
    private var wxLoginDialog: WxLoginDialog? = null

    private var onTimeOutCount = 0

    /**
     * Disposed in onPause and in onDestroy, but only when the host activity is finishing.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * True until the ticket timer's first tick runs onTimerTick. While it is true, onPendingStatus
     * and the type-2 path of onLoginResult skip their redraws.
     */
    private var firstTimer = true

    /**
     * Account id text from the login data, shown in userIdText.
     */
    private var accountId: String? = null

    internal var adPlaceIndex = 0

    private var adapter: MineWithdrawAdapter? = null

    /**
     * Count used by the cash checks and the answer progress. It is set from userIdEvent in
     * onPendingStatus and from userRightAnswerDay in applyLoginInfo.
     */
    private var answerCount = 0

    /**
     * Consecutive login days from account or login data, compared with each cash card's
     * continuityLoginDayCondition.
     */
    private var continuationLoginDay = 0

    /**
     * Backing list handed to ingotsWithdrawAdapter in initView.
     */
    private var extractCardList = ArrayList<ExtractCards>()


    /**
     * User level from account or login data. It is compared with userLevelCondition, and in the
     * account observer getUserLevel returns it to choose which panel to redraw.
     */
    private var userLevel = 0

    private var isGoActivity = false

    /**
     * Names gathered by buildTagSummary before they are joined and reported.
     */
    private val cardNames = ArrayList<String>()

    /**
     * Written from a KvCache int each time refreshWithdrawProgress evaluates conditions.
     */
    private var cashCount: Int = 0

    /**
     * Money of the selected ingot card. The ingot tap compares it with canExtractYuanBaoNum and
     * sends it as the amount; onAdRewardLoaded replaces it with AppStateHelper.getCachedCash() for
     * scene 4.
     */
    internal var cashBalance: Double = 0.0

    private var currentStep = 0

    /**
     * Set by lazyLoadData. Until then, onPendingStatus stores the count but redraws nothing.
     */
    private var activitySwitchOn = false

    /**
     * Video count of the pending withdrawal: 7 for ingot cards and 3 for cash cards.
     * requestWithdraw receives it as itemViewType.
     */
    internal var adVideoCount = 0

    private var withdrawState = 0

    /**
     * Read by the ingot withdraw tap. When its low-gift activitySwitch is 1, the first unreceived
     * ingot card must be selected before a withdrawal goes ahead.
     */
    private var lowGiftYuanBaoBean: LowGiftYuanBaoBean? = null

    private var selectedExtractIndex = 0

    private var pendingWithdrawAmount = 0.0

    private var pendingWithdrawType = 0

    private var hasLoaded = false

    private var currentProgress = 0

    private var ingotsBalance = 0.0

    /**
     * Amount shown in the double-reward dialog, read again from AppStateHelper each time the
     * dialog opens.
     */
    internal var doubleRewardValue = 0.0

    private var pendingWithdrawId = 0

    private var pendingWithdrawCount = 0

    private var totalIncome = 0.0

    private val logTag = StringDecoder.decode("", "")

    /**
     * Source of account info, Alipay signing, the withdrawal request, withdraw records and
     * addAliAccount reports.
     */
    internal val requestUserInfoModel: RequestUserInfoModel by viewModels()

    private var isRewardShowing = false

    /** 请求参数缓存 */
    private val eventParams = mutableMapOf<String, String>()

    /**
     * Supplies the ingot config and the adReward and videoReport LiveData, and receives the video
     * and behavior reports.
     */
    internal val requestHomeViewModel: RequestHomeViewModel by viewModels()

    private var loginSource: String? = null

    private var isPageVisible = false


    /**
     * Written by onWithdrawConfigLoaded from the Alipay switch, the low-gift activity switch and
     * todayAliPayStatus.
     */
    private var aliPayExtractEnabled = false

    private var extraCount = 0

    /**
     * Daily limit for the two video buttons and for the ticket pulse. It starts at 3 and is
     * replaced by userRightAnswerDay when account info arrives.
     */
    private var maxShowCount: Int = 3

    /**
     * One-second ticket timer started by refreshTicketView. Each call disposes the previous timer,
     * and onDestroy disposes the last one.
     */
    private var disposable: Disposable? = null

    private var cashAmount: Double = 0.0

    private var yuanbaoAmount: Double = 0.0

    private var withdrawType = 0

    private var isFirstLoad = false

    private var hasShownTips = false

    /**
     * Set by onAdRewardLoaded for ad places 22 and 77 outside scene 4. The next video report then
     * opens the double-reward dialog instead of the animations, and clears the flag.
     */
    private var adRewardPending = false

    private val labelText = StringDecoder.decode("", "")


    private var recvState = 0

    /**
     * Adapter in which onWithdrawRefresh deselects unreceived items; it is reached only through
     * safe calls.
     */
    private var ingotsAdapter: MineIngotsWithdrawAdapter? = null

    /**
     * Read by the withdraw tap, which then adds 0.01 to Alipay amounts. requestWithdraw also reads
     * it and then sends 1 as its extra flag for Alipay.
     */
    internal var isAliPayExtractEnabled = false

    private var isFirstOpenWithdrawPage = true

    private var coinTotal: Int = 0



    private var selectedIngotsPosition = 0

    private var withdrawCount = 0

    private val labelList: ArrayList<String> = ArrayList()

    /**
     * Supplies withdraw config, cash and ingot card lists, rule text, low-gift data, submit
     * results and withdraw conditions, each observed in createObserver.
     */
    internal val requestMineViewModel: RequestMineViewModel by viewModels()

    // Places ten ingot images at the ingots icon before they are animated.
    private fun playIngotsAnimation(currentStep: Int) {
        // When FeatureFlags.isFeatureDisabled13() is true, the method returns before touching the
        // container, so no images are placed and no drop timer starts.
        if (FeatureFlags.isFeatureDisabled13()) return
        // Clears images from an earlier run so repeated rewards never stack more than ten views in
        // the container.
        mViewBind.ingotsContainer.removeAllViews()
        val location = IntArray(2)
        // Window coordinates of the anchor are the origin. Each image sits 20 dp left of it and
        // half the anchor's measured height above its top; with measuredHeight 60 px the images
        // start 30 px above the anchor.
        mViewBind.ingotsAnchor.getLocationInWindow(location)
        for (index in 0 until 10) {
            val ingot = ImageView(context)
            ingot.setBackgroundResource(R.drawable.home_ingots)
            ingot.x = (location[0] - DimensionUtil.dp2px(context, 20.0f)).toFloat()
            ingot.y = (location[1] - mViewBind.ingotsAnchor.measuredHeight / 2).toFloat()
            mViewBind.ingotsContainer.addView(ingot)
        }
        // The drop timer animates redPacketContainer's children, not the images placed above.
        // currentStep is handed on as the last argument of every flight.
        playRedPacketDrop(currentStep)
    }

    /**
     * Returns a new two-element array holding the view's screen x and y. Start and end points of
     * every flight come from here, so both share screen coordinates.
     */
    private fun getLocationOnScreen2(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

    /**
     * 展示奖励动画
     */
    internal fun showRewardTips(view: View) {
        // Loads the closing tip animation. RewardTipsAnimationListener makes the view visible when
        // it starts and GONE when it ends, so the tip disappears after this plays.
        val slideUp = AnimationUtils.loadAnimation(
            activity, R.anim.fragment_home_reward_tips_anim_end
        )
        slideUp.setAnimationListener(
            RewardTipsAnimationListener(
                view
            )
        )
        // The listener is set before start so its onAnimationStart callback is received.
        view.startAnimation(slideUp)
    }

    /**
     * Animates the ten packets that createRedPackets placed, one per timer tick, toward
     * redTicketImage, from the last child down to index 0.
     */
    private fun startRedPacketRain() {

        try {
            // A 2525 ms timer with a 138 ms interval gives about 18 ticks. Ten packets use the
            // first ten ticks and later ticks find i below zero and do nothing, so every packet
            // has left within about 1.4 s.
            object : CountDownTimer(2525, 138) {

                /**
                 * Reads the child count once at creation: with ten children, i starts at 9, so
                 * packets leave in reverse order of insertion.
                 */
                private var i = mViewBind.redPacketContainer.childCount - 1

                override fun onTick(millisUntilFinished: Long) {
                    try {
                        if (i >= 0) {
                            // The cast expects an ImageView, which is all createRedPackets adds. A
                            // throw inside a tick is caught, so one failed tick does not stop the
                            // rest.
                            val iv = mViewBind.redPacketContainer.getChildAt(i) as ImageView
                            animateCoinTransfer(mViewBind.redPacketContainer, iv, mViewBind.redTicketImage, i, 0)
                            i--
                        }
                    } catch (e: Throwable) {
                        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
                    }
                }

                override fun onFinish() {
                    // Skips the cleanup when the fragment is detached or its activity is
                    // finishing, since the bound views may then be gone.
                    if (activity == null || this@DtzzMineFragment.activity != null && this@DtzzMineFragment.activity?.isFinishing == true) {
                        return
                    }
                    // When the rain ends, the packet icon is hidden and the scale animation is
                    // assigned to ticketLayout.
                    mViewBind.redPacketIcon.visibility = View.INVISIBLE

                    val anima: Animation = AnimationUtils.loadAnimation(
                        activity,
                        R.anim.common_scale_view
                    )

                    mViewBind.ticketLayout.animation = anima

                    // Empties the container so the next createRedPackets call starts from zero
                    // children.
                    mViewBind.redPacketContainer.removeAllViews()
                }
            }.start()
        } catch (e: Exception) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", "") + e.message)
        }
    }

    private fun createRedPackets() {
        // Starting from an empty container keeps the child count at exactly ten, which the rain
        // timer relies on when it counts down its index.
        mViewBind.redPacketContainer.removeAllViews()

        val location = IntArray(2)
        // All ten packets are stacked on redPacketIcon's window position; they separate only
        // through their own flights.
        mViewBind.redPacketIcon.getLocationInWindow(location)

        for (j in 0..9) {
            val redPacket = ImageView(context)
            redPacket.setBackgroundResource(R.drawable.home_red_reward_packed)
            // When extraRewardView is visible, the start point moves 70 dp right. For example, an
            // icon at x 100 px on a 3.0-density screen puts the packets at 310 px.
            redPacket.x = (location[0] + if (mViewBind.extraRewardView.visibility == View.VISIBLE) DimensionUtil.dp2px(
                context,
                70f
            ) else 0).toFloat()
            redPacket.y = location[1].toFloat()
            mViewBind.redPacketContainer.addView(redPacket)
        }
        // The rain timer reads the child count when it is created, so the packets must be added
        // before this call.
        startRedPacketRain()
    }

    private fun autoScroll() {
        // If ingots cannot be extracted (see canExtractIngots), or flag 13 is set, no scroll
        // happens. Instead, a positive low-gift type from the view model plays ad place 45, and
        // zero plays nothing.
        if (!canExtractIngots() || FeatureFlags.isFeatureDisabled13()) {
            if (requestMineViewModel.getLowGiftType() > 0) {
                loadRewardAd(45, 0)
            }
            return
        }
        // Scrolls the withdraw section to the top. After 500 ms, onResumeScroll shows the guide
        // over the first ingot card, but only if the fragment is still resumed.
        mViewBind.scrollView.scrollTo(0, mViewBind.withdrawLayout.top)
        mViewBind.contentLayout.postDelayed({ onResumeScroll(this@DtzzMineFragment) }, 500)
    }

    /** 获取我的界面的ViewModel **/

    private fun animateTextValue(value1: Int, value2: Int, textView: TextView) {
        // Clears any view animation on the text. An integer ValueAnimator then counts from value1
        // to value2 over 1000 ms at constant speed, and each frame is written by
        // updateAnimatedText; for example, 1200 to 1500 shows about 300 per second.
        textView.clearAnimation()
        val animator: ValueAnimator = ValueAnimator.ofInt(value1, value2)
        animator.setDuration(1000)
        animator.setInterpolator(LinearInterpolator())
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                updateAnimatedText(textView, animation)
            }
        })
        animator.start()
    }

    /**
     * Keeps the view visible for one Animation run and sets it GONE when that run ends; repeats
     * change nothing.
     */
    class RewardTipsAnimationListener(private val view: View) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            view?.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation?) {
            view?.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

    }

    /**
     * Fed by loginViewModel.withdrawalLiveData; the Boolean is not read. With no config for ad
     * place 41, the request stored by handleAdReward is sent at once; otherwise ad place 41 plays
     * first.
     */
    private fun onRewardAvailable(isAvailable: Boolean) {
        if (AdConfigManager.getInstance().findAdConfig(41) == null) {
            requestWithdraw(balance, adVideoCount, adScene, adPlaceIndex)
        } else {
            // 显示进度弹窗
            loadRewardAd(41, 0)
        }
    }

    /**
     * Runs 500 ms after requestWithdraw starts. show is the shared Ref flag that
     * handleWithdrawalResult clears, so loading appears only when no response has arrived by then.
     */
    private fun onRewardReady(show: Boolean) {
        if (show) {
            AdHelper.showLoading(requireActivity(), 1)
        }
    }

    /**
     * Plays ad place 44 whatever the tick value is.
     */
    private fun onProgressTimer(tick: Long?) {
        loadRewardAd(44, 0)
    }

    /**
     * Collects up to three names whose KvCache booleans are set, joins them with a separator and
     * sends the result through addUserBehavior. Nothing is sent when no flag is set.
     */
    private fun buildTagSummary() {
        // Cleared first because the list is a field and applyLoginInfo calls this after every
        // login.
        cardNames.clear()
        val kvCache = KvCache
        if (kvCache.getBoolean(StringDecoder.decode("", ""))) {
            cardNames.add(StringDecoder.decode("", ""))
        }
        if (kvCache.getBoolean(StringDecoder.decode("", ""))) {
            cardNames.add(StringDecoder.decode("", ""))
        }
        if (kvCache.getBoolean(StringDecoder.decode("", ""))) {
            cardNames.add(StringDecoder.decode("", ""))
        }
        if (cardNames.size > 0) {
            val sb = StringBuilder()
            for (string in cardNames) {
                // The separator goes only between names, so two names give first, separator,
                // second, with none at either end.
                if (sb.isNotEmpty()) {
                    sb.append(StringDecoder.decode("", ""))
                }
                sb.append(string)
            }
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + sb)
            requestHomeViewModel.addUserBehavior(sb.toString())
        }
    }

    /**
     * Handles rewardStateEvent. It scrolls to the withdraw section, moves the ingot selection to
     * the last unreceived card, then clears the selection of unreceived cash cards.
     */
    private fun onCardsUpdated(updated: Boolean?) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        // Posted so the scroll runs after pending layout, when withdrawLayout.top has its measured
        // value.
        mViewBind.scrollView.post { scrollToSection(this) }
        // 处理提现列表选中状态

        val ingotsAdapter = ingotsWithdrawAdapter ?: return

        val unReceivedCards = ingotsAdapter.data
            .filter { cards -> !cards.received }

        // 最后一个未领取的提现任务即为默认选中
        val lastKey = unReceivedCards.lastOrNull()?.let { ingotsAdapter.data.indexOf(it) } ?: -1
        if (lastKey != -1) {
            // 重新设置提现列表选中状态
            ingotsWithdrawAdapter?.data?.forEachIndexed { index, cards ->
                cards.selected = index == lastKey
                if (cards.selected) {
                    // cashBalance now holds the selected card's money. updateCashAmount compares
                    // it with the extractable amount to decide whether the guide shows.
                    cashBalance = cards.money
                    //当前任务未完成
                    if (!cards.received) {
                        ingotsWithdrawBean?.let { updateCashAmount(it.canExtractYuanBaoNum) }
                    } else {
                        hideGuideViews()
                    }
                }
            }
            // 通知提现列表元宝状态
            ingotsWithdrawAdapter?.notifyDataSetChanged()
            // 取消提现列表中未领取项的选中
            withdrawAdapter.data.forEachIndexed { _, config ->
                // 已领取的项保持原有选中状态
                if (!config.received) config.selected = false
            }
            withdrawAdapter.notifyDataSetChanged()
            // Marks the ingot flow as active, so the next withdraw tap takes its ingot branch.
            withdrawEnabled = true
        }
    }

    /**
     * Receives userIdEvent and stores the count in answerCount. It redraws a panel only after
     * lazyLoadData has set activitySwitchOn.
     */
    private fun onPendingStatus(count: Int) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + count)

        // 任务数量
        answerCount = count
        if (activitySwitchOn) {
            if (!FeatureFlags.isFeatureDisabled()) {
                // With the disabled flag off, the redraw waits for onTimerTick to clear
                // firstTimer, then follows actionType: 1 redraws the ingot panel, 2 the cash
                // panel, and any other value nothing.
                if (!firstTimer) {
                    when (actionType) {
                        1 -> {
                            canWithdraw = true
                            updateWithdrawInfo()
                        }

                        2 -> refreshWithdrawProgress()
                    }
                }

            } else {
                // With the disabled flag on, the cash panel is redrawn without checking firstTimer
                // or actionType.
                refreshWithdrawProgress()
            }
        }
    }

    /**
     * Stores the cash amount used by refreshWithdrawProgress and the withdraw tap. It writes the
     * amount to tvCash, followed by a suffix, with an AbsoluteSizeSpan of 20 dip.
     */
    private fun onCurrentCash(bean: CurrentCashBean) {
        currentMoney = bean.money
        mViewBind.tvCash.text = SpanUtils().apply {
            append(bean.money.toString())
            append(StringDecoder.decode("", ""))
            setSpans(AbsoluteSizeSpan(20, true))
        }.create()
    }

    /**
     * Stores the low-gift bean and routes it. If ingots can be extracted, or the disabled flag is
     * off, it only calls autoScroll; otherwise the bean chooses between the lottery dialog,
     * reloading the withdraw config and an ad.
     */
    private fun onLowGiftYuanBao(bean: LowGiftYuanBaoBean?) {
        lowGiftYuanBao = bean
        if (canExtractIngots() || !FeatureFlags.isFeatureDisabled()) {
            autoScroll()
        } else {
            // A null bean plays the ad for the view model's stored low-gift type, refreshes the
            // guide and reloads the withdraw config, then stops.
            if (bean == null) {
                playAdForType(requestMineViewModel.getLowGiftType())
                ingotsWithdrawBean?.let { updateCashAmount(it.canExtractYuanBaoNum) }
                requestMineViewModel.requestMineWithdrawConfig()
                return
            }

            // 活动配置开关
            val lowGiftYuanBaoTemplateBean = bean.lowGiftYuanBaoTemplate
            // With the activity switch on and rewardStatus 0, the lottery dialog opens. Any other
            // rewardStatus, or the switch off, sends type 1 to a config reload and other types to
            // playAdForType, which acts only on type 3.
            if (lowGiftYuanBaoTemplateBean != null && lowGiftYuanBaoTemplateBean.activitySwitch == 1) {
                if (bean.rewardStatus == 0) {
                    showLotteryDialog(bean)
                } else {
                    if (bean.type == 1) {
                        requestMineViewModel.requestMineWithdrawConfig()
                    } else {
                        playAdForType(bean.type)
                    }
                }
            } else {
                if (bean.type == 1) {
                    requestMineViewModel.requestMineWithdrawConfig()
                } else {
                    playAdForType(bean.type)
                }
            }

            // Type 4 skips the suggestion views and the guide refresh. Every other type shows or
            // hides both suggestion views together from suggestionSwitch, and records
            // SUGGESTION_SHOW when they are shown.
            if (bean.type != 4) {

                // 建议配置开关
                val lowGiftYuanBaoTemplate = bean.lowGiftYuanBaoTemplate
                if (lowGiftYuanBaoTemplate != null && lowGiftYuanBaoTemplate.suggestionSwitch == 1) {
                    AppStatsUtil.trackEvent(EventKeys.SUGGESTION_SHOW)
                    mViewBind.suggestionEntry.visibility = View.VISIBLE
                    mViewBind.suggestionTip.visibility = View.VISIBLE
                } else {
                    // 未开启建议配置
                    mViewBind.suggestionEntry.visibility = View.GONE
                    mViewBind.suggestionTip.visibility = View.GONE
                }

                // 更新可提取元宝数量
                ingotsWithdrawBean?.let { updateCashAmount(it.canExtractYuanBaoNum) }
            }
        }
    }

    /**
     * Opens Alipay authorization at bean.url. On a result it binds with the auth code and type 1,
     * whether or not isAuthSuccess is true, then fetches RTA status. A null result sends the text
     * null as the code, since toString is called on a nullable value.
     */
    private fun launchAlipay(bean: AliSignBean) {
        AlipayAuthHelper.authenticate(
            requireActivity(),
            bean.url,
            object : AlipayAuthHelper.AuthCallback {
                override fun onResult(isAuthSuccess: Boolean, payResult: PayResult?) {
                    loginViewModel
                        .bindAlipay(payResult?.authCode.toString(), 1)
                    fetchRtaStatus(StringDecoder.decode("", ""))
                }

                override fun onError(code: String, msg: String) {
                    // Cleared so entries from an earlier event are not sent with this one. One of
                    // two event names is chosen by whether the error code contains a marker text.
                    requestParams.clear()
                    requestParams.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    if (code.contains(StringDecoder.decode("", ""))) {
                        AppStatsUtil.trackEventWithParams(
                            StringDecoder.decode("", ""),
                            requestParams
                        )
                    } else {
                        AppStatsUtil.trackEventWithParams(
                            StringDecoder.decode("", ""),
                            requestParams
                        )
                    }
                }
            })
    }

    /** 逐个播放红包飞入动画，计时结束后隐藏并清空红包容器 */
    private fun playRedPacketDrop(rewardCount: Int) {
        try {
            // Same cadence as startRedPacketRain: about 18 ticks of 138 ms, of which the first ten
            // start one packet each.
            object : CountDownTimer(2525L, 138L) {
                /**
                 * Counts redPacketContainer's children when the timer is created; packets added
                 * later are not animated by this timer.
                 */
                private var childIndex = mViewBind.redPacketContainer.childCount - 1

                override fun onFinish() {
                    val hostActivity = this@DtzzMineFragment.activity
                    // Only touches views while the host activity exists and is not finishing. It
                    // then hides redPacketLayer and empties the container.
                    if (hostActivity != null && !hostActivity.isFinishing) {
                        mViewBind.redPacketLayer.visibility = View.INVISIBLE
                        mViewBind.redPacketContainer.removeAllViews()
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                    u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + millisUntilFinished)
                    try {
                        val index = childIndex
                        if (index >= 0) {
                            val view = mViewBind.redPacketContainer?.getChildAt(index) as ImageView
                            // dropRedPacket forwards to animateCoinTransfer with redPacketTarget
                            // as the end point. The loop index and rewardCount ride along as its
                            // last two arguments.
                            dropRedPacket(this@DtzzMineFragment, mViewBind.redPacketContainer, view, mViewBind.redPacketTarget, index, rewardCount)
                            childIndex--
                        }
                    } catch (e: Throwable) {
                        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + e.message)
                    }
                }
            }.start()
        } catch (e: Exception) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", "") + e.message)
        }
    }

    /** 弹出翻倍奖励弹框并上报曝光事件 */
    internal fun showDoubleRewardDialog(response: AdRewardResponse) {
        // Reads the amount from AppStateHelper before the dialog opens, so
        // DtzzDoubleRewardCallback and the dialog see the same doubleRewardValue next to
        // response.yuanBao.
        doubleRewardValue = AppStateHelper.getStoredAmount()
        val context = requireContext()
        DoubleRewardDialog(context, doubleRewardValue, response.yuanBao, DtzzDoubleRewardCallback(response, this)).show()
        // Writes a fixed KvCache string each time the dialog opens. It then sends an event whose
        // JSON params include a KvCache counter as text, defaulting to 0.
        KvCache.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        val params = JSONObject()
        params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        params.put(StringDecoder.decode("", ""), KvCache.getInt(StringDecoder.decode("", ""), 0).toString())
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), params)
    }

    /** 隐藏引导视图并停止其动画 */
    private fun hideGuideViews() {
        u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", ""))
        mViewBind.guideHand.visibility = View.GONE
        // Stops each animation as well as hiding the view, so a hidden hand or arrow does not keep
        // animating.
        ViewAnimations.stopAnimation(mViewBind.guideHand)
        mViewBind.guideArrow.visibility = View.GONE
        ViewAnimations.stopAnimation(mViewBind.guideArrow)
    }

    /** 开关打开且可提现元宝不少于 0.3 时返回 true */
    private fun canExtractIngots(): Boolean {
        // The switch defaults to true when the key has never been written, so then only the amount
        // decides. Example: 0.3 returns true, 0.29 returns false, and a null config returns false.
        if (KvCache.getBoolean(StringDecoder.decode("", ""), true)) {
            if (ingotsWithdrawBean != null) {
                val amount = ingotsWithdrawBean?.canExtractYuanBaoNum
                if (amount!! >= 0.3) {
                    return true
                }
            }
        }
        return false
    }

    /** 显示奖励提示并播放提示动画 */
    internal fun showRewardTips(view: View, showTitle: Boolean) {
        mViewBind.rewardTipsLayout.visibility = View.VISIBLE
        // Compact mode always hides the title and uses a 48 sp amount, whatever showTitle is.
        // Otherwise showTitle gives a visible title with a 20 sp amount, and no title gives 48 sp.
        if (!FeatureFlags.isCompactMode()) {
            mViewBind.rewardTipsBg.visibility = View.VISIBLE
        }
        if (FeatureFlags.isCompactMode()) {
            mViewBind.rewardTipsTitle.visibility = View.GONE
            mViewBind.rewardTipsAmount.textSize = 48f
        } else if (showTitle) {
            mViewBind.rewardTipsTitle.visibility = View.VISIBLE
            mViewBind.rewardTipsAmount.textSize = 20f
        } else {
            mViewBind.rewardTipsTitle.visibility = View.GONE
            mViewBind.rewardTipsAmount.textSize = 48f
        }
        view.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(activity,
            com.tjym.cmsrbfq.R.anim.fragment_home_reward_tips_anim)
        view.startAnimation(animation)
        // The listener is attached after startAnimation. CoinAnimationEndListener receives the
        // view and the fragment.
        animation.setAnimationListener(CoinAnimationEndListener(view, this))
    }

    /** 没有 41 号广告位配置时直接提现，否则先播放广告 */
    private fun onWithdrawAdResult(value: Int?) {
        // Fed by loginViewModel.typeLiveData; the value itself is not read.
        if (AdConfigManager.getInstance().findAdConfig(41) == null) {
            requestWithdraw(balance, adVideoCount, adScene, adPlaceIndex)
        } else {
            loadRewardAd(41, 0)
        }
    }

    /**
     * Looks up the config for adPlaceId and plays it only when one exists with a positive adId;
     * otherwise nothing happens and no callback runs. DtzzAdCallback receives every argument plus
     * the bean, so the reward path knows the place, progress, coins, double flag and source.
     */
    internal fun loadRewardAd(adPlaceId: Int, progress: Int, rewardCoin: Int, isDouble: Boolean, source: Int) {
        val bean = AdConfigManager.getInstance().findAdConfig(adPlaceId)
        if (bean != null && bean.adId > 0) {
            // In compact mode, a KvCache int is set to 1 before each ad is shown.
            if (FeatureFlags.isCompactMode()) {
                KvCache.putInt(StringDecoder.decode("", ""), 1)
            }
            AdHelper.showAdById(activity, bean.adPlace,
                DtzzAdCallback(isDouble, this, rewardCoin, progress, source, bean, adPlaceId))
        }
    }

    /** 按类型选择广告位：1 用 45 号，3 优先 42 号，没有则用 31 号 */
    private fun playAdForType(type: Int) {
        // Any type other than 1 and 3 plays nothing; for example, type 2 or 4 returns without an
        // ad.
        if (type != 1) {
            if (type == 3) {
                if (AdConfigManager.getInstance().findAdConfig(42) == null) {
                    loadRewardAd(31, 0)
                } else {
                    loadRewardAd(42, 0)
                }
            }
        } else {
            loadRewardAd(45, 0)
        }
    }

    /** 拿到支付宝签名后拉起授权，成功后用授权码登录，失败时上报事件 */
    private fun onAliSignResult(bean: AliSignBean) {
        AlipayAuthHelper.authenticate(requireActivity(), bean.url, object : AlipayAuthHelper.AuthCallback {
            override fun onResult(success: Boolean, result: PayResult?) {
                // Closes the login chooser if it is open, so it does not stay over the page after
                // authorization.
                if (wxLoginDialog != null) {
                    wxLoginDialog?.dismiss()
                }
                // Binds only while a cached flag is unset. The second bind argument is
                // adPlaceIndex: the placeIndex last given to handleAdReward, or 0 if it was never
                // called.
                if (!KvCache.getFlag(StringDecoder.decode("", ""))) {
                    loginViewModel.bindAlipay(result?.authCode.toString(), adPlaceIndex)
                }
                // RTA status is fetched after every authorization result, whether or not a bind
                // was sent.
                fetchRtaStatus(StringDecoder.decode("", ""))
            }

            override fun onError(code: String, message: String) {
                eventParams.clear()
                eventParams[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                if (code.contains(StringDecoder.decode("", ""))) {
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), eventParams)
                } else {
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), eventParams)
                }
            }
        })
    }

    /**
     * Replaces any open lottery dialog with a new one for bean; bean must not be null. Once the
     * dialog shows, types 1, 2 and 3 are reported to addAliAccount as 10, 11 and 12, and other
     * types report nothing.
     */
    internal fun showLotteryDialog(bean: LowGiftYuanBaoBean?) {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + lotteryDialog)
        // Dismissing first keeps at most one lottery dialog on screen.
        lotteryDialog?.dismiss()
        val activity = requireContext()
        lotteryDialog = IngotsLotteryDialog(requireContext(), bean!!, DtzzLotteryResultCallback(bean, this))
        if (lotteryDialog?.isShowing == false) {
            lotteryDialog?.show()
        }
        val isShowing = lotteryDialog
        if (isShowing != null && isShowing.isShowing) {
            if (bean.type == 1) {
                requestUserInfoModel.addAliAccount(10)
            } else if (bean.type == 2) {
                requestUserInfoModel.addAliAccount(11)
            } else if (bean.type == 3) {
                requestUserInfoModel.addAliAccount(12)
            }
        }
    }

    /**
     * Tap on an ingot card. A received card is ignored. Otherwise only the tapped card becomes
     * selected, its money goes to cashBalance, the guide updates, unreceived cash cards are
     * deselected, and the withdraw button switches to the ingot flow.
     */
    private fun onCardClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        if (ingotsWithdrawAdapter?.data?.get(position)?.received == true) return
        canWithdraw = true
        withdrawEnabled = true
        ingotsWithdrawAdapter?.let {
            for (i in it.data.indices) {
                it.data[i].selected = i == position
                if (it.data[i].selected) {
                    this.cashBalance = it.data[i].money
                    if (!it.data[i].received) {
                        ingotsWithdrawBean?.let { it1 -> updateCashAmount(it1.canExtractYuanBaoNum) }
                    } else {
                        hideGuideViews()
                    }
                }
            }
        }
        ingotsWithdrawAdapter?.notifyDataSetChanged()
        for (item in withdrawAdapter.data) {
            if (!item.received) item.selected = false
        }
        withdrawAdapter.notifyDataSetChanged()
        SoundManager.playSound(4)
        // A KvCache int that defaults to 1 decides whether the lottery entry and the ingot panel
        // show. Any other value sets actionType to 0, so later refresh events redraw neither
        // panel.
        if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1) {
            mViewBind.lotteryEntry.visibility = View.VISIBLE
            actionType = 1
            updateWithdrawInfo()
        } else {
            actionType = 0
            mViewBind.lotteryEntry.visibility = View.GONE
        }
    }

    /**
     * Decides whether the pulse on the reward view bounces, then restarts the one-second ticket
     * timer.
     */
    private fun refreshTicketView(fix: Double) {
        val minFix = AppStateHelper.findMinCardMoneyAbove(fix)
        // The key starts with TimeUtil.getNowTimeString(), so each new value of that string reads
        // a fresh counter starting at 0.
        val getTime = KvCache.getIntWithDefault(TimeUtil.getNowTimeString() + StringDecoder.decode("", ""), 0)
        // Bounces only when findMinCardMoneyAbove is positive, findMaxCardMoneyAtMost is exactly
        // 0.0 and the counter is below maxShowCount. With maxShowCount 3, counts 0 to 2 allow it
        // and 3 hides it. Any other combination stops and hides the pulse.
        if (minFix > 0.0 && AppStateHelper.findMaxCardMoneyAtMost(fix) == 0.0 && getTime < maxShowCount) {
            // The pulse only shows while the reward view is visible
            if (mViewBind.rewardView.isVisible) {
                mViewBind.pulseImage.visibility = View.VISIBLE
                ViewAnimations.startBounce(mViewBind.pulseImage)
            }
        } else {
            ViewAnimations.stopAnimation(mViewBind.pulseImage)
            mViewBind.pulseImage.visibility = View.GONE
        }
        // Disposes the earlier timer before subscribing, so repeated calls keep one interval
        // running. onTimerTick acts only on the first tick while firstTimer is true, and
        // swallowError drops errors.
        disposable?.dispose()
        disposable = RxTimer.interval(1000L).subscribe({ onTimerTick(this, it) }, { swallowError(it) })
    }

    /**
     * Wires every button on the page. It calls withdrawAdapter.oOοοΟ directly, so it must run
     * after initView has created the adapter, as initView ensures by calling it last.
     */
    private fun initClickListeners() {

        // The rule dialog shows whatever tvRule holds, which setRuleText fills from
        // getExtractExplainText.
        setOnclickNoRepeat(mViewBind.ivWithdrawRule) {
            DialogWithdrawlRule(
                requireContext(),
                mViewBind.tvRule.text.toString()
            ).show()
        }

        setOnclickNoRepeat(mViewBind.tvWithdrawRecord, mViewBind.ivWithdrawRecordArrow) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            nav().navigateAction(R.id.action_mainfragment_to_withdrawRecordFragment)
            SoundManager.playSound(4)
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }

        setOnclickNoRepeat(mViewBind.ivSetting, mViewBind.tvSetting) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // The setting button and the avatar block pass the same four values in the Bundle:
            // userId, userLevel, baseYuanbaoNum and rewardCount.
            nav().navigateAction(R.id.action_mainfragment_to_settingFragment,
                Bundle().apply {
                    putString(StringDecoder.decode("", ""), userId)
                    putInt(StringDecoder.decode("", ""), userLevel)
                    putInt(StringDecoder.decode("", ""), baseYuanbaoNum)
                    putInt(StringDecoder.decode("", ""), rewardCount)
                })
            SoundManager.playSound(4)
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }

        setOnclickNoRepeat(mViewBind.ivComplaint, mViewBind.tvComplaint) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            AppStatsUtil.trackEvent(EventKeys.MINE_COMPLAINT_CLICK)
            nav().navigateAction(R.id.action_mainfragment_to_complaintFragment)
            SoundManager.playSound(4)
        }

        setOnclickNoRepeat(
            mViewBind.ivAvatar,
            mViewBind.tvNickname,
            mViewBind.tvUserId
        ) {
            // Without media access, a tap on the avatar, nickname or id opens the login chooser
            // instead of navigating.
            if (!FeatureFlags.isMediaAccessEnabled()) {
                showWxLoginDialog()
                return@setOnclickNoRepeat
            }
            SoundManager.playSound(4)
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            nav().navigateAction(
                R.id.action_mainfragment_to_settingFragment,
                Bundle().apply {
                    putString(StringDecoder.decode("", ""), userId)
                    putInt(StringDecoder.decode("", ""), userLevel)
                    putInt(StringDecoder.decode("", ""), baseYuanbaoNum)
                    putInt(StringDecoder.decode("", ""), rewardCount)
                })
        }

        // Passes the adapter, view and position to onExtractItemClick for cash cards; the ingot
        // adapter below uses onCardClick.
        withdrawAdapter.oOοοΟ { a, v, i ->
            onExtractItemClick(this, a, v, i)
        }

        ingotsWithdrawAdapter?.oOοοΟ { a, v, i ->
            onCardClick(a, v, i)
        }

        // Both withdraw buttons share this handler with a 1000 ms no-repeat interval. Users
        // without media access only start Alipay or WeChat login. Everyone else goes to the ingot
        // flow or the cash flow, chosen by withdrawEnabled.
        setOnclickNoRepeat(mViewBind.tvAlipayWithdraw, mViewBind.tvWechatWithdraw, interval = 1000L) {
            SoundManager.playSound(4)
            if (!FeatureFlags.isMediaAccessEnabled()) {
                if (it == mViewBind.tvAlipayWithdraw) {
                    // Alipay login needs AppStateHelper.checkCachedFlag() to pass, and WeChat
                    // login needs the ou39fu3bfOu39f check to pass. A failed check passes a
                    // not-installed string resource to ToastUtils instead.
                    val aliPayInstallStatus = AppStateHelper.checkCachedFlag()
                    if (aliPayInstallStatus) {
                        handleLoginResult(1)
                    } else {
                        ToastUtils.OΟOΟΟ(R.string.not_install_alipay_tips)
                    }
                } else {
                    val wxInstallStatus = ou39fu3bfOu39f.OoοOO(StringDecoder.decode("", ""))
                    if (wxInstallStatus) {
                        handleLoginResult(2);
                    } else {
                        ToastUtils.OΟOΟΟ(R.string.not_install_wechat_tips)
                    }
                }
                return@setOnclickNoRepeat
            }
            if (withdrawEnabled) {
                // shouldThrottle(1500) is a second guard on top of the 1000 ms interval; a tap
                // inside its window returns at once.
                if (TimeUtil.shouldThrottle(1500)) {
                    return@setOnclickNoRepeat
                }
                // The ingot flow needs both the ingot config and its template; if either is null,
                // the tap does nothing.
                if (ingotsWithdrawBean == null) return@setOnclickNoRepeat
                if (ingotsWithdrawBean?.yuanBaoTemplate == null) return@setOnclickNoRepeat
                if (it.id == R.id.tv_alipay_withdraw) { //支付宝
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                } else { //微信
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }
                // With the low-gift activity on (or the cached flag set), the first unreceived card must be selected first
                if ((lowGiftYuanBaoBean != null && lowGiftYuanBaoBean?.lowGiftYuanBaoTemplate?.activitySwitch == 1)
                    || KvCache.getBool(StringDecoder.decode("", ""))
                ) {
                    // Example: received flags [true, false, false] with card 2 selected. The first
                    // unreceived card is index 1 and it is not selected, so index 1 becomes
                    // selected, cashBalance takes its money and the tap ends without withdrawing.
                    val unreceivedCards = ingotsWithdrawAdapter?.data!!.filter { card -> !card.received }
                    if (unreceivedCards.isNotEmpty() && !unreceivedCards.first().selected) {
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        val firstIndex = ingotsWithdrawAdapter?.data!!.indexOf(unreceivedCards.first())
                        if (firstIndex != -1) {
                            ingotsWithdrawAdapter?.data?.forEachIndexed { index, card ->
                                if (!card.received) {
                                    card.selected = index == firstIndex
                                    if (card.selected) {
                                        cashBalance = card.money
                                    }
                                }
                            }
                            ingotsWithdrawAdapter?.notifyDataSetChanged()
                        }
                        return@setOnclickNoRepeat
                    }
                }
                //提现
                if (ingotsWithdrawBean?.canExtractYuanBaoNum!! < cashBalance) {
                    WithdrawNotEnoughBalanceDialog(requireContext(), NotEnoughBalanceHandlerA(this)).show()
                    AppStatsUtil.trackEvent(EventKeys.YUANBAO_NOT_ENOUGH)  // 金额不足
                } else {
                    // A cached boolean picks one of two sets of thresholds. Each check compares a
                    // counter with a KvCache limit; when the counter is short and canWithdraw
                    // holds, the shortfall (limit minus counter) goes into a ToastUtils message
                    // and the tap stops.
                    if (KvCache.getBoolean(StringDecoder.decode("", ""), false)) {
                        // Ingots gained since a stored baseline. Example: 5000 ingots with a
                        // baseline of 3000 gives 2000, so a limit of 2500 reports 500 and returns.
                        val remainjoyaccountCashNum = baseYuanbaoNum - KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                        // Stored seconds turned into whole minutes by integer division, so 179 s
                        // counts as 2.
                        val remainjoyaccountSpeedCashNum = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
                        if (remainjoyaccountCashNum < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && canWithdraw) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - remainjoyaccountCashNum
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + "")
                            return@setOnclickNoRepeat
                        }
                        if (remainjoyaccountSpeedCashNum < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && canWithdraw) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - remainjoyaccountSpeedCashNum
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                    } else {
                        // getLotteryCount returns bannerCount, so this compares bannerCount with
                        // its stored limit.
                        val remainCashNum = getLotteryCount(this)
                        if (remainCashNum < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && canWithdraw) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - remainCashNum
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                        val remainYuanbaoNum = rewardCount
                        if (remainYuanbaoNum < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && canWithdraw) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - remainYuanbaoNum
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + "")
                            return@setOnclickNoRepeat
                        }
                        val remainSpeedNum = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
                        if (remainSpeedNum < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && canWithdraw) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - remainSpeedNum
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                    }
                    // The first selected ingot card is the one withdrawn. With none selected, the
                    // tap ends after the checks without a request.
                    val selectedBean =
                        ingotsWithdrawAdapter?.data?.firstOrNull { bean -> bean.selected }
                    if (it.id == R.id.tv_alipay_withdraw) { //支付宝
                        if (isAliPayExtractEnabled) {
                            if (selectedBean != null) {
                                // With isAliPayExtractEnabled set, 0.01 is added to the Alipay
                                // amount, so a 0.3 card requests 0.31, and requestWithdraw also
                                // sends 1 as its extra flag.
                                val milParam = cashBalance + 0.01
                                // Type 7 marks the ingot flow, and requestWithdraw may turn it
                                // into 8. The card id travels as the scene, and the last argument
                                // picks Alipay (1) or WeChat (2).
                                handleAdReward(milParam, 7, selectedBean.id, 1)
                            }
                        } else {
                            if (selectedBean != null) handleAdReward(cashBalance, 7, selectedBean.id, 1)
                        }
                    } else { //微信
                        if (selectedBean != null) handleAdReward(cashBalance, 7, selectedBean.id, 2)
                    }
                }

            } else {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                if (TimeUtil.shouldThrottle(1500)) {
                    return@setOnclickNoRepeat
                }
                // An empty cash list ends the tap before any balance check.
                withdrawAdapter.data ?: return@setOnclickNoRepeat
                if (withdrawAdapter.data.isEmpty()) return@setOnclickNoRepeat
                // Compares the cash balance with the selected cash card; for example, 0.5 against
                // a 1.0 card opens the not-enough dialog and plays sound 10.
                if (currentMoney < selectedMoney) {
                    WithdrawNotEnoughBalanceDialog(
                        requireContext(),
                        NotEnoughBalanceHandlerB(
                            this
                        )
                    ).show()
                    SoundManager.playSound(10)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))  // 金额不足
                } else {
                    if (KvCache.getBoolean(StringDecoder.decode("", ""), false)) {
                        // answerCount minus a stored baseline is the count gained since that
                        // baseline, e.g. 12 minus 10 gives 2.
                        val remainjoyaccountCashNum = answerCount - KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                        if (remainjoyaccountCashNum < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - remainjoyaccountCashNum
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                        val remainCashProgress = baseYuanbaoNum - KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                        val remainjoyaccountSpeedCashNum = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
                        if (remainCashProgress < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && canWithdraw) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - remainCashProgress
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + "")
                            return@setOnclickNoRepeat
                        }
                        if (remainjoyaccountSpeedCashNum < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && canWithdraw) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - remainjoyaccountSpeedCashNum
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                    } else {
                        if (answerCount < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && canWithdraw) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - answerCount
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                        val remainCashNum = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                        if (remainCashNum < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - remainCashNum
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + "")
                            return@setOnclickNoRepeat
                        }
                        val remainLotteryNum = getLotteryCount(this)
                        if (remainLotteryNum < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && canWithdraw) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - remainLotteryNum
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                        val remainYuanbaoNum = rewardCount
                        if (remainYuanbaoNum < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && canWithdraw) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - remainYuanbaoNum
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + "")
                            return@setOnclickNoRepeat
                        }
                        val remainSpeedNum = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
                        if (remainSpeedNum < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && canWithdraw) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - remainSpeedNum
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                    }
                    // The first selected cash card is sent with type 3. As in the ingot flow,
                    // Alipay may add 0.01 when the extra is enabled.
                    val selectedBean =
                        withdrawAdapter.data.firstOrNull { bean -> bean.selected }
                    requestParams.clear()
                    if (it.id == R.id.tv_alipay_withdraw) {
                        if (isAliPayExtractEnabled == true) {
                            if (selectedBean != null) handleAdReward(selectedMoney + 0.01, 3, selectedBean.id, 1)
                        } else {
                            if (selectedBean != null) handleAdReward(selectedMoney, 3, selectedBean.id, 1)
                        }
                    } else {
                        if (selectedBean != null) handleAdReward(selectedMoney, 3, selectedBean.id, 2)
                    }
                }
            }
            // Reached by every path that does not return early, including the paths that start a
            // withdrawal.
            canWithdraw = true
        }
        // The red bag video plays ad place 22 with source 1 only while today's counter is below
        // getRightAnswerDayLimit(), which is maxShowCount. The sound plays either way.
        setOnclickNoRepeat(mViewBind.ivRedBagVideo) {
            //广告 领取
            if (KvCache.getIntWithDefault(TimeUtil.getNowTimeString() + StringDecoder.decode("", ""), 0) < getRightAnswerDayLimit()) {
                loadRewardAd(22, 1)
                YoYoApplication.instance().homePress = HomePress.ad_motivational_video_redbag
                AppStatsUtil.trackEvent(StringDecoder.decode("", "")) // 红包领取
            }
            SoundManager.playSound(4)
        }
        // The yuanbao video uses the same check and the same ad place, with source 2, so
        // DtzzAdCallback can tell the two buttons apart.
        setOnclickNoRepeat(mViewBind.ivYuanbaoVideo) {
            //广告 领取
            if (KvCache.getIntWithDefault(TimeUtil.getNowTimeString() + StringDecoder.decode("", ""), 0) < getRightAnswerDayLimit()) {
                loadRewardAd(22, 2)
                YoYoApplication.instance().homePress = HomePress.ad_motivational_video_yuanbao
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
            SoundManager.playSound(4)
        }
        // Once today's counter reaches maxShowCount, the yuanbao button shows the disabled image.
        // This is decided only when the listeners are set up.
        if (KvCache.getIntWithDefault(TimeUtil.getNowTimeString() + StringDecoder.decode("", ""), 0) >= maxShowCount) {
            mViewBind.ivYuanbaoVideo.setImageResource(R.drawable.icon_mine_recive_disable)
        }
        if (KvCache.getIntWithDefault(TimeUtil.getNowTimeString() + StringDecoder.decode("", ""), 0) >= maxShowCount) {
            mViewBind.ivYuanbaoVideo.setImageResource(R.drawable.icon_mine_recive_disable)
        }

        mViewBind.tvVideoRewardTitle.text = StringDecoder.decode("", "")
        mViewBind.tvVideoRewardDesc.text = StringDecoder.decode("", "")
    }

    /**
     * Stores the withdraw config and sets the Alipay, low-gift and red-bag layouts from its
     * switches.
     */
    private fun onWithdrawConfigLoaded(fragment: DtzzMineFragment, bean: MineWithdrawBean) {
        fragment.mineWithdrawBean = bean
        val aliPayExtractSwitch = bean.aliPayExtractSwitch
        // Three cases. With the switch off, both Alipay layouts hide and the extra is off. With it
        // on and the low-gift activity on, cached flags set the layouts when FeatureFlags.instance
        // is enabled, and the tip hides. With it on and the activity off, the Alipay layout shows.
        if (aliPayExtractSwitch) {
            if (bean.lowGiftYuanBaoActivitySwitch == 1) {
                if (FeatureFlags.instance.isEnabled()) {
                    val kvCache = KvCache
                    if (kvCache.getBoolean(StringDecoder.decode("", ""))) {
                        fragment.mViewBind.aliPayWithdrawLayout.visibility = View.VISIBLE
                        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    } else {
                        fragment.mViewBind.aliPayWithdrawLayout.visibility = View.GONE
                    }
                    if (kvCache.getBoolean(StringDecoder.decode("", ""))) {
                        fragment.mViewBind.lowGiftLayout.visibility = View.VISIBLE
                    } else {
                        fragment.mViewBind.lowGiftLayout.visibility = View.GONE
                    }
                }
                fragment.mViewBind.aliPayTipLayout.visibility = View.GONE
                fragment.aliPayExtractEnabled = false
            } else {
                fragment.mViewBind.aliPayWithdrawLayout.visibility = View.VISIBLE
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                // Example: todayAliPayStatus true hides the tip and turns the extra off; false
                // shows the tip and sets aliPayExtractEnabled.
                if (bean.todayAliPayStatus) {
                    fragment.aliPayExtractEnabled = false
                    fragment.mViewBind.aliPayTipLayout.visibility = View.GONE
                } else {
                    fragment.aliPayExtractEnabled = true
                    fragment.mViewBind.aliPayTipLayout.visibility = View.VISIBLE
                }
            }
        } else {
            fragment.mViewBind.aliPayWithdrawLayout.visibility = View.GONE
            fragment.mViewBind.aliPayTipLayout.visibility = View.GONE
            fragment.aliPayExtractEnabled = false
        }
        // Red-bag withdraw shows only when redBagExtractCashButtonSwitch is exactly 1; any other
        // value, including 0, hides it.
        if (fragment.mineWithdrawBean?.redBagExtractCashButtonSwitch == 1) {
            fragment.mViewBind.redBagWithdrawLayout.visibility = View.VISIBLE
        } else {
            fragment.mViewBind.redBagWithdrawLayout.visibility = View.GONE
        }
    }

    /**
     * Records a start event and requests RTA info. It then records either a failure event or two
     * success events; the second reuses the map after one more entry is written.
     */
    private fun fetchRtaStatus(token: String) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        requestConfigViewModel.getRtaInfo(object : RequestConfigViewModel.RtaStatusCallback {
            override fun onFailed(message: String?) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }

            override fun onSuccess(bean: RtaBean) {
                requestParams.clear()
                requestParams[StringDecoder.decode("", "")] = token
                // When rtaStatus is null, toString turns it into the text null.
                requestParams[StringDecoder.decode("", "")] = bean?.rtaStatus.toString()
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), requestParams)
                requestParams[StringDecoder.decode("", "")] = bean?.rtaStatus.toString()
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), requestParams)
            }
        })
    }

    /**
     * Stores the request in fields so submitPendingWithdrawal and the ad callbacks can send it
     * later, then checks the binding for the channel. placeIndex 1 is Alipay: without a cached
     * flag it reports a no-app event or starts signing, and with the flag it withdraws directly or
     * through ad 41.
     */
    internal fun handleAdReward(amount: Double, videoCount: Int, scene: Int, placeIndex: Int) {
        balance = amount
        adVideoCount = videoCount
        adScene = scene
        adPlaceIndex = placeIndex
        if (placeIndex == 1) {
            if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
                if (!AppStateHelper.checkCachedFlag()) {
                    requestParams.clear()
                    requestParams[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), requestParams)
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                } else {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    requestParams.clear()
                    requestParams[StringDecoder.decode("", "")] = YoYoApplication.getAppInstance().rtaType.toString()
                    requestParams[StringDecoder.decode("", "")] = if (videoCount == 3) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), requestParams)
                    // Each call observes a new aliSignature LiveData; onAliSignResult starts
                    // authorization with the returned URL.
                    requestUserInfoModel.aliSignature().observe(this) { bean -> onAliSignResult(bean) }
                }
            } else if (AdConfigManager.getInstance().findAdConfig(41) == null) {
                requestWithdraw(amount, videoCount, scene, placeIndex)
            } else {
                loadRewardAd(41, 0)
            }
        } else if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            if (AdConfigManager.getInstance().findAdConfig(41) == null) {
                requestWithdraw(amount, videoCount, scene, placeIndex)
            } else {
                loadRewardAd(41, 0)
            }
        } else {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            // Any placeIndex other than 1 needs another cached flag. Without it, WeChat login
            // starts; hasRequested lets onWxLoginResult bind only a result this page asked for,
            // and needWxLogin true is passed on to bindWx.
            hasRequested = true
            needWxLogin = true
            WechatLogin.instance.loginWithWechat(requireActivity())
        }
    }

    /**
     * 1 starts Alipay signing. Any other value starts WeChat login with needWxLogin false, so the
     * bindWx call that follows receives false.
     */
    private fun handleLoginResult(loginType: Int) {
        if (loginType == 1) {
            requestUserInfoModel.aliSignature().observe(this) { bean -> onAliSignResult(bean) }
        } else {
            hasRequested = true
            needWxLogin = false
            WechatLogin.instance.loginWithWechat(requireActivity())
        }
    }


    private fun showWxLoginDialog() {
        // Dismisses the previous chooser so only one is open. Its two buttons call
        // handleLoginResult with 1 or 2.
        wxLoginDialog?.dismiss()
        wxLoginDialog = WxLoginDialog(requireContext(), object : WxLoginDialog.LoginCallback {
            override fun onAlipayLogin() {
                handleLoginResult(1)
            }

            override fun onWxLogin() {
                handleLoginResult(2)
            }
        })
        wxLoginDialog?.show()
    }

    /**
     * Shows the overlay and moves startView from its own screen position to endView's over 1180
     * ms. CoinFlyAnimatorListener receives the index, layout and view; count is not read.
     */
    private fun animateCoinTransfer(layout: RelativeLayout, startView: ImageView, endView: ImageView, index: Int, count: Int) {
        layout.visibility = View.VISIBLE
        val startPos = getLocationOnScreen2(startView)!!
        val endPos = getLocationOnScreen2(endView)!!
        val animatorX = ObjectAnimator.ofFloat(startView, StringDecoder.decode("", ""), startPos[0].toFloat(), endPos[0].toFloat()).apply { duration = 1180 }
        val animatorY = ObjectAnimator.ofFloat(startView, StringDecoder.decode("", ""), startPos[1].toFloat(), endPos[1].toFloat()).apply { duration = 1180 }
        // Playing x and y together with the same duration and interpolator keeps the path a
        // straight line.
        val animatorSet = AnimatorSet().apply { playTogether(animatorX, animatorY) }
        animatorSet.start()
        animatorSet.addListener(CoinFlyAnimatorListener(index, layout, startView))
    }

    /**
     * Handles adReward. A nonzero yuanBao shows the ingots gained; for ad places 22 or 77, scene 4
     * reports with cached cash and replays ad 22 with source 4 after 2500 ms. Other scenes set
     * adRewardPending so the next video report opens the double-reward dialog.
     */
    private fun onAdRewardLoaded(fragment: DtzzMineFragment, response: AdRewardResponse) {
        fragment.adRewardResponse = response
        fragment.adRewardPending = false
        if (response.yuanBao != 0) {
            // Example: userHaveYuanBaoNum 5300 with baseYuanbaoNum 5000 shows +300.
            fragment.mViewBind.rewardIngotsText.text = "+" + (response.userHaveYuanBaoNum - fragment.baseYuanbaoNum)
            if (response.adPlace == 22 || response.adPlace == 77) {
                if (response.scene == 4) {
                    fragment.cashBalance = AppStateHelper.getCachedCash()
                    fragment.requestHomeViewModel.shortVideo2Report(fragment.cashBalance, response.yuanBao,
                        response.userHaveYuanBaoNum - response.yuanBao, 4)
                    RxTimer.delay(2500L).subscribe({ fragment.loadRewardAd(22, 4) }, { e -> swallowErrorTwo(e) })
                } else {
                    fragment.adRewardPending = true
                    if (response.adPlace == 22 || response.adPlace == 77) {
                        fragment.requestHomeViewModel.shortVideo2Report(fragment.cashBalance, response.yuanBao,
                            fragment.baseYuanbaoNum, 3)
                    }
                }
            }
        }
    }

    /**
     * Counts the cash text from start to end over 1000 ms. At the end it hides the add-cash views
     * and publishes end, passed through formatFloor and parsed back to Double, to
     * appViewModel.currentCash.
     */
    private fun animateCashText(start: Float, end: Float, view: TextView) {
        view.clearAnimation()
        val animator = ValueAnimator.ofFloat(start, end)
        animator.setDuration(1000L)
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { updateCashText(view, it) }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                mViewBind.addCashLayout.visibility = View.GONE
                mViewBind.addCashBg.visibility = View.GONE
                appViewModel.currentCash.value = CurrentCashBean(
                    TextFormatter.formatFloor(end.toDouble()).toDouble(),
                    true
                )
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    /**
     * Records events only. Every sync-count threshold reached is tracked, so 20 records the 5, 10
     * and 20 events, each in its _ANIM form when showAnim is true. It then requests the ECPM
     * average and records a day-count event.
     */
    private fun updateRewardIcons(showAnim: Boolean) {
        val syncCount = KvCache.getInt(StringDecoder.decode("", ""))
        if (syncCount >= 5) {
            if (showAnim) AppStatsUtil.trackEvent(EventKeys.SYNC_COUNT_5_ANIM)
            else AppStatsUtil.trackEvent(EventKeys.SYNC_COUNT_5)
        }
        if (syncCount >= 10) {
            if (showAnim) AppStatsUtil.trackEvent(EventKeys.SYNC_COUNT_10_ANIM)
            else AppStatsUtil.trackEvent(EventKeys.SYNC_COUNT_10)
        }
        if (syncCount >= 20) {
            if (showAnim) AppStatsUtil.trackEvent(EventKeys.SYNC_COUNT_20_ANIM)
            else AppStatsUtil.trackEvent(EventKeys.SYNC_COUNT_20)
        }
        if (syncCount >= 50) {
            if (showAnim) AppStatsUtil.trackEvent(EventKeys.SYNC_COUNT_50_ANIM)
            else AppStatsUtil.trackEvent(EventKeys.SYNC_COUNT_50)
        }

        // Observes a new LiveData on each call; every value goes to showEcpmAvgTip with the same
        // showAnim flag.
        requestHomeViewModel.getUserEcpmAvg().observe(this) {
            showEcpmAvgTip(showAnim, it)
        }

        val dayCount = KvCache.getInt(StringDecoder.decode("", ""))
        // Day counts fall into the buckets 0, 1, 2 and 3 or more; a negative count records
        // nothing.
        if (dayCount == 0) {
            if (showAnim) AppStatsUtil.trackEvent(EventKeys.DAY_COUNT_0_ANIM)
            else AppStatsUtil.trackEvent(EventKeys.DAY_COUNT_0)
        } else if (dayCount == 1) {
            if (showAnim) AppStatsUtil.trackEvent(EventKeys.DAY_COUNT_1_ANIM)
            else AppStatsUtil.trackEvent(EventKeys.DAY_COUNT_1)
        } else if (dayCount == 2) {
            if (showAnim) AppStatsUtil.trackEvent(EventKeys.DAY_COUNT_2_ANIM)
            else AppStatsUtil.trackEvent(EventKeys.DAY_COUNT_2)
        } else if (dayCount >= 3) {
            if (showAnim) AppStatsUtil.trackEvent(EventKeys.DAY_COUNT_3_PLUS_ANIM)
            else AppStatsUtil.trackEvent(EventKeys.DAY_COUNT_3_PLUS)
        }
    }

    /**
     * Shows or hides both copies of the ingot panel's bar and labels together. When shown, both
     * bars take progress and both labels end in progress%, which highlightBold emphasizes; for
     * example, 60 ends the label in 60%.
     */
    private fun setProgressVisible(visible: Boolean, progress: Int) {
        if (visible) {
            mViewBind.progressBar.visibility = View.VISIBLE
            mViewBind.tvProgress.visibility = View.VISIBLE
            mViewBind.progressStart.visibility = View.VISIBLE
            mViewBind.progressEnd.visibility = View.VISIBLE
            mViewBind.progressBar.progress = progress
            mViewBind.progressBar2.visibility = View.VISIBLE
            mViewBind.tvProgress2.visibility = View.VISIBLE
            mViewBind.progressStart2.visibility = View.VISIBLE
            mViewBind.progressEnd2.visibility = View.VISIBLE
            mViewBind.progressBar2.progress = progress
            val label = StringDecoder.decode("", "") + "$progress%"
            mViewBind.tvProgress.text =
                TextFormatter.highlightBold(label, "$progress%", StringDecoder.decode("", ""))
            mViewBind.tvProgress2.text =
                TextFormatter.highlightBold(label, "$progress%", StringDecoder.decode("", ""))
        } else {
            mViewBind.progressBar.visibility = View.GONE
            mViewBind.tvProgress.visibility = View.GONE
            mViewBind.progressStart.visibility = View.GONE
            mViewBind.progressEnd.visibility = View.GONE
            mViewBind.progressBar2.visibility = View.GONE
            mViewBind.tvProgress2.visibility = View.GONE
            mViewBind.progressStart2.visibility = View.GONE
            mViewBind.progressEnd2.visibility = View.GONE
        }
    }

    /**
     * Shows the withdraw guide only when amount is positive, at least cashBalance, and the ingot
     * flow is active; otherwise it hides the guide views. Example: 0.5 against cashBalance 0.3
     * with withdrawEnabled true shows a guide, while 0.2 hides it.
     */
    private fun updateCashAmount(amount: Double) {
        AppStateHelper.findMaxCardMoneyAtMost(amount)
        u3bfOu3bfu39f0.ΟoΟΟo(
            tag,
            StringDecoder.decode("", "") + amount + StringDecoder.decode("", "") + cashBalance + StringDecoder.decode("", "") + withdrawEnabled
        )
        if (!(amount > 0.0 && amount >= cashBalance && withdrawEnabled)) {
            hideGuideViews()
            return
        }
        // With media access, a cached flag chooses the bouncing hand or the bouncing guide image;
        // without media access the hand always shows. In every case exactly one of the two
        // bounces.
        if (FeatureFlags.isMediaAccessEnabled()) {
            if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                mViewBind.ivWithdrawGuide.visibility = View.GONE
                ViewAnimations.stopAnimation(mViewBind.ivWithdrawGuide)
                mViewBind.ivWithdrawHand.visibility = View.VISIBLE
                ViewAnimations.startBounce(mViewBind.ivWithdrawHand)
            } else {
                mViewBind.ivWithdrawGuide.visibility = View.VISIBLE
                ViewAnimations.startBounce(mViewBind.ivWithdrawGuide)
                mViewBind.ivWithdrawHand.visibility = View.GONE
                ViewAnimations.stopAnimation(mViewBind.ivWithdrawHand)
            }
        } else {
            mViewBind.ivWithdrawGuide.visibility = View.GONE
            ViewAnimations.stopAnimation(mViewBind.ivWithdrawGuide)
            mViewBind.ivWithdrawHand.visibility = View.VISIBLE
            ViewAnimations.startBounce(mViewBind.ivWithdrawHand)
        }
    }

    /**
     * Places tvGuideTips 37 dp from the left and 20 dp below the target's screen rectangle, then
     * shows guideView over the target. Dismissal, or a tap on guideLayout, writes false to a
     * cached flag and hides the layout.
     */
    internal fun showGuide(
        targetView: Ref.ObjectRef<View>,
        fragment: DtzzMineFragment
    ) {
        val targetRect = Rect()
        targetView.element?.apply {
            // getDrawingRect gives the size measured from the scroll offsets. Adding the screen
            // left and top gives screen bounds: an unscrolled 300×120 px card at (40, 900) ends at
            // right 340 and bottom 1020.
            getDrawingRect(targetRect)
        }
        val location2 = IntArray(2)
        targetView.element.getLocationOnScreen(location2)
        targetRect.left = location2[0]
        targetRect.top = location2[1]
        targetRect.right = targetRect.right + targetRect.left
        targetRect.bottom = targetRect.bottom + targetRect.top

        //设置描述
        val tvGuideTipsParams = fragment.mViewBind.tvGuideTips.layoutParams as RelativeLayout.LayoutParams
        // Top margin is bottom plus 20 dp. With bottom 1020 px on a 3.0-density screen, the tip
        // starts at 1080 px.
        tvGuideTipsParams.setMargins(
            DensityUtil.dp2px(
                fragment.context,
                37f
            ), targetRect.bottom + DensityUtil.dp2px(fragment.context, 20f), 0, 0
        )
        fragment.mViewBind.tvGuideTips.layoutParams = tvGuideTipsParams

        //绑定布局
        fragment.mViewBind.guideView.setTargetView(targetView.element, object : GuideView.GuideListener {
            override fun finish() {
            }

            override fun onDismiss() {
                KvCache.putBoolean(StringDecoder.decode("", ""), false)
                fragment.mViewBind.guideLayout.visibility = View.GONE
            }
        }, true)
        fragment.mViewBind.guideView.show()

        setOnclickNoRepeat(fragment.mViewBind.guideLayout) {
            KvCache.putBoolean(StringDecoder.decode("", ""), false)
            fragment.mViewBind.guideLayout.visibility = View.GONE
        }
    }

    /**
     * Shows ad place 42 with no banner callback, but only when a config exists for it.
     */
    private fun showMineAd() {
        val bean: AdConfigBean? = AdConfigManager.getInstance().findAdConfig(42)
        if (bean != null) {
            AdHelper.showAd(mActivity, bean, null as AdHelper.AdBannerCallback?)
        }
    }

    /**
     * 显示低额元宝弹窗
     */
    private fun showLowGiftDialog(fragment: DtzzMineFragment, data: LowGiftYuanBaoBean?){
        // A null bean is ignored; otherwise the lottery dialog opens for it.
        data?.let {
            fragment.showLotteryDialog(it)
        }
    }

    /**
     * Fills the header from cached info: a 130 px circle-cropped avatar, falling back to the
     * default head image, a cached balance, and the nickname or a placeholder span depending on
     * media access. It then requests account info, whose observer redraws these views.
     */
    @SuppressLint("SetTextI18n")
    private fun showUserInfo(mUserInfo: UserInfoVo22?) {
        activity?.let {
            Glide.with(it)
                .load(mUserInfo?.headImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存
                .override(130, 130)
                .placeholder(R.drawable.wx_default_head_view)
                .error(R.drawable.wx_default_head_view)
                .transform(CircleCropTransform())
                .into(mViewBind.ivHead)
        }
        // 红包余额
        mViewBind.tvBalance.text = "${StringDecoder.decode("", "")}${KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)}"
        if (FeatureFlags.isMediaAccessEnabled()) {
            mViewBind.tvNickName.text = mUserInfo?.nickName
        } else {
            mViewBind.tvNickName.text = SpanUtils().ΟΟoΟ0(StringDecoder.decode("", "")).OoοOO(AbsoluteSizeSpan(12, true)).oΟοOΟ()
        }
        // A null info sets userId to the text null.
        userId = mUserInfo?.id.toString()
        requestUserInfoModel.getUserAccountInfo()
    }

    /**
     * Shows ad place 12 when a config exists; handleWithdrawalResult calls this for its error
     * codes.
     */
    @SuppressLint("SetTextI18n")
    private fun showAdConfig() {
        val adBean = AdConfigManager.getInstance().findAdConfig(12)
        adBean?.let {
            AdHelper.showAd(mActivity, it, null as AdHelper.AdBannerCallback?)
        }
    }

    /**
     * Cash-panel counterpart of setProgressVisible. It toggles the background and hint views
     * instead of the start and end views, and builds the label the same way.
     */
    private fun setProgressVisible2(visible: Boolean, progress: Int) {
        if (visible) {
            mViewBind.progressBar.visibility = View.VISIBLE
            mViewBind.tvProgress.visibility = View.VISIBLE
            mViewBind.progressBackground.visibility = View.VISIBLE
            mViewBind.progressHint.visibility = View.VISIBLE
            mViewBind.progressBar.progress = progress

            mViewBind.progressBar2.visibility = View.VISIBLE
            mViewBind.tvProgress2.visibility = View.VISIBLE
            mViewBind.progressBackground2.visibility = View.VISIBLE
            mViewBind.progressHint2.visibility = View.VISIBLE
            mViewBind.progressBar2.progress = progress
            val progressStr = "$progress%"
            val fullText = "${StringDecoder.decode("", "")}$progressStr"
            mViewBind.tvProgress.text = TextFormatter.highlightBold(fullText, progressStr,StringDecoder.decode("", ""))
            mViewBind.tvProgress2.text = TextFormatter.highlightBold(fullText, progressStr, StringDecoder.decode("", ""))
        } else {
            mViewBind.progressBar.visibility = View.GONE
            mViewBind.tvProgress.visibility = View.GONE
            mViewBind.progressBackground.visibility = View.GONE
            mViewBind.progressHint.visibility = View.GONE

            mViewBind.progressBar2.visibility = View.GONE
            mViewBind.tvProgress2.visibility = View.GONE
            mViewBind.progressBackground2.visibility = View.GONE
            mViewBind.progressHint2.visibility = View.GONE
        }
    }

    /**
     * Sends again the request that handleAdReward last stored.
     */
    internal fun submitPendingWithdrawal() = requestWithdraw(balance, adVideoCount, adScene, adPlaceIndex)

    /**
     * Sends the withdrawal and hands the response to handleWithdrawalResult. itemViewType 7
     * becomes 8 when the low-gift activity is on or a cached flag is set. isLastItem is true only
     * for Alipay with the extra enabled.
     */
    internal fun requestWithdraw(selectedMoney: Double, itemViewType: Int, baseYuanBao: Int, receivedId: Int) {
        val isLastItem = isAliPayExtractEnabled && receivedId == 1
        val requsetYuanBaoType = Ref.IntRef()
        requsetYuanBaoType.element = itemViewType
        if (itemViewType == 7) {
            if (this.lowGiftYuanBao?.lowGiftYuanBaoTemplate?.activitySwitch == 1 || (KvCache.getBoolean(StringDecoder.decode("", "")))) {
                requsetYuanBaoType.element = 8
            }
        }
        // 显示加载对话框
        val hasUserInteracted = Ref.BooleanRef()
        // The flag starts true and handleWithdrawalResult sets it false. The 500 ms timer shows
        // loading only if it is still true, so a quick response shows none.
        hasUserInteracted.element = true
        RxTimer.timer(500L).subscribe({ onRewardReady(hasUserInteracted.element) }, { e -> swallowErrorThree(e) })
        val viewModel = requestUserInfoModel
        // 请求提现接口
        viewModel.userWithdrawal(selectedMoney, requsetYuanBaoType.element, receivedId, if(isLastItem) 1 else 0, baseYuanBao)
            .observe(this) { result ->
                handleWithdrawalResult(hasUserInteracted, requsetYuanBaoType, this, selectedMoney, receivedId, baseYuanBao, result)
            }

    }

    /**
     * Draws the cash panel for the selected cash card. Below the card's money it shows money
     * progress. At or above it, it checks the KvCache conditions and shows an unmet one, or a
     * summary when all are met.
     */
    private fun refreshWithdrawProgress() {
        // Returns when initView has not yet created the adapter.
        if (!::withdrawAdapter.isInitialized) return
        if (withdrawAdapter.data == null) return
        mViewBind.defaultLayout.visibility = View.GONE
        mViewBind.progressLayout.visibility = View.VISIBLE

        // 选中状态的提现配置
        val withdrawInfoList = withdrawAdapter.data
        val withdrawInfo = withdrawInfoList.find { it.selected } // 寻找选中的提现配置

        // With no selected cash card, the panel has been made visible but its contents stay as
        // they were.
        if (withdrawInfo == null) return

        selectedMoney = withdrawInfo.money //要提现的金额


        mViewBind.tvProgressLabel.text = StringDecoder.decode("", "")
        mViewBind.tvProgressLabel2.text = StringDecoder.decode("", "")
        val maxMoney = withdrawInfo.money //要提现的金额
        mViewBind.tvWithdrawTitle.text = withdrawInfo.title
        mViewBind.tvWithdrawTitle2.text = withdrawInfo.title
        if (currentMoney < maxMoney) { //余额未达到提现金额时显示金额进度

            if (withdrawInfo.showProgress == 1) {
                // Example: currentMoney 0.3 with a 1.0 card gives 30; toInt truncates, so 0.299
                // gives 29.
                val percent = (currentMoney * 100 / maxMoney).toInt()
                setProgressVisible2(true, percent)
            }else{
                setProgressVisible2(false, 0)
            }

            mViewBind.tvTarget.text = "${StringDecoder.decode("", "")}${TextFormatter.formatSignificant(maxMoney.toString())}"
            mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${currentMoney}"

            mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${TextFormatter.formatSignificant(maxMoney.toString())}"
            mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${currentMoney}"

        } else { //显示限制条件

            val maxAnswerCount = withdrawInfo.answerCondition //问卷次数
            val maxContinueLoginDay = withdrawInfo.continuityLoginDayCondition //连续登录天数
            val maxUserLevel = withdrawInfo.userLevelCondition //用户等级

            val sp = KvCache
            val maxAdWatchTime = sp.getIntWithDefault(StringDecoder.decode("", ""), 0)
            // Stored seconds turned into whole minutes by integer division.
            val maxAdWatchTimeOfMinute = sp.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60

            val maxRewardCount = sp.getIntWithDefault(StringDecoder.decode("", ""), 0)//激励视频要观看的总次数
            val maxBannerCount = sp.getIntWithDefault(StringDecoder.decode("", ""), 0) //banner广告要求观看次数
            val maxDtzzCount = sp.getIntWithDefault(StringDecoder.decode("", ""), 0) //点推赚赚活动的要求点击次数

            val maxDtzzWxTxCount = sp.getIntWithDefault(StringDecoder.decode("", ""), 0) //点推赚赚活动已完成的次数
            cashCount = sp.getIntWithDefault(StringDecoder.decode("", ""), 0) //提现次数


            sp.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val maxBackWatchTime = sp.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val maxBackWatchTimeOfMinute = sp.getIntWithDefault(StringDecoder.decode("",
                ""),
                0) / 60

            val maxBackWatchWxTime = sp.getIntWithDefault(StringDecoder.decode("", ""), 0)
            // rewardCount minus a stored baseline, i.e. rewards gained since that baseline.
            val maxBackWatchWxTimeOfMinute = rewardCount - sp.getIntWithDefault(StringDecoder.decode("", ""), 0)

            val maxJumpWxTimes = sp.getInt(StringDecoder.decode("", ""))
            val maxJumpWeWxTimeOfMinute = sp.getInt(StringDecoder.decode("", "")) - sp.getInt(StringDecoder.decode("", ""))


            // 以下标记为1表示对应的提现条件尚未满足
            val isDtzzWatch: Int = if (maxDtzzWxTxCount < maxDtzzCount) 1 else 0
            val isAnswerWatch: Int = if (rewardCount < maxAnswerCount) 1 else 0
            val isLoginDayWatch: Int = if (continuationLoginDay < maxContinueLoginDay) 1 else 0
            val isUserLevelWatch: Int = if (userLevel < maxUserLevel) 1 else 0
            val isBannerWatch: Int = if (bannerCount < maxBannerCount) 1 else 0
            val isDefaultWatch: Int = if (rewardCount < maxRewardCount) 1 else 0
            // Each of the next four flags is gated by a cached boolean; when its gate makes a
            // condition inapplicable, that flag is 0.
            val isBackWatch: Int = if (sp.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                0
            } else {
                if (maxAdWatchTimeOfMinute < maxAdWatchTime) 1 else 0
            }
            val isBackWatchWithWx: Int = if (sp.getBooleanWithDefault(StringDecoder.decode("", ""),
                    false)
            ) {
                if (maxBackWatchWxTimeOfMinute < maxBackWatchWxTime) 1 else 0
            } else {
                0
            }
            val isJumpWxWithWatch: Int = if (sp.getBooleanWithDefault(StringDecoder.decode("",
                    ""),
                    false)
            ) {
                if (maxBackWatchTimeOfMinute < maxBackWatchTime) 1 else 0
            } else {
                0
            }
            val isJumpToWxWithDtzz: Int =
                if (sp.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                    if (maxJumpWeWxTimeOfMinute < maxJumpWxTimes) 1 else 0
                } else {
                    0
                }


            val allCreditWatchTimes =
                (isDtzzWatch or isAnswerWatch or isLoginDayWatch or isUserLevelWatch or isBannerWatch or isDefaultWatch or isJumpToWxWithDtzz or isBackWatch or isJumpWxWithWatch).toInt()
            // Three chains then choose what to show: one for the bar, one for the target text and
            // one for the current text. Each chain takes the first unmet condition in its own
            // order.
            if (allCreditWatchTimes != 0) { //还有未满足的提现条件

                if (withdrawInfo.showProgress == 1) {
                    if (isDtzzWatch != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                            ""),
                            false) && canWithdraw
                    ) {
                            // Example: 3 of 5 required taps gives 60.
                            val percent = (maxDtzzWxTxCount * 100 / maxDtzzCount)
                            setProgressVisible2(true, percent)
                    } else if (isBannerWatch != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                            ""),
                            false) && canWithdraw
                    ) {
                            val percent = (bannerCount * 100 / maxBannerCount)
                            setProgressVisible2(true, percent)
                    } else if (isDefaultWatch != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                            ""),
                            false) && canWithdraw
                    ) {
                            val percent = (rewardCount * 100 / maxRewardCount)
                            setProgressVisible2(true, percent)
                    } else if (isBackWatch != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                            ""),
                            false) && canWithdraw
                    ) {
                            val percent = (maxAdWatchTimeOfMinute * 100 / maxAdWatchTime)
                            setProgressVisible2(true, percent)
                    } else if (isJumpToWxWithDtzz != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                            ""),
                            false) && canWithdraw
                    ) {
                            val percent = (maxJumpWeWxTimeOfMinute * 100 / maxBackWatchWxTime)
                            setProgressVisible2(true, percent)
                    } else if (isBackWatchWithWx != 0 && sp.getBooleanWithDefault(StringDecoder.decode("",
                            ""),
                            false) && canWithdraw
                    ) {
                            val percent = (maxBackWatchWxTimeOfMinute * 100 / maxBackWatchWxTime)
                            setProgressVisible2(true, percent)
                    } else if (isJumpWxWithWatch != 0 && sp.getBooleanWithDefault(StringDecoder.decode("",
                            ""),
                            false) && canWithdraw
                    ) {
                            val percent = (maxBackWatchTimeOfMinute * 100 / maxBackWatchTime)
                            setProgressVisible2(true, percent)
                    } else if (isAnswerWatch != 0) {
                            // Example: answerCount 2 with a limit of 5 gives 40.
                            val percent = (answerCount * 100 / maxAnswerCount)
                            setProgressVisible2(true, percent)
                    } else if (isUserLevelWatch != 0) {
                            val percent = (userLevel * 100 / maxUserLevel)
                            setProgressVisible2(true, percent)
                    } else if (isLoginDayWatch != 0) {
                            val percent = (continuationLoginDay * 100 / maxContinueLoginDay)
                            setProgressVisible2(true, percent)
                    }else {
                        setProgressVisible2(true, maxAdWatchTimeOfMinute * 100 / maxAdWatchTime)
                    }
                }else{
                    setProgressVisible2(false, 0)
                }

                // 要求达到的值
                if (isDtzzWatch != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvTarget.text =
                        "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxDtzzWxTxCount}${StringDecoder.decode("", "")}${maxDtzzCount}${StringDecoder.decode("",
                            "")}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxDtzzWxTxCount}${StringDecoder.decode("", "")}${maxDtzzCount}${StringDecoder.decode("", "")}"
                } else if (isBannerWatch != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvTarget.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxBannerCount}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxBannerCount}"
                } else if (isDefaultWatch != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvTarget.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxRewardCount}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxRewardCount}"
                } else if (isBackWatch != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("", ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvTarget.text =
                        "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxAdWatchTime}${StringDecoder.decode("",
                            "")}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxAdWatchTime}${StringDecoder.decode("", "")}"
                } else if (isJumpToWxWithDtzz != 0 && sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvTarget.text =
                        "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxJumpWeWxTimeOfMinute}${StringDecoder.decode("", "")}${maxJumpWxTimes}${StringDecoder.decode("",
                            "")}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxJumpWeWxTimeOfMinute}${StringDecoder.decode("", "")}${maxJumpWxTimes}${StringDecoder.decode("", "")}"
                } else if (isBackWatchWithWx != 0 && sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvTarget.text =
                        "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxBackWatchWxTime}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxBackWatchWxTime}"
                } else if (isJumpWxWithWatch != 0 && sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvTarget.text =
                        "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxBackWatchTime}${StringDecoder.decode("",
                            "")}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxBackWatchTime}${StringDecoder.decode("", "")}"
                } else if (isAnswerWatch != 0) {
                    mViewBind.tvTarget.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxAnswerCount}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxAnswerCount}"
                } else if (isLoginDayWatch != 0) {
                    mViewBind.tvTarget.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxContinueLoginDay}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxContinueLoginDay}"
                } else if (isUserLevelWatch != 0) {
                    mViewBind.tvTarget.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxUserLevel}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxUserLevel}"
                } else {
                    mViewBind.tvTarget.text =
                        "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxAdWatchTime}${StringDecoder.decode("",
                            "")}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxAdWatchTime}${StringDecoder.decode("", "")}"
                }


                // 当前已达到的值
                if (isDtzzWatch != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxDtzzWxTxCount}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxDtzzWxTxCount}"
                } else if (isBannerWatch != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${bannerCount}${StringDecoder.decode("", "")}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${bannerCount}${StringDecoder.decode("", "")}"
                } else if (isDefaultWatch != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${rewardCount}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${rewardCount}"
                } else if (isBackWatch != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("", ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxAdWatchTimeOfMinute}${StringDecoder.decode("", "")}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxAdWatchTimeOfMinute}${StringDecoder.decode("", "")}"
                } else if (isJumpToWxWithDtzz != 0 && sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false)
                ) {
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxJumpWeWxTimeOfMinute}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxJumpWeWxTimeOfMinute}"
                } else if (isBackWatchWithWx != 0 && sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false)
                ) {
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxBackWatchWxTimeOfMinute}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxBackWatchWxTimeOfMinute}"
                } else if (isJumpWxWithWatch != 0 && sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false)
                ) {
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxBackWatchTimeOfMinute}${StringDecoder.decode("", "")}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxBackWatchTimeOfMinute}${StringDecoder.decode("", "")}"
                } else if (isAnswerWatch != 0) {
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${rewardCount}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${rewardCount}"
                } else if (isLoginDayWatch != 0) {
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${continuationLoginDay}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${continuationLoginDay}"
                } else if (isUserLevelWatch != 0) {
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${userLevel}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${userLevel}"
                } else {
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxAdWatchTimeOfMinute}${StringDecoder.decode("", "")}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${StringDecoder.decode("", "")}${maxAdWatchTimeOfMinute}${StringDecoder.decode("", "")}"
                }

            } else { //提现条件都已满足

                // All conditions met: when the card shows progress the bar is full at 100. The
                // texts show the first configured limit that is nonzero, or the money when none is
                // configured.
                if (withdrawInfo.showProgress == 1) {
                    setProgressVisible2(true, 100)
                }else{
                    setProgressVisible2(false, 0)
                }

                if (maxAdWatchTime != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("", ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvTarget.text =
                        "${StringDecoder.decode("", "")}${maxAdWatchTime}${StringDecoder.decode("", "")}"
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${maxAdWatchTimeOfMinute}${StringDecoder.decode("", "")}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${maxAdWatchTime}${StringDecoder.decode("", "")}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${maxAdWatchTimeOfMinute}${StringDecoder.decode("", "")}"
                } else if (maxBannerCount != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvTarget.text = "${StringDecoder.decode("", "")}${maxBannerCount}"
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${bannerCount}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${maxBannerCount}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${bannerCount}"
                } else if (maxRewardCount != 0 && !sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvTarget.text = "${StringDecoder.decode("", "")}${maxRewardCount}"
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${rewardCount}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${maxRewardCount}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${rewardCount}"
                } else if (maxBackWatchTime != 0 && sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    mViewBind.tvTarget.text =
                        "${StringDecoder.decode("", "")}${maxBackWatchTime}${StringDecoder.decode("",
                            "")}"
                    mViewBind.tvCurrent.text =
                        "${StringDecoder.decode("", "")}${maxBackWatchTimeOfMinute}${StringDecoder.decode("", "")}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${maxBackWatchTime}${StringDecoder.decode("", "")}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${maxBackWatchTimeOfMinute}${StringDecoder.decode("", "")}"
                } else if (maxBackWatchWxTime != 0 && sp.getBooleanWithDefault(StringDecoder.decode("",
                        ""),
                        false) && canWithdraw
                ) {
                    // The target is the reward limit plus the extra count; for example, 10 + 5
                    // shows 15 next to rewardCount.
                    val totalCount = maxRewardCount + maxBackWatchWxTime
                    mViewBind.tvTarget.text =
                        "${StringDecoder.decode("", "")}${totalCount}"
                    mViewBind.tvCurrent.text =
                        "${StringDecoder.decode("", "")}${rewardCount}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${totalCount}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${rewardCount}"
                } else if (maxContinueLoginDay != 0) {
                    mViewBind.tvTarget.text = "${StringDecoder.decode("", "")}${maxContinueLoginDay}"
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${continuationLoginDay}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${maxContinueLoginDay}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${continuationLoginDay}"
                } else if (maxUserLevel != 0) {
                    mViewBind.tvTarget.text = "${StringDecoder.decode("", "")}${maxUserLevel}"
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${userLevel}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${maxUserLevel}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${userLevel}"
                } else if (maxAnswerCount != 0) {
                    mViewBind.tvTarget.text = "${StringDecoder.decode("", "")}${maxAnswerCount}"
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${rewardCount}"
                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${maxAnswerCount}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${rewardCount}"
                } else { //没有其他条件时显示金额

                    mViewBind.tvTarget.text = "${StringDecoder.decode("", "")}${TextFormatter.formatSignificant(maxMoney.toString())}"
                    mViewBind.tvCurrent.text = "${StringDecoder.decode("", "")}${currentMoney}"

                    mViewBind.tvTarget2.text = "${StringDecoder.decode("", "")}${TextFormatter.formatSignificant(maxMoney.toString())}"
                    mViewBind.tvCurrent2.text = "${StringDecoder.decode("", "")}${currentMoney}"
                }

                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }


        }


    }

    /**
     * Draws the ingot panel for the selected ingot card. Until the ingots, at 10000 per unit of
     * money, reach the card's money, it shows that conversion. After that it shows the first unmet
     * KvCache condition, or a full bar when all are met.
     */
    private fun updateWithdrawInfo() {
        ingotsWithdrawAdapter?.data ?: return
        val selectedCard = ingotsWithdrawAdapter?.data!!.find { it.selected } ?: return

        selectedMoney = selectedCard.money
        mViewBind.progressLayout.setVisibility(View.VISIBLE)
        mViewBind.placeholderLayout.visibility = View.GONE
        mViewBind.progressTitleText.text = StringDecoder.decode("", "")
        mViewBind.progressSubtitleText.text = StringDecoder.decode("", "")

        val withdrawMoney = selectedCard.money
        mViewBind.tipText.text = ""
        mViewBind.tipTextAlt.text = ""
        // Example: 3000 ingots is 0.3, short of a 0.5 card, so the bar shows (3000 / 100.0) / 0.5
        // = 60.
        if ((baseYuanbaoNum / 10000.0) < withdrawMoney) {
            val newTarget = (((baseYuanbaoNum / 100.0) / withdrawMoney).toInt())
            setProgressVisible(true, newTarget)

            mViewBind.targetText.text = StringDecoder.decode("", "") + TextFormatter.formatSignificant(withdrawMoney.toString()) + StringDecoder.decode("", "")
            mViewBind.currentText.text =
                StringDecoder.decode("", "") + TextFormatter.formatSignificant((baseYuanbaoNum / 10000.0).toString()) + ""

            mViewBind.targetTextAlt.text = StringDecoder.decode("", "") + TextFormatter.formatSignificant(withdrawMoney.toString()) + StringDecoder.decode("", "")
            mViewBind.currentTextAlt.text =
                StringDecoder.decode("", "") + TextFormatter.formatSignificant((baseYuanbaoNum / 10000.0).toString()) + ""
        } else {
            var targetP = 100
            val videoLimit = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val videoToday = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
            val rewardLimit = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val bannerLimit = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val videoMillsLimit = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val videoMillsToday = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
            val extraCardCount =
                KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val extraCardUsed =
                rewardCount - KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)

            // Each flag is true while its counter is below its limit. Three of them are gated by
            // cached booleans and stay false when their gate is off.
            val firstB = bannerCount < bannerLimit
            val firstV = rewardCount < rewardLimit
            var firstVT = false
            if (!KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                firstVT = videoToday < videoLimit
            }
            var firstEc = false
            if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                firstEc = extraCardUsed < extraCardCount
            }
            var firstM = false
            if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                firstM = videoMillsToday < videoMillsLimit
            }
            if (firstB || firstV || firstVT || firstEc || firstM) {
                // The bar shows only when all five limits are nonzero, so none of the divisions
                // below divides by zero. Otherwise the bar hides, but the texts are still set.
                if (bannerLimit != 0 && rewardLimit != 0 && videoLimit != 0 && extraCardCount != 0 && videoMillsLimit != 0) {
                    setProgressVisible(
                        true, when {
                            // The first match wins: with its gate off, bannerCount 2 of 4 gives 50
                            // even if other counters are also short.
                            firstB && !KvCache.getBooleanWithDefault(
                                StringDecoder.decode(
                                    "", ""
                                ), false
                            ) -> bannerCount * 100 / bannerLimit

                            firstV && !KvCache.getBooleanWithDefault(
                                StringDecoder.decode(
                                    "", ""
                                ), false
                            ) -> rewardCount * 100 / rewardLimit

                            firstVT && !KvCache.getBooleanWithDefault(
                                StringDecoder.decode(
                                    "", ""
                                ), false
                            ) -> videoToday * 100 / videoLimit

                            firstEc && KvCache.getBooleanWithDefault(
                                StringDecoder.decode(
                                    "", ""
                                ), false
                            ) -> extraCardUsed * 100 / extraCardCount

                            firstM && KvCache.getBooleanWithDefault(
                                StringDecoder.decode(
                                    "", ""
                                ), false
                            ) -> videoMillsToday * 100 / videoMillsLimit

                            else -> videoToday * 100 / videoLimit
                        }
                    )
                } else {
                    setProgressVisible(false, 0)
                }

                val rewardInfo = when {
                    firstB && !KvCache.getBooleanWithDefault(
                        StringDecoder.decode(
                            "", ""
                        ), false
                    ) -> StringDecoder.decode("", "") + bannerLimit + ""

                    firstV && !KvCache.getBooleanWithDefault(
                        StringDecoder.decode(
                            "", ""
                        ), false
                    ) -> StringDecoder.decode("", "") + rewardLimit + ""

                    firstVT && !KvCache.getBooleanWithDefault(
                        StringDecoder.decode(
                            "", ""
                        ), false
                    ) -> StringDecoder.decode("", "") + videoLimit + StringDecoder.decode("", "")

                    firstEc && KvCache.getBooleanWithDefault(
                        StringDecoder.decode(
                            "", ""
                        ), false
                    ) -> StringDecoder.decode("", "") + extraCardCount + ""

                    firstM && KvCache.getBooleanWithDefault(
                        StringDecoder.decode(
                            "", ""
                        ), false
                    ) -> StringDecoder.decode("", "") + videoMillsLimit + StringDecoder.decode("", "")

                    else -> StringDecoder.decode("", "") + videoLimit + StringDecoder.decode("", "")
                }

                mViewBind.targetText.text = StringDecoder.decode("", "") + rewardInfo
                mViewBind.targetTextAlt.text = StringDecoder.decode("", "") + rewardInfo

                val rewardUsage = when {
                    firstB && !KvCache.getBooleanWithDefault(
                        StringDecoder.decode(
                            "", ""
                        ), false
                    ) -> StringDecoder.decode("", "") + bannerCount + StringDecoder.decode("", "")

                    firstV && !KvCache.getBooleanWithDefault(
                        StringDecoder.decode(
                            "", ""
                        ), false
                    ) -> StringDecoder.decode("", "") + rewardCount + ""

                    firstVT && !KvCache.getBooleanWithDefault(
                        StringDecoder.decode(
                            "", ""
                        ), false
                    ) -> StringDecoder.decode("", "") + videoToday + StringDecoder.decode("", "")

                    firstEc && KvCache.getBooleanWithDefault(
                        StringDecoder.decode(
                            "", ""
                        ), false
                    ) -> StringDecoder.decode("", "") + extraCardUsed + ""

                    firstM && KvCache.getBooleanWithDefault(
                        StringDecoder.decode(
                            "", ""
                        ), false
                    ) -> StringDecoder.decode("", "") + videoMillsToday + StringDecoder.decode("", "")

                    else -> StringDecoder.decode("", "") + videoToday + StringDecoder.decode("", "")
                }

                mViewBind.currentText.text = StringDecoder.decode("", "") + rewardUsage
                mViewBind.currentTextAlt.text = StringDecoder.decode("", "") + rewardUsage
            } else {
                // All conditions met: the bar is full, and the texts show the first nonzero limit
                // whose gate matches, or the ingot money when none does.
                setProgressVisible(true, targetP)

                when {
                    videoLimit != 0 && !KvCache.getBooleanWithDefault(
                        StringDecoder.decode(
                            "", ""
                        ), false
                    ) -> {
                        mViewBind.targetText.text =
                            StringDecoder.decode("", "") + videoLimit + StringDecoder.decode(
                                "", ""
                            )
                        mViewBind.currentText.text =
                            StringDecoder.decode("", "") + videoToday + StringDecoder.decode(
                                "", ""
                            )

                        mViewBind.targetTextAlt.text =
                            StringDecoder.decode("", "") + videoLimit + StringDecoder.decode(
                                "", ""
                            )
                        mViewBind.currentTextAlt.text =
                            StringDecoder.decode("", "") + videoToday + StringDecoder.decode(
                                "", ""
                            )
                    }

                    rewardLimit != 0 && !KvCache.getBooleanWithDefault(
                        StringDecoder.decode(
                            "", ""
                        ), false
                    ) -> {
                        mViewBind.targetText.text =
                            StringDecoder.decode("", "") + rewardLimit + ""
                        mViewBind.currentText.text =
                            StringDecoder.decode("", "") + rewardCount + ""

                        mViewBind.targetTextAlt.text =
                            StringDecoder.decode("", "") + rewardLimit + ""
                        mViewBind.currentTextAlt.text =
                            StringDecoder.decode("", "") + rewardCount + ""
                    }

                    bannerLimit != 0 && !KvCache.getBooleanWithDefault(
                        StringDecoder.decode(
                            "", ""
                        ), false
                    ) -> {
                        mViewBind.targetText.text =
                            StringDecoder.decode("", "") + bannerLimit + ""
                        mViewBind.currentText.text =
                            StringDecoder.decode("", "") + bannerCount + ""

                        mViewBind.targetTextAlt.text =
                            StringDecoder.decode("", "") + bannerLimit + ""
                        mViewBind.currentTextAlt.text =
                            StringDecoder.decode("", "") + bannerCount + ""
                    }

                    videoMillsLimit != 0 && KvCache.getBooleanWithDefault(
                        StringDecoder.decode(
                            "", ""
                        ), false
                    ) -> {
                        mViewBind.targetText.text =
                            StringDecoder.decode("", "") + videoMillsLimit + StringDecoder.decode(
                                "", ""
                            )
                        mViewBind.currentText.text =
                            StringDecoder.decode("", "") + videoMillsToday + StringDecoder.decode(
                                "", ""
                            )

                        mViewBind.targetTextAlt.text =
                            StringDecoder.decode("", "") + videoMillsLimit + StringDecoder.decode(
                                "", ""
                            )
                        mViewBind.currentTextAlt.text =
                            StringDecoder.decode("", "") + videoMillsToday + StringDecoder.decode(
                                "", ""
                            )
                    }

                    extraCardCount != 0 && KvCache.getBooleanWithDefault(
                        StringDecoder.decode(
                            "", ""
                        ), false
                    ) -> {
                        // The target is rewardLimit plus extraCardCount; for example, 20 + 5 shows
                        // 25 next to rewardCount.
                        mViewBind.targetText.text =
                            StringDecoder.decode("", "") + (rewardLimit + extraCardCount) + ""
                        mViewBind.currentText.text =
                            StringDecoder.decode("", "") + (rewardCount) + ""

                        mViewBind.targetTextAlt.text =
                            StringDecoder.decode("", "") + (rewardLimit + extraCardCount) + ""
                        mViewBind.currentTextAlt.text =
                            StringDecoder.decode("", "") + (rewardCount) + ""
                    }

                    else -> {
                        mViewBind.targetText.text =
                            StringDecoder.decode("", "") + TextFormatter.formatSignificant(withdrawMoney.toString()) + ""
                        mViewBind.currentText.text =
                            StringDecoder.decode("", "") + TextFormatter.formatSignificant((baseYuanbaoNum / 10000.0).toString()) + ""

                        mViewBind.targetTextAlt.text =
                            StringDecoder.decode("", "") + TextFormatter.formatSignificant(withdrawMoney.toString()) + ""
                        mViewBind.currentTextAlt.text =
                            StringDecoder.decode("", "") + TextFormatter.formatSignificant((baseYuanbaoNum / 10000.0).toString()) + ""
                    }
                }
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
    }

    /**
     * Same straight 1180 ms flight as animateCoinTransfer, ending at template.
     * RemoveViewAnimatorListener receives targetNum, the parent and the view.
     */
    private fun startFlyAnimation(parentView: RelativeLayout, startView: ImageView, template: ImageView, targetNum: Int) {
        parentView.visibility = View.VISIBLE
        val startPos = getLocationOnScreen2(startView)!!
        val endPos = getLocationOnScreen2(template)!!
        val xAnimator = ObjectAnimator.ofFloat(
            startView,
            StringDecoder.decode("", ""), startPos[0].toFloat(), endPos[0].toFloat()
        )
        xAnimator.duration = 1180
        val yAnimator = ObjectAnimator.ofFloat(
            startView,
            StringDecoder.decode("", ""), startPos[1].toFloat(), endPos[1].toFloat()
        )
        yAnimator.duration = 1180
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(xAnimator, yAnimator)
        animatorSet.start()

        animatorSet.addListener(RemoveViewAnimatorListener(targetNum, parentView, startView))
    }

    /**
     * Short form with progress 0, coins 0 and no doubling; e becomes the source argument.
     */
    internal fun loadRewardAd(a: Int, e: Int) {
        loadRewardAd(a, 0, 0, false, e)
    }

    // Observes the live data and hands every emitted value to the given block.
    fun <T> observeLiveData(data: MutableLiveData<T>, owner: LifecycleOwner, block: (T) -> Unit) {
        data.observe(owner, Observer { block(it) })
    }

    /**
     * Subscribes to every data source the page uses. refreshEvent, payCodeEvent, dispatchEvent and
     * bannerEvent all reload the withdraw config through onRefreshEvent. Both wxLoginResult and
     * rewardCountEvent go to onWxLoginResult.
     */
    override fun createObserver() {
        appViewModel().wxLoginResult().observeInFragment(this) { onWxLoginResult(
            this,
            it
        ) }
        requestMineViewModel.getMineWithdraw().observe(viewLifecycleOwner, Observer { onWithdrawConfigLoaded(this, it) })
        appViewModel().refreshEvent().observeInFragment(this) { onRefreshEvent(this, it) }
        loginViewModel.typeLiveData.observe(this, Observer { onWithdrawAdResult(it) })
        loginViewModel.withdrawalLiveData.observe(this, Observer { onRewardAvailable(it) })
        appViewModel().withdrawRefresh().observeInFragment(this) { onWithdrawRefresh(this, it) }
        appViewModel().payCodeEvent().observeInFragment(this) { onRefreshEvent(this, it) }
        appViewModel().rewardStateEvent().observeInFragment(this) { onCardsUpdated(it) }
        appViewModel().dispatchEvent().observeInFragment(this) { onRefreshEvent(this, it) }
        // The account observer rewrites the header and balance, and through setWithdrawMoney sets
        // currentMoney. It stores level, daily limit, login days and video count, then redraws:
        // the cash panel when the disabled flag is set, otherwise unless isLoading, by
        // getUserLevel (1 ingot, 2 cash).
        observeLiveData(requestUserInfoModel.userInfo, viewLifecycleOwner) { commonUserInfo: CommonUserInfo ->
            u3bfOu3bfu39f0.ΟoΟΟo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + commonUserInfo
            )
            if (!FeatureFlags.isMediaAccessEnabled()) {
                mViewBind.tvNickname.text =
                    SpanUtils().apply {
                        ΟΟoΟ0(StringDecoder.decode("", ""))
                        setSpans(AbsoluteSizeSpan(12, true))
                    }.oΟοOΟ()
            } else {
                mViewBind.tvNickname.text =
                    commonUserInfo.userInfoVo?.nickName
            }
            mViewBind.tvUserId.text = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0).toString()
            userId = commonUserInfo.userInfoVo?.id.toString()
            mViewBind.tvAccountId.text =
                StringDecoder.decode("", "") + getUserId(this)
            mViewBind.tvBalance.text =
                SpanUtils().apply {
                    ΟΟoΟ0(commonUserInfo.userHaveCashNum.toString())
                    ΟΟoΟ0(StringDecoder.decode("", ""))
                    setSpans(AbsoluteSizeSpan(20, true))
                }.oΟοOΟ()
            mViewBind.tvBalanceYuan.text =
                TextFormatter.formatFloor(commonUserInfo.userHaveCashNum)
            setWithdrawMoney(
                this,
                commonUserInfo.userHaveCashNum
            )
            userLevel = commonUserInfo.userLevel
            // maxShowCount, the daily limit for the video buttons and the ticket pulse, is taken
            // from userRightAnswerDay here.
            maxShowCount = commonUserInfo.userRightAnswerDay
            continuationLoginDay = commonUserInfo.userContinuationLoginDay
            videoCount = commonUserInfo.adVideoCount
            if (FeatureFlags.isFeatureDisabled()) {
                refreshWithdrawProgress()
            } else if (!isLoading) {
                when {
                    getUserLevel(this) == 1 -> {
                        canWithdraw = true
                        updateWithdrawInfo()
                    }
                    getUserLevel(this) == 2 -> {
                        refreshWithdrawProgress()
                    }
                }
            }
        }
        requestMineViewModel.getExtractExplainText().observe(this, Observer { setRuleText(this, it) })
        requestMineViewModel.getExtractConfigs().observe(this, Observer { onListLoaded(this, it) })
        requestMineViewModel.getExtractCardList().observe(this, Observer { onExtractCardsChanged(this, it) })
        requestMineViewModel.getSubmitResult().observe(this, Observer { onLoginResult(this, it) })
        requestMineViewModel.getLowGiftYuanBao().observe(this, Observer { onLowGiftYuanBao(it) })
        requestMineViewModel.getWithdrawlConditionResult().observe(this, Observer { saveWithdrawConditions(it) })
        appViewModel().userIdEvent().observeInFragment(this) { onPendingStatus(it) }
        appViewModel().lowGiftEvent().observeInFragment(this) { showLowGiftDialog(this, it) }
        appViewModel().countEvent().observeInFragment(this) { setLotteryCount(
            this,
            it
        ) }
        appViewModel().bannerEvent().observeInFragment(this) { onRefreshEvent(this, it) }
        appViewModel().rtaTypeChanged.observeInFragment(this) { onReceivedIdChanged(this, it) }
        requestHomeViewModel.adReward.observe(
            getViewLifecycleOwner(), Observer { onAdRewardLoaded(this, it) })
        requestHomeViewModel.videoReport.observe(
            getViewLifecycleOwner(), Observer { onVideoReportResponse(this, it) })
        appViewModel().rewardCountEvent().observeInFragment(this) { onWxLoginResult(
            this,
            it
        ) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Nested scrolling is off so the grid moves with the outer scrollView instead of scrolling
        // on its own.
        mViewBind.rvWithdraw.isNestedScrollingEnabled = false
        extractConfigs = ArrayList()
        extractCardList = ArrayList()
        extractConfigs?.clear()
        // Both adapters start on empty lists and receive data later from onListLoaded and
        // onExtractCardsChanged.
        withdrawAdapter = MineWithdrawAdapter(extractConfigs!!)

        ingotsWithdrawAdapter = MineIngotsWithdrawAdapter(extractCardList!!)
        mViewBind.rvWithdraw.setupRecyclerView(
            GridLayoutManager(context, 3),
            withdrawAdapter
        )
        mViewBind.rvWithdraw.addItemDecoration(SpaceItemDecoration(2))
        mViewBind.rvIngotsWithdraw.setupRecyclerView(
            GridLayoutManager(context, 3),
            ingotsWithdrawAdapter!!
        )
        mViewBind.rvIngotsWithdraw.addItemDecoration(SpaceItemDecoration(2))
        // Requests the withdraw config, ingot config and low-gift config, then wires the
        // listeners, which need withdrawAdapter to exist.
        requestMineViewModel.requestMineWithdrawConfig()
        requestHomeViewModel.getIngotsWithdrawConfig()
        requestMineViewModel.getLowGiftYuanBaoOtherConfig()
        initClickListeners()
    }

    /**
     * Shows cached user info, then sets activitySwitchOn so onPendingStatus starts redrawing. With
     * the disabled flag on, it fires payCodeEvent, which reloads the withdraw config.
     */
    override fun lazyLoadData() {
        showUserInfo(
            KvCache.getObject(
                StringDecoder.decode("", ""),
                UserInfoVo22::class.java
            )
        )
        activitySwitchOn = true
        if (FeatureFlags.isFeatureDisabled()) {
            appViewModel().payCodeEvent().value = true
        }
    }

    /**
     * Always disposes the ticket timer. The countdown is disposed only when the activity is
     * finishing.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        val activity = this.activity
        if (activity != null && activity.isFinishing) {
            countdownDisposable?.dispose()
            countdownDisposable = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Turns tracking off while the page is paused; onResume turns it back on.
        com.peltenia.ptphoto.network.FeatureFlags.setTrackingEnabled(false)
        val activity = this.activity
        if (activity != null && activity.isFinishing) {
            countdownDisposable?.dispose()
            countdownDisposable = null
        }
    }

    /**
     * Turns tracking on, marks the page in homePress, records view events and requests the
     * withdraw conditions that saveWithdrawConditions stores. It then reloads pageIndex and
     * rewardCount from KvCache.
     */
    override fun onResume() {
        super.onResume()
        com.peltenia.ptphoto.network.FeatureFlags.setTrackingEnabled(true)
        YoYoApplication.instance.homePress = HomePress.mine_fragment
        if (mViewBind.llWithdrawTips.visibility == View.VISIBLE) {
            AppStatsUtil.trackEvent(
                StringDecoder.decode("", "")
            )
        }
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        AppStatsUtil.trackEvent(
            StringDecoder.decode("", "")
        )
        requestMineViewModel.getWithdrawlCondition()
        KvCache.let {
            pageIndex = it.getInt(StringDecoder.decode("", ""))
            rewardCount = it.getInt(StringDecoder.decode("", ""))
            it.putString(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )

        }
    }

    /**
     * Back callback of WithdrawTipsDialog: switches the app to the home tab.
     */
    override fun onBack() {
        appViewModel().tabEvent().value = Tab.HOME
    }

    /**
     * Exposes maxShowCount, which is 3 until account info arrives.
     */
    fun getRightAnswerDayLimit(): Int = maxShowCount

    fun loadRewardAd(a: Int, b: Int, c: Int, d: Boolean) {
        loadRewardAd(a, b, c, d, 0)
    }

    /**
     * The three empty handlers drop timer errors so a failed subscription does not reach the
     * default error handler.
     */
    private fun swallowError(it: Throwable?) {
    }

    private fun swallowErrorTwo(it: Throwable?) {
    }

    private fun swallowErrorThree(it: Throwable?) {
    }

    /**
     * Helpers that take the fragment as a parameter and act as its callbacks, reading and writing
     * its private fields.
     */
    companion object {

        fun getLastYuanbao(context: DtzzMineFragment): Int {
            return context.baseYuanbaoNum
        }
        /**
         * Returns bannerCount; the withdraw checks use it through this name.
         */
        fun getLotteryCount(context: DtzzMineFragment): Int {
            return context.bannerCount
        }
        /**
         * Writes actionType, which decides which panel refresh events redraw (1 ingot, 2 cash);
         * driven by countEvent.
         */
        fun setLotteryCount(context: DtzzMineFragment, cnt: Int) {
            context.actionType = cnt
        }
        fun setCashOutIndex(context: DtzzMineFragment, cnt: Int) {
            context.cashOutIndex = cnt
        }

        /**
         * Acts once: the first tick after refreshTicketView switches to the ingot panel and clears
         * firstTimer. That also lets onPendingStatus and onLoginResult's cash redraw run.
         */
        private fun onTimerTick(
            context: DtzzMineFragment,
            cnt: Long
        ) {
            if (context.firstTimer){
                context.actionType = 1
                context.canWithdraw =true
                context.updateWithdrawInfo()
                context.firstTimer = false
            }
        }

        /**
         * Ignores empty codes. It binds WeChat only if this page started the login and a cached
         * flag is unset, then resets both flags so a later result is not bound again. The chooser
         * is dismissed whether or not a bind follows.
         */
        private fun onWxLoginResult(onResult: DtzzMineFragment, data: String) {
            if (TextUtils.isEmpty(data)) return
            onResult.wxLoginDialog?.dismiss()
            u3bfOu3bfu39f0.ΟoΟΟo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + data
            )

            if (onResult.hasRequested && !KvCache.getBoolean(StringDecoder.decode("", ""))) {
                onResult.loginViewModel.bindWx(data, onResult.needWxLogin)
                onResult.needWxLogin = false
                onResult.hasRequested = false
            }
        }

        /**
         * Animates tvCash from currentMoney to the reported cash; currentMoney itself is not
         * changed here.
         */
        private fun onCashReport(
            context: DtzzMineFragment,
            cash: VideoReportResponse
        ) {
            context.animateCashText(
                context.currentMoney.toFloat(),
                cash.userHaveCashNum.toFloat(),
                context.mViewBind.tvCash
            )
        }

        /**
         * Counts the ingot text from the old total to the new one, stores the new total and
         * reloads the ingot config. Storing it after the animation starts keeps the old value as
         * the start.
         */
        private fun onYuanbaoReport(
            context: DtzzMineFragment,
            yuanbao: VideoReportResponse
        ) {
            context.animateTextValue(
                context.baseYuanbaoNum,
                yuanbao.userHaveYuanbao,
                context.mViewBind.tvYuanbao
            )
            context.baseYuanbaoNum = yuanbao.userHaveYuanbao
            context.requestHomeViewModel.getIngotsWithdrawConfig()
        }

        /**
         * Tap on a cash card. A received card only sets selectedMoney. Otherwise only that card
         * among the unreceived ones is selected, unreceived ingot cards are deselected, the ingot
         * flow turns off and the guide hides.
         */
        private fun onExtractItemClick(
            context: DtzzMineFragment,
            adapter: BaseQuickAdapter<*, *>,
            view1: View,
            pos: Int
        ) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            if (context.withdrawAdapter.data[pos].received) {
                context.selectedMoney = context.withdrawAdapter.data[pos].money
                return
            }
            for ((index, data) in context.withdrawAdapter.data.withIndex()) {
                if (!data.received) {
                    data.selected = index == pos
                    if(data.selected){
                        context.selectedMoney = data.money
                    }
                }
            }
            context.withdrawAdapter.notifyDataSetChanged()

            context.ingotsWithdrawAdapter?.let { ingotsAdapter ->
                for (data in ingotsAdapter.data) {
                    if (!data.received) {
                        data.selected = false
                    }
                }
            }
            context.ingotsWithdrawAdapter?.notifyDataSetChanged()

            context.withdrawEnabled = false
            context.hideGuideViews()
            SoundManager.playSound(4)
            // Same KvCache switch as onCardClick: the default 1 shows the progress layout and sets
            // actionType 2. The canWithdraw value does not depend on the card type.
            if (KvCache.getIntWithDefault(
                    StringDecoder.decode("", ""), 1
                ) == 1
            ) {
                context.mViewBind.withdrawProgressLayout.visibility = View.VISIBLE
                if (context.withdrawAdapter.data[pos].type == 1) {
                    context.canWithdraw = true
                } else {
                    context.canWithdraw = true
                }
                context.actionType = 2
                context.refreshWithdrawProgress()
            } else {
                context.actionType = 0
                context.mViewBind.withdrawProgressLayout.visibility = View.GONE
            }
        }

        /**
         * Parses the animated float through its text form and writes it rounded down by
         * formatFloor.
         */
        private fun updateCashText(
            context: TextView,
            animator: ValueAnimator
        ) {
            val value = (animator.animatedValue.toString()).toDouble()
            u3bfOu3bfu39f0.ΟoΟΟo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + value
            )
            context.text = TextFormatter.formatFloor(value) + ""

        }

        /**
         * Buckets the average into 0, 1–10, 11–20, 21–35, 36–50 and 51 or more; for example, 25
         * records the 21–35 event. A negative value records nothing.
         */
        private fun showEcpmAvgTip(
            isFirst: Boolean,
            ecpmAvg: EcpmAvgBean,
        ) {
            if (ecpmAvg.userEcpmAvg == 0) {
                if (isFirst)
                    AppStatsUtil.trackEvent(EventKeys.ECPM_0_FIRST)
                else
                    AppStatsUtil.trackEvent(EventKeys.ECPM_0)
            } else if (ecpmAvg.userEcpmAvg in 1..10) {
                if (isFirst)
                    AppStatsUtil.trackEvent(EventKeys.ECPM_1_10_FIRST)
                else
                    AppStatsUtil.trackEvent(EventKeys.ECPM_1_10)
            } else if (ecpmAvg.userEcpmAvg in 11..20) {
                if (isFirst)
                    AppStatsUtil.trackEvent(EventKeys.ECPM_11_20_FIRST)
                else
                    AppStatsUtil.trackEvent(EventKeys.ECPM_11_20)
            } else if (ecpmAvg.userEcpmAvg in 21..35) {
                if (isFirst)
                    AppStatsUtil.trackEvent(EventKeys.ECPM_21_35_FIRST)
                else
                    AppStatsUtil.trackEvent(EventKeys.ECPM_21_35)
            } else if (ecpmAvg.userEcpmAvg in 36..50) {
                if (isFirst)
                    AppStatsUtil.trackEvent(EventKeys.ECPM_36_50_FIRST)
                else
                    AppStatsUtil.trackEvent(EventKeys.ECPM_36_50)
            } else if (ecpmAvg.userEcpmAvg >= 51) {
                if (isFirst)
                    AppStatsUtil.trackEvent(EventKeys.ECPM_ABOVE_50_FIRST)
                else
                    AppStatsUtil.trackEvent(EventKeys.ECPM_ABOVE_50)
            }
        }



        /**
         * Refreshes after a login: it requests account, withdraw, low-gift and ingot data, redraws
         * the header from cache and from data, copies cash, level, answer count and login days
         * into fields, reports behavior tags and redraws the cash panel.
         */
        private fun applyLoginInfo(fragment: DtzzMineFragment, data: UserLoginInfo) {
            val cache = KvCache
            val cachedValue = cache.getStringOrEmpty(StringDecoder.decode("", ""))
            u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + cachedValue)
            fragment.requestUserInfoModel.getUserAccountInfo()
            fragment.requestMineViewModel.requestMineWithdrawConfig()
            fragment.requestMineViewModel.getLowGiftYuanBaoConfig(1)
            fragment.requestHomeViewModel.getIngotsWithdrawConfig()
            fragment.showUserInfo(cache.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java))
            val withdrawText = SpanUtils()
            withdrawText.append(data.userHaveCashNum.toString())
            withdrawText.append(StringDecoder.decode("", ""))
            withdrawText.setSpans(AbsoluteSizeSpan(20, true))
            fragment.mViewBind.cashText.text = withdrawText.create()
            fragment.mViewBind.nickNameText.text = data.userInfoVo?.nickName
            fragment.accountId = data.userInfoVo?.id.toString()
            fragment.mViewBind.userIdText.text = StringDecoder.decode("", "").plus(fragment.accountId)
            fragment.mViewBind.userLevelText.text = data.userLevel.toString()
            fragment.currentMoney = data.userHaveCashNum.toDouble()
            fragment.userLevel = data.userLevel
            // answerCount takes userRightAnswerDay here, while onPendingStatus sets it from
            // userIdEvent.
            fragment.answerCount = data.userRightAnswerDay
            fragment.continuationLoginDay = data.userContinuationLoginDay
            fragment.buildTagSummary()
            fragment.refreshWithdrawProgress()
        }

        /**
         * Writes owned=extractable, with the extractable part colored and sized 20 dip, followed
         * by a suffix; every flag branch runs the same steps. Example: 5000 owned and 0.5
         * extractable gives 5000=0.5, as formatSignificant renders it.
         */
        private fun updateYuanBaoInfo(fragment: DtzzMineFragment, data: IngotsWithdrawBean) {
            if (FeatureFlags.isFeatureDisabled09()) {
                val withdrawText = SpanUtils()
                val dollarSign =
                    data.canExtractYuanBaoNum.toString()
                withdrawText.append(
                    data.userHaveYuanBaoNum.toString()
                        .plus("=")
                )
                withdrawText.append(TextFormatter.formatSignificant(dollarSign).toString())
                withdrawText.setSpans(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                    AbsoluteSizeSpan(20, true)
                )
                withdrawText.append(StringDecoder.decode("", ""))
                withdrawText.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                fragment.mViewBind.yuanBaoExchangeText.text = withdrawText.create()
            } else if (FeatureFlags.isFeatureDisabled17() || FeatureFlags.isFeatureDisabled14()) {
                val withdrawText = SpanUtils()
                val dollarSign =
                    data.canExtractYuanBaoNum.toString()
                withdrawText.append(
                    data.userHaveYuanBaoNum.toString()
                        .plus("=")
                )
                withdrawText.append(TextFormatter.formatSignificant(dollarSign).toString())
                withdrawText.setSpans(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                    AbsoluteSizeSpan(20, true)
                )
                withdrawText.append(StringDecoder.decode("", ""))
                withdrawText.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                fragment.mViewBind.yuanBaoExchangeText.text = withdrawText.create()
            } else if (FeatureFlags.isFeatureDisabled10()) {
                val withdrawText = SpanUtils()
                val dollarSign =
                    data.canExtractYuanBaoNum.toString()
                withdrawText.append(
                    data.userHaveYuanBaoNum.toString()
                        .plus("=")
                )
                withdrawText.append(TextFormatter.formatSignificant(dollarSign).toString())
                withdrawText.setSpans(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                    AbsoluteSizeSpan(20, true)
                )
                withdrawText.append(StringDecoder.decode("", ""))
                withdrawText.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                fragment.mViewBind.yuanBaoExchangeText.text = withdrawText.create()
            } else if (FeatureFlags.isFeatureDisabled31()) {
                val withdrawText = SpanUtils()
                val dollarSign =
                    data.canExtractYuanBaoNum.toString()
                withdrawText.append(
                    data.userHaveYuanBaoNum.toString()
                        .plus("=")
                )
                withdrawText.append(TextFormatter.formatSignificant(dollarSign).toString())
                withdrawText.setSpans(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                    AbsoluteSizeSpan(20, true)
                )
                withdrawText.append(StringDecoder.decode("", ""))
                withdrawText.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                fragment.mViewBind.yuanBaoExchangeText.text = withdrawText.create()
            } else {
                val withdrawText = SpanUtils()
                val dollarSign =
                    data.canExtractYuanBaoNum.toString()
                withdrawText.append(
                    data.userHaveYuanBaoNum.toString()
                        .plus("=")
                )
                withdrawText.append(TextFormatter.formatSignificant(dollarSign).toString())
                withdrawText.setSpans(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                    AbsoluteSizeSpan(20, true)
                )
                withdrawText.append(StringDecoder.decode("", ""))
                withdrawText.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                fragment.mViewBind.yuanBaoExchangeText.text = withdrawText.create()
            }
            fragment.mViewBind.yuanBaoNumText.text = data.userHaveYuanBaoNum.toString()
            // The stored bean feeds canExtractIngots, updateCashAmount and the ingot withdraw tap.
            // refreshTicketView then receives the extractable amount.
            fragment.ingotsWithdrawBean = data
            fragment.baseYuanbaoNum = data.userHaveYuanBaoNum

            fragment.refreshTicketView(data.canExtractYuanBaoNum)
        }

        /**
         * Forwards to animateCoinTransfer: delayMilliSeconds is passed as the index and delayStart
         * as the count.
         */
        fun dropRedPacket(
            fragment: DtzzMineFragment,
            redPackedRate: RelativeLayout,
            redPacked: ImageView,
            redTicketImage: ImageView,
            delayMilliSeconds: Int,
            delayStart: Int
        ) {
            fragment.animateCoinTransfer(redPackedRate, redPacked, redTicketImage, delayMilliSeconds, delayStart)
        }

        fun getUserLevel(fragment: DtzzMineFragment): Int {
            return fragment.userLevel
        }

        fun getVideoReportResponse(fragment: DtzzMineFragment): VideoReportResponse? {
            return fragment.videoReportResponse
        }

        fun getMineViewModel(fragment: DtzzMineFragment): com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel {
            return fragment.requestMineViewModel
        }

        /**
         * Scrolls withdrawLayout to the top of the scroll view.
         */
        private fun scrollToSection(fragment: DtzzMineFragment) {
            fragment.mViewBind.scrollView.scrollTo(0, fragment.mViewBind.withdrawLayout.top)
        }



        /**
         * Handles a video report. While an ad reward is pending, it opens the double-reward dialog
         * instead. Otherwise, when isShowAnima is set, it plays the tip, ingot and red-packet
         * animations, then animates the ingot and cash texts to the reported totals after 2500 ms.
         */
        private fun onVideoReportResponse(fragment: DtzzMineFragment, response: VideoReportResponse) {
            fragment.videoReportResponse = response
            // If adRewardResponse is null, the pending flag stays set and the method still
            // returns.
            if (fragment.adRewardPending) {
                fragment.adRewardResponse?.let {
                    fragment.showDoubleRewardDialog(it)
                    fragment.adRewardPending = false
                }
                return
            }

            fragment.balance2 = AppStateHelper.getStoredAmount()
            if (response.isShowAnima) {
                fragment.showRewardTips(fragment.mViewBind.tipsLayout, true)
                fragment.playIngotsAnimation(
                    response.userHaveYuanbao - fragment.baseYuanbaoNum
                )
                fragment.createRedPackets()
                SoundManager.playSound(0)
                SoundManager.playSound(5)

                if (!FeatureFlags.isFeatureDisabled()) {
                    // The ingot update is skipped when the disabled flag is set. The 2500 ms delay
                    // starts both text animations about when the 2525 ms packet timers end.
                    fragment.mViewBind.yuanbaoAnimView.postDelayed({
                        onYuanbaoReport(fragment, response)
                    }, 2500L)
                }

                // Example: reported cash 1.5 with currentMoney 1.2 shows the plus sign followed by
                // that difference, as formatFloor renders it.
                fragment.mViewBind.tvAddCash.text = "+" +
                    TextFormatter.formatFloor(
                        response.userHaveCashNum - fragment.currentMoney
                    ).toString() + ""
                fragment.mViewBind.tvAddCash.postDelayed({
                    onCashReport(fragment, response)
                }, 2500L)
            }
        }

        /**
         * Stores the index in pageIndex and in KvCache; onResume reads pageIndex back from
         * KvCache.
         */
        private fun onSelectedIndexChanged(fragment: DtzzMineFragment, selectedIndex: Int) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + selectedIndex)
            fragment.pageIndex = selectedIndex
            KvCache.putInt(StringDecoder.decode("", ""), selectedIndex)
        }

        /**
         * Scrolls so that withdrawLayout sits 50 dp below the top of the scroll view.
         */
        private fun scrollToWithdrawSection(fragment: DtzzMineFragment) {
            fragment.mViewBind.scrollView.scrollTo(
                0,
                fragment.mViewBind.withdrawLayout.top - DimensionUtil.dp2px(
                    fragment.context,
                    50.0f
                )
            )
        }



        /**
         * 保存提现条件数据
         */
        private fun saveWithdrawConditions(withdrawlConditionBean: WithdrawlConditionBean?) {
            // A null bean keeps the earlier values. Otherwise each limit in extractCheckConfigVO
            // is written to its own KvCache int.
            if (withdrawlConditionBean == null) return
            KvCache.run {
                //保存答题提现条件
                putInt(
                    StringDecoder.decode("", ""),
                    withdrawlConditionBean.extractCheckConfigVO.videoNum
                )
                putInt(
                    StringDecoder.decode("", ""),
                    withdrawlConditionBean.extractCheckConfigVO.correctAnswerNum
                )
                putInt(
                    StringDecoder.decode("", ""),
                    withdrawlConditionBean.extractCheckConfigVO.onlineTime
                )
                putInt(
                    StringDecoder.decode("", ""),
                    withdrawlConditionBean.extractCheckConfigVO.afterExtractOnlineTime
                )
                putInt(
                    StringDecoder.decode("", ""),
                    withdrawlConditionBean.extractCheckConfigVO.afterExtractCorrectAnswerNum
                )

                // 保存短剧提现条件参数
                putInt(
                    StringDecoder.decode("", ""),
                    withdrawlConditionBean.extractCheckConfigVO.dramaUnlockNum
                )
                putInt(
                    StringDecoder.decode("", ""),
                    withdrawlConditionBean.extractCheckConfigVO.afterExtractDramaUnlockNum
                )

                // 保存自动答题条件
                putInt(
                    StringDecoder.decode("", ""),
                    withdrawlConditionBean.extractCheckConfigVO.autoAnswersNum
                )
            }
        }

        /**
         * Replaces a marker with newlines. If the text contains a link phrase, a span that opens
         * WebActivity with two extras is drawn in a set color without underline, running from that
         * phrase to four characters past a second search string.
         */
        private fun setRuleText(fragment: DtzzMineFragment, text: String) {
            var text = text
            text = text.replace(StringDecoder.decode("", ""), "\n")
            if (text.contains(StringDecoder.decode("", ""))) {
                val spannableString = SpannableString(text)

                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent(fragment.mActivity, WebActivity::class.java)
                        intent.putExtra(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        fragment.mActivity.startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor(StringDecoder.decode("", ""))
                        ds.isUnderlineText = false
                    }
                }
                spannableString.setSpan(clickableSpan, text.indexOf(StringDecoder.decode("", "")), text.indexOf(
                    StringDecoder.decode("", "")) + 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                fragment.mViewBind.tvRule.text = spannableString
                // LinkMovementMethod is needed for taps on a ClickableSpan to reach onClick.
                fragment.mViewBind.tvRule.movementMethod = LinkMovementMethod.getInstance()
            } else {
                fragment.mViewBind.tvRule.text = text
            }
            // Keeps the processed text in lastToken in both branches.
            fragment.lastToken = text
        }

        /**
         * 刷新元宝提现档位列表，并按选中档位更新金额
         */
        private fun onExtractCardsChanged(fragment: DtzzMineFragment, list: MutableList<ExtractCards>?) {
            if (list != null) {
                fragment.ingotsWithdrawAdapter?.oΟOoο(list)
                fragment.mViewBind.rvIngotsWithdraw.requestLayout()
                val selectedCard = fragment.ingotsWithdrawAdapter?.data?.firstOrNull { it.selected }
                // currentMoney becomes the selected ingot card's money, or 0.0 when no card is
                // selected.
                fragment.currentMoney = selectedCard?.money ?: 0.0
                fragment.ingotsWithdrawBean?.let {
                    fragment.updateCashAmount(it.canExtractYuanBaoNum)
                }
                // A KvCache int equal to 1 shows the extra ingot layout; the default 0 hides it.
                if (KvCache.getInt(StringDecoder.decode("", ""), 0) == 1) {
                    fragment.mViewBind.ingotsExtraLayout.visibility = View.VISIBLE
                } else {
                    fragment.mViewBind.ingotsExtraLayout.visibility = View.GONE
                }
            }
        }

        /**
         * After a submit result, reloads low-gift config and account info, then redraws. With
         * FeatureFlags.isEnabled() it redraws the cash panel; otherwise it follows actionType, and
         * the cash panel waits for firstTimer to clear.
         */
        private fun onLoginResult(fragment: DtzzMineFragment, result: Boolean?) {
            fragment.requestMineViewModel.getLowGiftYuanBaoConfig(1)
            fragment.requestUserInfoModel.getUserAccountInfo()
            if (FeatureFlags.isEnabled()) {
                fragment.refreshWithdrawProgress()
            } else {
                val type = fragment.actionType
                if (type == 1) {
                    fragment.canWithdraw = true
                    fragment.updateWithdrawInfo()
                } else if (type == 2 && !fragment.firstTimer) {
                    fragment.refreshWithdrawProgress()
                }
            }
        }

        /**
         * Runs callback with value. If it throws an Exception, a boolean field on the LiveData's
         * superclass is set to false by reflection and the exception is not rethrown.
         */
        private fun <T> dispatchSafely(
            callback: (T) -> Unit,
            liveData: MutableLiveData<T>,
            value: T
        ) {
            try {
                callback(value)
            } catch (e: Exception) {
                // 回调出错时通过反射把父类的标志位置为false
                val declaredField = liveData.javaClass.superclass
                    .getDeclaredField(StringDecoder.decode("", ""))
                declaredField.isAccessible = true
                declaredField.setBoolean(liveData, false)
            }
        }

        /**
         * Uses the other template. With its activity switch on and rewardStatus 0, the lottery
         * dialog opens for a bean built from the other config, template and reward list, each
         * passed twice. Otherwise the ad for bean.type plays.
         */
        private fun onLowGiftYuanBaoChanged(fragment: DtzzMineFragment, bean: LowGiftYuanBaoBean) {
            val otherTemplate = bean.lowGiftYuanBaoOtherTemplate
            if (otherTemplate != null && otherTemplate.activitySwitch == 1) {
                if (bean.rewardStatus == 0) {
                    fragment.showLotteryDialog(
                        LowGiftYuanBaoBean(
                            bean.lowGiftYuanBaoOtherConfig,
                            bean.lowGiftYuanBaoOtherTemplate,
                            bean.lowGiftYuanBaoOtherRewardList,
                            bean.lowGiftYuanBaoOtherConfig,
                            bean.lowGiftYuanBaoOtherTemplate,
                            bean.lowGiftYuanBaoOtherRewardList,
                            bean.rewardStatus,
                            bean.type,
                            bean.userRewardStatus
                        )
                    )
                } else {
                    fragment.playAdForType(bean.type)
                }
            } else {
                fragment.playAdForType(bean.type)
            }
        }


        /**
         * Handles withdrawRefresh. When ingots can be extracted and flag 13 is off, it does
         * nothing. Otherwise it scrolls to the withdraw section, selects the first unreceived cash
         * card and switches to the cash flow.
         */
        @JvmStatic
        private fun onWithdrawRefresh(fragment: DtzzMineFragment, aBoolean: Boolean?) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            if (fragment.canExtractIngots() && !FeatureFlags.isFeatureDisabled13()) return
            fragment.mViewBind.extractPanel.post { scrollToWithdrawSection(fragment) }
            fragment.withdrawAdapter.data ?: return

            var nextSelected = -1
            // return@run stops at the first unreceived card. Example: flags [true, false, false]
            // give 1; when every card is received the value stays -1 and nothing is selected.
            run {
                fragment.withdrawAdapter.data.forEachIndexed { index, item ->
                    if (!item.received) {
                        nextSelected = index
                        return@run
                    }
                }
            }

            fragment.withdrawAdapter.data.forEachIndexed { index, extractConfig ->
                if (!extractConfig.received) {
                    extractConfig.selected = index == nextSelected
                    if (extractConfig.selected) {
                        fragment.selectedMoney = extractConfig.money
                    }
                }
            }
            fragment.withdrawAdapter.notifyDataSetChanged()
            fragment.ingotsAdapter?.data?.forEachIndexed { i, item ->
                if(!item.received){
                    item.selected = false
                }
            }
            fragment.ingotsAdapter?.notifyDataSetChanged()
            // Turns the ingot flow off, hides the guide and redraws the cash panel for the new
            // selection.
            fragment.withdrawEnabled = false;fragment.hideGuideViews()
            fragment.refreshWithdrawProgress()

        }

        /**
         * Writes the event value into rewardCount; a null value throws at the !!.
         */
        @JvmStatic
        private fun onReceivedIdChanged(fragment: DtzzMineFragment, integer: Int?) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "")+integer.toString())
            fragment.rewardCount = integer!!
        }

        @JvmStatic
        fun homeViewModelOf(fragment: DtzzMineFragment): RequestHomeViewModel {
            return fragment.requestHomeViewModel
        }

        /**
         * Returns recvState.
         */
        @JvmStatic
        fun getPageSize(fragment: DtzzMineFragment): Int {
            return fragment.recvState
        }

        @JvmStatic
        fun getUserId(fragment: DtzzMineFragment): String? {
            return fragment.userId
        }

        /**
         * Null until initView has created the adapter, so callers outside the lifecycle can check
         * before using it.
         */
        @JvmStatic
        fun getWithdrawAdapter(fragment: DtzzMineFragment): MineWithdrawAdapter? {
            return if (fragment::withdrawAdapter.isInitialized) fragment.withdrawAdapter else null
        }

        /**
         * Acts only while the fragment is resumed. It shows guideView and, once the first ingot
         * card has a view, calls showGuide on it; with no view at position 0 there is no guide.
         */
        @JvmStatic
        private fun onResumeScroll(fragment: DtzzMineFragment) {
            if (fragment.isResumed) {
                fragment.mViewBind.guideView.visibility = View.VISIBLE
                val firstItemRef = Ref.ObjectRef<View?>()
                firstItemRef.element = fragment.mViewBind.rvIngotsWithdraw.layoutManager?.findViewByPosition(0)
                // The post runs only when element is non-null, so the cast that drops nullability
                // for showGuide holds.
                firstItemRef.element?.post { fragment.showGuide(firstItemRef as Ref.ObjectRef<View>, fragment) }
            }
        }

        /**
         * Every event routed here reloads the withdraw config; the Boolean is not read.
         */
        @JvmStatic
        private fun onRefreshEvent(fragment: DtzzMineFragment, aBoolean: Boolean?) {
            fragment.requestMineViewModel.requestMineWithdrawConfig()
        }

        /**
         * Loads the cash cards into the adapter and, with flag 13 set, tells appEventViewModel the
         * list is ready. A null list changes nothing.
         */
        @JvmStatic
        private fun onListLoaded(fragment: DtzzMineFragment, list: List<ExtractConfig>?) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "")+list.toString())
            list?.also { data ->
                    fragment.withdrawAdapter.oΟOoο(data)
                    fragment.mViewBind.rvWithdraw.requestLayout()
                if (FeatureFlags.isFeatureDisabled13()){
                    appEventViewModel().withdrawListLoaded.value = true
                }
            }
        }


        fun getWithdrawBean(fragment: DtzzMineFragment): IngotsWithdrawBean? = fragment.ingotsWithdrawBean
        /**
         * Sets currentMoney; the account observer calls it with userHaveCashNum.
         */
        fun setWithdrawMoney(fragment: DtzzMineFragment, money: Double) {
            fragment.currentMoney = money
        }

        /**
         * 更新TextView的动画数值文本
         */
        private fun updateAnimatedText(tv: TextView, animator: ValueAnimator) {
            val text = animator.animatedValue.toString()
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + text)
            tv.text = text

        }


        /**
         * Handles a withdrawal response: shows the dialog that matches its result code,
         * refreshes the related data and records the stats events.
         */
        private fun handleWithdrawalResult(
            needConfirm: Ref.BooleanRef,
            cashType: Ref.IntRef,
            fragment: DtzzMineFragment,
            cashBalance: Double,
            isAutomatic: Int,
            identifier: Int,
            withdrawalResult: WithdrawalResult
        ) {
            // Clears the flag read by requestWithdraw's 500 ms timer, then hides loading, so the
            // loading view cannot appear after the response.
            needConfirm.element = false
            AdHelper.dismissLoading()
            val currentType = Ref.IntRef()
            currentType.element = cashType.element
            // A positive type in the response overrides the requested one; for example, requested
            // 7 with a response type of 9 uses 9.
            if (withdrawalResult.type > 0) {
                currentType.element = withdrawalResult.type
            }
            u3bfOu3bfu39f0.ΟoΟΟo(
                StringDecoder.decodeToString("", ""),
                StringDecoder.decodeToString("", "")
                +currentType.element)
            // A hash of the time and a random number identifies this result for the low-gift
            // prefetches and the dialog callbacks.
            val id = (System.currentTimeMillis().toString() + "_" + Math.random()).hashCode()
            // Type 9 prefetches the low-gift config with 4; every other type uses 3.
            if (withdrawalResult.type == 9) {
                fragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(4, id, false)
            } else {
                fragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(3, id, false)
            }
            // Branches on the result code. Two codes show a confirm dialog followed by a result
            // dialog, two show a conditions dialog, and five share an error dialog. Any other code
            // shows no dialog.
            when (withdrawalResult.code) {
                // Sends attribution event 100118 and shows the confirm dialog, whose confirm opens
                // WithdrawSucDialog and sets homePress while it is open. It then reloads ingot
                // config, withdraw config, account info and records.
                StringDecoder.decodeToString("", "") -> {
                    AttributionReporter.sendAttributionSimple(fragment.requireContext(), 100118, true)
                    WithdrawConfirmDialog(
                        fragment.requireContext(),
                        cashBalance,
                        isAutomatic == 1,
                        object : WithdrawConfirmDialog.ConfirmActionListener {
                            override fun onConfirm(isClosed: Boolean) {
                                WithdrawSucDialog(
                                    fragment.requireContext(),
                                    cashBalance,
                                    isAutomatic == 1,
                                    Tab.MINE,
                                    DtzzWithdrawSucConfirmCallback(fragment, id)
                                ).run {
                                    show()
                                    YoYoApplication.instance.homePress = HomePress.payment_succeed_dialog
                                    setOnDismissListener {
                                        YoYoApplication.instance.homePress = HomePress.mine_fragment
                                    }
                                }
                                if (isAutomatic == 1) {
                                    AppStatsUtil.trackEvent(StringDecoder.decodeToString("", ""))
                                } else {
                                    AppStatsUtil.trackEvent(StringDecoder.decodeToString("", ""))
                                }
                            }

                        }).show()
                    fragment.requestMineViewModel.requestMineWithdrawConfig()
                    if (isAutomatic == 1) {
                        AppStatsUtil.trackEvent(StringDecoder.decodeToString("", ""))
                    } else {
                        AppStatsUtil.trackEvent(StringDecoder.decodeToString("", ""))
                    }
                    fragment.requestHomeViewModel.getIngotsWithdrawConfig()
                    fragment.requestMineViewModel.requestMineWithdrawConfig()
                    fragment.requestUserInfoModel.getUserAccountInfo()
                    fragment.requestUserInfoModel.getExtractRecord(1, true)
                    // Records the sync and day events with showAnim false.
                    fragment.updateRewardIcons(false)
                    // While canWithdraw holds, writes a flag, the current rewardCount and a zero
                    // long, and copies two values between keys.
                    if (fragment.canWithdraw) {
                        KvCache.putBoolean(
                            StringDecoder.decodeToString("", ""), true
                        )
                        KvCache.putInt(
                            StringDecoder.decodeToString("", ""), fragment.rewardCount
                        )
                        val storedCount = KvCache.getInt(
                            StringDecoder.decodeToString("", "")
                        )
                        KvCache.putInt(
                            StringDecoder.decodeToString("", ""), storedCount
                        )
                        KvCache.putLong(
                            StringDecoder.decodeToString("", ""), 0L
                        )
                        val storedValue = KvCache.getIntOrDefault(
                            StringDecoder.decodeToString("", ""), 0
                        )
                        KvCache.putInt(StringDecoder.decodeToString("", ""), storedValue)
                    }
                }
                // Here the confirm dialog opens LWithdrawSucDialog. For type 7 it first prefetches
                // the low-gift config with a new id, and the KvCache writes happen on confirm
                // rather than right away.
                StringDecoder.decodeToString("", "") -> {
                    fragment.requestMineViewModel.requestMineWithdrawConfig()
                    WithdrawConfirmDialog(
                        fragment.requireContext(),
                        cashBalance,
                        isAutomatic == 1,
                        object : WithdrawConfirmDialog.ConfirmActionListener {
                            override fun onConfirm(isClosed: Boolean) {
                                if (withdrawalResult.type == 7) {
                                    val hashCode = (System.currentTimeMillis().toString() + "_" + Math.random()).hashCode()
                                    fragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(3, hashCode, false)
                                }
                                LWithdrawSucDialog(
                                    fragment.requireContext(),
                                    cashBalance,
                                    isAutomatic == 1,
                                    DtzzWithdrawSucCallback(fragment, withdrawalResult, id)
                                ).show()
                                if (fragment.canWithdraw) {
                                    KvCache.putBoolean(
                                        StringDecoder.decodeToString("", ""), true
                                    )
                                    KvCache.putInt(
                                        StringDecoder.decodeToString("", ""), fragment.rewardCount
                                    )
                                    val storedCount = KvCache.getInt(
                                        StringDecoder.decodeToString("", "")
                                    )
                                    KvCache.putInt(
                                        StringDecoder.decodeToString("", ""), storedCount
                                    )
                                    KvCache.putLong(
                                        StringDecoder.decodeToString("", ""), 0L
                                    )
                                    val storedValue = KvCache.getIntOrDefault(
                                        StringDecoder.decodeToString("", ""), 0
                                    )
                                    KvCache.putInt(StringDecoder.decodeToString("", ""), storedValue)
                                }
                                AppStatsUtil.trackEvent(EventKeys.L_WITHDRAW_CONFIRMED)
                            }

                        }).show()
                    fragment.requestHomeViewModel.getIngotsWithdrawConfig()
                    fragment.requestMineViewModel.requestMineWithdrawConfig()
                    fragment.requestUserInfoModel.getUserAccountInfo()
                    fragment.requestUserInfoModel.getExtractRecord(1, true)
                }
                StringDecoder.decodeToString("", "") -> {
                    val appendInfo = withdrawalResult.appendInfo
                    // Splits appendInfo by a separator and highlights those words in msg; without
                    // appendInfo the message is plain.
                    val list = appendInfo?.split(StringDecoder.decodeToString("", ""))
                    val string = if (list != null) {
                        TextFormatter.highlightWords(
                            withdrawalResult.msg,
                            StringDecoder.decodeToString("", ""),
                            list
                        )
                    } else {
                        SpannableString(withdrawalResult.msg)
                    }
                    WithdrawConditionsNotMetDialog(
                        fragment.requireContext(),
                        string!!,
                        0,
                        object : WithdrawConditionsNotMetDialog.WithdrawCallback {
                            override fun confirm() {
                                // Confirm goes to the home tab. Close plays ad 42 when a cached
                                // flag is set; otherwise it prefetches the low-gift config with
                                // its last argument true.
                                getAppViewModel().tabLiveData().value = Tab.HOME
                                if (currentType.element == 3) {
                                    AppStatsUtil.trackEvent(StringDecoder.decodeToString("", ""))
                                }
                            }

                            override fun close() {
                                val showBack = KvCache.getBoolean(StringDecoder.decodeToString("", ""))
                                if (showBack) {
                                    fragment.loadRewardAd(42, 0)
                                } else {
                                    fragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(3, id, true)
                                }
                            }

                        }
                    ).show()
                }
                // Variant 1 of the conditions dialog. Confirm plays ad 12 with the card id as
                // progress, the channel as coins and doubling on.
                StringDecoder.decodeToString("", "") -> {
                    WithdrawConditionsNotMetDialog(
                        fragment.requireContext(),
                        SpannableString(withdrawalResult.msg),
                        1,
                        object : WithdrawConditionsNotMetDialog.WithdrawCallback {
                            override fun confirm() {
                                fragment.loadRewardAd(12, identifier, isAutomatic, true)
                                if (currentType.element == 3) {
                                    AppStatsUtil.trackEvent(StringDecoder.decodeToString("", ""))
                                }
                            }

                            override fun close() {
                                val showBack = KvCache.getBoolean(StringDecoder.decodeToString("", ""))
                                if (showBack) {
                                    fragment.loadRewardAd(42, 0)
                                } else {
                                    fragment.requestMineViewModel.preGetLowGiftYuanBaoConfig(3, id, true)
                                }
                            }

                        }
                    ).show()
                }
                // Five codes share this branch: a confirm dialog, then an error dialog with msg
                // and DtzzWithdrawErrorCallback. Ad place 12 is also shown right away.
                StringDecoder.decodeToString("", ""),
                StringDecoder.decodeToString("", ""),
                StringDecoder.decodeToString("", ""),
                StringDecoder.decodeToString("", ""),
                StringDecoder.decodeToString("", "") -> {
                    WithdrawConfirmDialog(
                        fragment.requireContext(),
                        cashBalance,
                        isAutomatic == 1,
                        object : WithdrawConfirmDialog.ConfirmActionListener {
                            override fun onConfirm(isClosed: Boolean) {
                                WithdrawErrorDialog(
                                    fragment.requireContext(),
                                    SpannableString(withdrawalResult.msg),
                                    isAutomatic,
                                    DtzzWithdrawErrorCallback(currentType, fragment, id)
                                ).show()
                            }

                        }).show()
                    fragment.showAdConfig()
                }
            }
            // Every code except one records a result event; type 7 uses its own event key.
            if (withdrawalResult.code != StringDecoder.decodeToString("", "")) {
                if (currentType.element == 7) {
                    AppStatsUtil.trackEvent(EventKeys.TYPE_7_WITHDRAW_RESULT)
                } else {
                    AppStatsUtil.trackEvent(StringDecoder.decodeToString("", ""))
                }
            }
        }

    }
}
