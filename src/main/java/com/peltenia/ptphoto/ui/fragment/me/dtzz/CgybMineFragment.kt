/*
 * Drives the "mine" page, where the user sees the cash balance, picks either a cash withdraw
 * option or an ingot card, and starts a withdrawal through Alipay or WeChat. createObserver
 * connects many LiveData sources to handlers, mostly companion functions that take the fragment
 * and write its fields (cachedAmount, answerCount, selectedMoney and others). updateWithdrawView
 * then recomputes the progress bar and condition texts from those fields and from KvCache. A
 * withdraw click wired in initView() runs cached gate checks, then handleWithdraw starts an Alipay
 * or WeChat login, shows the slot 41 reward ad, or calls startWithdrawRequest, whose result
 * handleWithdrawResult turns into dialogs, events and refetches. handleWithdraw saves its
 * arguments into fields so later callbacks can replay the same request, and reward animations run
 * on timers and animators that reach the view binding after delays.
 */
package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Logger
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvetor.yyplat.util.DimensionUtil
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appEventModel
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
import com.peltenia.ptphoto.app.yoYoApplication
import com.peltenia.ptphoto.commonfunction.attribution.AttributionReporter
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.AliSignBean
import com.peltenia.ptphoto.data.model.bean.AnswerWelfareBean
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
import com.peltenia.ptphoto.databinding.FragmentCgybMineBinding
import com.peltenia.ptphoto.ui.activity.WebActivity
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.SpaceItemDecoration
import com.peltenia.ptphoto.ui.widget.dialog.DialogWithdrawlRule
import com.peltenia.ptphoto.ui.widget.dialog.DoubleRewardDialog
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.LWithdrawSucDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawConditionsNotMetDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawConfirmDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawErrorDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawSucDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawlConditionDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawlConditionTripDialog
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
import java.lang.reflect.Field
import kotlin.jvm.internal.Ref
import me.hgj.jetpackmvvm.ext.util.dp2px
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Holds all page state in plain fields shared by the observers, click handlers and animation
 * callbacks, so a field written by one LiveData handler is read by updateWithdrawView and the
 * withdraw click. It acts as WithdrawTipsDialog.OnBackCallback through onBack, which sends the app
 * back to the home tab.
 */
class CgybMineFragment : BaseFragment1<MineViewModel, FragmentCgybMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {

    /**
     * Log tag passed by hideIngotsViews and showAmount when they record why the ingot tips were
     * hidden or shown.
     */
    private val fragmentTag: String = StringDecoder.decode("", "")

    /**
     * Gates most of the time, answer and count branches in updateWithdrawView and the withdraw
     * click checks; each assignment in this class sets it to true, from a refresh, a card click or
     * an option click.
     */
    private var canWithdraw = true

    /**
     * Adapter for the ingot card list, created in initView(savedInstanceState); every use goes
     * through ?. so code that runs before creation skips the ingot part.
     */
    private var ingotsAdapter: MineIngotsWithdrawAdapter? = null

    /**
     * Adapter for the cash withdraw options; updateWithdrawView checks isInitialized first because
     * observers may call it before initView(savedInstanceState) has created the adapter.
     */
    private lateinit var withdrawAdapter: MineWithdrawAdapter

    /**
     * Dismissed when an Alipay auth result or a non-empty WeChat login code arrives, so the login
     * prompt closes once a result is known.
     */
    private var wxLoginDialog: WxLoginDialog? = null

    /**
     * Only the values 1 and 2 make a refresh redraw the withdraw view; with 1 canWithdraw is also
     * set to true first, any other value leaves the view as it is.
     */
    internal var pendingLoginRequest = 0

    /**
     * Read by showAmount: the ingot tips appear only when canExtractYuanBaoNum is at least this
     * amount, and onCardsLoaded resets it to 0.0 when no card is selected.
     */
    internal var selectedMoney2 = 0.0 // 选中 元宝提现 的金额

    /**
     * Money of the selected cash option; the withdraw click compares it with mineCashBalance and
     * passes it to handleWithdraw as the amount.
     */
    internal var selectedMoney = 0.0

    /**
     * Filled from userContinuationLoginDay in applyLoginInfo and compared with an option's
     * continuityLoginDayCondition in updateWithdrawView.
     */
    private var extractStatus = 0

    /**
     * Stays false until lazyLoadData runs, so coin updates that arrive earlier change
     * answerProgress without redrawing the withdraw view.
     */
    private var adEnabled = false

    /**
     * The refresh paths keyed on pendingLoginRequest run only while this is false; it starts as
     * true and no shown code changes it.
     */
    private var adLoaded = true

    /**
     * Set to true just before a WeChat login starts; onWxLoginResult binds the returned code only
     * while it is true and then resets it, so one login code is bound once.
     */
    private var adLoaded2 = false

    /**
     * Passed to bindWx with the login code: handleWithdraw sets it to true before its WeChat
     * login, initLoginState sets it to false, and onWxLoginResult clears it after binding.
     */
    private var hasLoaded = false

    /**
     * Reused parameter map for login and auth events; it is cleared before each event so entries
     * from an earlier event are not sent again.
     */
    private val loginParams: MutableMap<String, String> = HashMap()



    /**
     * Used only by requestConfig to fetch the RTA status reported after an Alipay auth result.
     */
    private val requestConfigViewModel by viewModels<RequestConfigViewModel>()



    /**
     * Latest ingot withdraw data from applyIngotsWithdraw; its canExtractYuanBaoNum feeds
     * showAmount and canExtractIngots, and while it is null those steps are skipped or return
     * false.
     */
    private var ingotsWithdraw: IngotsWithdrawBean? = null

    /**
     * Backing list handed to MineIngotsWithdrawAdapter in initView(savedInstanceState).
     */
    private var cardList: ArrayList<ExtractCards>? = null

    /**
     * Last video report response stored by handleVideoReport before it decides between the pending
     * reward and the animations.
     */
    internal var videoReport: VideoReportResponse? = null

    /**
     * At most one lottery dialog is kept: showLotteryDialog dismisses the previous one before
     * replacing it.
     */
    private var lotteryDialog: IngotsLotteryDialog? = null

    /**
     * Last withdraw info stored by onWithdrawInfoLoaded.
     */
    private var mineWithdraw: MineWithdrawBean? = null

    /**
     * Read back from KvCache in onResume and updated by onCashLevelChanged; the withdraw click
     * subtracts a cached baseline from it (through pageIndexOf) to get the gap checked against a
     * target.
     */
    private var cachedCashLevel = 0

    /**
     * Filled from userContinuationLoginDay each time user info arrives.
     */
    private var cachedContinuationDay = 0

    /**
     * Current cash used for every balance comparison on this page: progress percentages, tip texts
     * and the "+" delta in handleVideoReport. It is set by applyLoginInfo and applyCurrentCash.
     */
    private var cachedAmount = 0.0

    /**
     * Cleared when a cash option is picked and set again when an ingot card is picked, so the
     * ingot tips only show while an ingot card is the active choice.
     */
    private var cardsChanged = true // 元宝提现的卡片选中状态有变动时置为 true

    /**
     * Backing list handed to MineWithdrawAdapter in initView(savedInstanceState).
     */
    private var extractConfigs: ArrayList<ExtractConfig>? = null

    /**
     * Stores the type argument of handleWithdraw (the click passes 1 for Alipay and 2 for WeChat)
     * so a replayed request uses the same channel.
     */
    private var extractCount = 0

    /**
     * Refreshed from AppStateHelper.getStoredAmount before it is passed to shortVideo2Report or
     * shown in DoubleRewardDialog.
     */
    internal var cashRatio = 0.0

    /**
     * Filled from adVideoCount and compared with a cached target in updateWithdrawView; it is also
     * the numerator of that condition's progress.
     */
    private var cashType = 0

    /**
     * Set from the coins LiveData and from userRightAnswerDay; it is the numerator when progress
     * is shown for an option's answerCondition.
     */
    private var answerProgress = 0

    /**
     * User level from the login info, compared with an option's userLevelCondition.
     */
    private var currentStep = 0

    /**
     * Set in onResume from KvCache, by the status LiveData and by user info; several withdraw
     * conditions and the click gates compare it with cached targets.
     */
    private var answerCount = 0

    /**
     * Holds the ingot count last shown: applyIngotsWithdraw and updateYuanbaoText store
     * userHaveYuanBaoNum here, the ingot count animation starts from it, and applyAdReward
     * subtracts it to get the "+N" gain.
     */
    internal var loginRetries = 0

    /**
     * User id as text from userInfoVo; a null userInfoVo gives the string "null" through toString.
     */
    private var accountType: String? = null

    /**
     * Amount saved by handleWithdraw; with adCount, pendingAmount and extractCount it lets
     * submitPendingWithdrawal, onWithdrawTriggered and onConfigLoaded replay the last withdraw
     * request after an ad.
     */
    private var animatedCash = 0.0

    /**
     * Set by applyAdReward for ad places 86 and 77 outside scene 4; the next video report then
     * applies the stored adRewardResponse instead of playing the reward animations.
     */
    private var adRewardPending = false

    private var extractPending = false

    /**
     * Disposed in onPause and onDestroy only when the activity is finishing.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Last ad reward response, kept so handleVideoReport can apply it when adRewardPending is set.
     */
    private var adRewardResponse: AdRewardResponse? = null

    /**
     * Second saved argument of handleWithdraw (the click always passes 3), replayed as the type of
     * startWithdrawRequest.
     */
    private var adCount = 0

    /**
     * Passed to DialogWithdrawlRule when the rule text is tapped.
     */
    private var adPlace: String = ""

    /**
     * Stored by onLowGiftBeanChanged; an active lowGiftYuanBaoTemplate here switches a type 7
     * withdrawal to type 8.
     */
    private var lowGiftBean: LowGiftYuanBaoBean? = null

    /**
     * Reused buffer: reportEnabledItems clears and fills it before joining the entries.
     */
    private val logList = ArrayList<String>()

    /**
     * Records which list last showed the ad banner: 1 after an ingot card click, 2 after a cash
     * option click, 0 when the banner was hidden.
     */
    private var bannerVisible = 0

    private var statusFlag = false

    /**
     * Log tag field.
     */
    private val TAG = StringDecoder.decode("", "")

    /**
     * Source of user account info, withdrawal requests, Alipay signatures and account additions.
     */
    internal val requestUserInfoModel by viewModels<RequestUserInfoModel>()

    /**
     * Source of withdraw configs, ingot cards, notice text, low gift data and the withdraw
     * condition result.
     */
    internal val requestMineViewModel by viewModels<RequestMineViewModel>()

    /**
     * Source of ingot withdraw config, ad rewards, video reports and ecpm averages.
     */
    internal val requestHomeViewModel by viewModels<RequestHomeViewModel>()



    /**
     * Set by onWithdrawInfoLoaded: true only when Alipay withdraw is on, the low gift activity is
     * off and todayAliPayStatus is false. Then an Alipay withdraw adds 0.01 to the amount and
     * startWithdrawRequest sends doubleFlag 1.
     */
    internal var adRewardFlag: Boolean = false

    /**
     * Last notice text shown, after the line-break replacement done in showNoticeText.
     */
    private var noticeContent: String? = null


    /**
     * Created on first use and shared by the RTA events in requestConfig and the Alipay error
     * events; each use clears it first.
     */
    internal val paramMap: MutableMap<String, String> by lazy { mutableMapOf() }

    private var stateFlag = false

    private var pendingStatus = 0

    /**
     * Its canExtractYuanBaoNum is what onCardClick passes to showAmount.
     */
    private var ingotsWithdrawBean: IngotsWithdrawBean? = null

    /**
     * Raw userHaveCashNum from user info; the withdraw click compares it with selectedMoney and
     * handleVideoReport counts up from it.
     */
    private var mineCashBalance : Double = 0.0

    private var isFirstLoad : Boolean = false

    private var cachedLevel  : Int    = 0

    /**
     * Used for Alipay and WeChat binding; its typeLiveData and withdrawalLiveData both lead to
     * replaying the saved withdraw request.
     */
    internal val loginViewModel: RequestLoginViewModel by viewModels()

    /**
     * Filled from userLevel each time user info arrives.
     */
    private var cashLevel = 0

    private var oldNumber = 0.0

    private var countAnswer = 0

    private val tag = StringDecoder.decode("", "")


    /**
     * When true, both success branches of handleWithdrawResult write the current answer count and
     * related values into KvCache.
     */
    private var keepProgressOnSuccess = false

    /**
     * Holds the option id given to handleWithdraw as pending; startWithdrawRequest sends it as the
     * position argument.
     */
    private var pendingAmount = 0

    private var rewardAmount = 0.0

    private var withdrawPending = false

    init {
        StringDecoder.decode("", "")
    }


    /**
     * Runs when the task-finished event fires: it refetches low gift config type 1 and account
     * info, then redraws the withdraw view when feature 13 is off, when pendingLoginRequest is 1
     * (after setting canWithdraw), or when it is 2 and adLoaded is false; the Boolean argument is
     * not read.
     */
    private fun onMineDataRefresh(result: Boolean?) {
        this@CgybMineFragment.requestMineViewModel.getLowGiftYuanBaoConfig(1)
        this@CgybMineFragment.requestUserInfoModel.getUserAccountInfo()
        // 功能关闭时只刷新提现视图
        if (FeatureFlags.isFeatureDisabled13()) {
            this@CgybMineFragment.updateWithdrawView()
        } else if (this@CgybMineFragment.pendingLoginRequest == 1) {
            this@CgybMineFragment.canWithdraw = true
            this@CgybMineFragment.updateWithdrawView()
        } else if (this@CgybMineFragment.pendingLoginRequest == 2) {
            if (!this@CgybMineFragment.adLoaded) updateWithdrawView()
        }
    }

    /**
     * Runs on the user-state event and selects the last ingot card not yet received. Example:
     * cards [received, open, open] give the open card at index 2, whose money becomes
     * selectedMoney2. It returns early when the adapter is null or every card is received.
     */
    private fun onIngotsExtracted(result: Boolean?) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        val data = ingotsAdapter?.data ?: return
        val unReceived = data
            .filter { card: ExtractCards -> !card.received }
        val item1 = unReceived.lastOrNull() ?: return
        // indexOf compares by equality, so if an earlier card equals the chosen one, that earlier
        // index is the one selected.
        val index = data.indexOf(item1)

        if (index != -1) {
            ingotsAdapter?.data?.forEachIndexed { i, extractCards ->
                // 更新选中状态
                extractCards.selected = i == index
                if (extractCards.selected) {
                    // The selected card comes from the not-received list, so it always reaches the
                    // branch that shows the tips for the current ingot amount.
                    selectedMoney2 = extractCards.money

                    // 判断是否为已领取状态
                    if (!extractCards.received) {
                        // 数据未领取：更新视图显示
                        ingotsWithdraw?.let { it1 ->
                            showAmount(it1.canExtractYuanBaoNum)
                        }
                    } else {
                        // 已领取：隐藏动画视图
                        hideIngotsViews()
                    }
                }
            }

            ingotsAdapter?.notifyDataSetChanged()

            // Picking an ingot card clears every cash option that is not received, so only one
            // list shows a selection.
            val withdrawData = withdrawAdapter.data
            withdrawData.forEachIndexed { _, card ->
                if (!card.received) card.selected = false // 取消现金卡片的选中
            }

            withdrawAdapter.notifyDataSetChanged()
            // Set after the lists are redrawn so a later showAmount call may show the ingot tips
            // again.
            cardsChanged = true
        }
    }

    /**
     * Handles the coins LiveData: the value becomes answerProgress, and the withdraw view is
     * redrawn only after lazyLoadData has set adEnabled. A null value makes the cast throw.
     */
    private fun onCashProgressChanged(value: Int?) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + value)
        val progressValue = value as Int
        answerProgress = progressValue
        if (adEnabled) {
            // 功能关闭时只刷新提现视图
            if (FeatureFlags.isFeatureDisabled13()) {
                updateWithdrawView()
            } else if (!adLoaded) {
                // With adLoaded false, 1 also sets canWithdraw before the redraw, 2 only redraws,
                // and any other value does nothing.
                when (pendingLoginRequest) {
                    1 -> {
                        canWithdraw = true
                        updateWithdrawView()
                    }
                    2 -> {
                        updateWithdrawView()
                    }
                }
            }
        }
    }

    /**
     * Counts textView up from startValue to endValue over 1000 ms with a linear pace. Example: 1.2
     * to 3.5 moves evenly through about 2.3 in one second. updateBalanceText runs first so the tip
     * matches cachedAmount before the count starts.
     */
    private fun animateCountUp(startValue: Float, endValue: Float, textView: TextView) {
        updateBalanceText()
        textView.clearAnimation()
        val countUpAnimator = ValueAnimator.ofFloat(startValue, endValue).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener { updateCountText(textView, it) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                // Once the count ends, the overlay, mask and hint views are hidden and the
                // application's currentCash is set to the floored end value marked true.
                override fun onAnimationEnd(animation: Animator) {
                    (mViewBind as FragmentCgybMineBinding).cashCountOverlay.visibility = View.GONE
                    (mViewBind as FragmentCgybMineBinding).cashCountMask.visibility = View.GONE
                    (mViewBind as FragmentCgybMineBinding).cashCountHint.visibility = View.GONE
                    yoYoApplication().currentCash.value = CurrentCashBean(
                        TextFormatter.formatFloor(endValue.toDouble()).toDouble(), true
                    )
                }
            })
        }
        countUpAnimator.start()
    }

    /**
     * Parses animatedValue through its text, so both Float and Int animators work: an Int 5
     * becomes "5" and then 5.0 before TextFormatter.formatFloor formats it.
     */
    private fun updateCountText(textView: TextView, animation: ValueAnimator) {
        val value = animation.animatedValue.toString().toDouble()
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + value)
        textView.text = TextFormatter.formatFloor(value) + ""
    }

    /**
     * Called whenever the selected ingot card cannot be withdrawn or a cash option takes over the
     * selection.
     */
    private fun hideIngotsViews() {
        u3bfOu3bfu39f0.ΟoΟΟo(fragmentTag, StringDecoder.decode("", ""))
        // 隐藏两个动画视图并停止其动画
        (mViewBind as FragmentCgybMineBinding).ivWithdrawAnimFirst.visibility = View.GONE
        ViewAnimations.stopAnimation((mViewBind as FragmentCgybMineBinding).ivWithdrawAnimFirst)

        (mViewBind as FragmentCgybMineBinding).ivWithdrawAnimSecond.visibility = View.GONE
        ViewAnimations.stopAnimation((mViewBind as FragmentCgybMineBinding).ivWithdrawAnimSecond)
    }

    /**
     * Adds ten ingot images at the position of ingotsRainAnchor, shifted 20 dp left and up by half
     * the anchor height, then starts the countdown that flies icons to their target. The flag
     * argument is not read.
     */
    private fun showIngotsRain(flag: Int) {
        // 功能关闭时不展示元宝雨
        if (FeatureFlags.isFeatureDisabled31()) return
        (mViewBind as FragmentCgybMineBinding).flIngotsRain.removeAllViews()
        val position = IntArray(2)
        (mViewBind as FragmentCgybMineBinding).ingotsRainAnchor.getLocationInWindow(position)
        // 0..9 is inclusive, so ten images are added, all at the same coordinates, stacked on each
        // other.
        for (index in 0..9) {
            val imageView = ImageView(context)
            imageView.setBackgroundResource(R.drawable.home_ingots)
            val x = position[0] - DimensionUtil.dp2px(context, 20f)
            val y = position[1] - (mViewBind as FragmentCgybMineBinding).ingotsRainAnchor.measuredHeight / 2
            imageView.x = x.toFloat()
            imageView.y = y.toFloat()
            (mViewBind as FragmentCgybMineBinding).flIngotsRain.addView(imageView)
        }
        startCountdown()
    }

    /**
     * Looks up the ad config for adId and shows it only when its own adId is above 0; a missing
     * config or a non-positive id shows nothing. The callback receives the flags, the coin reward
     * and the config to act on when the ad ends.
     */
    private fun showRewardAd(adId: Int, successFlag: Int, failureFlag: Int, requiresConfirmation: Boolean, coinReward: Int) {
        val adConfig = AdConfigManager.getInstance().findAdConfig(adId)
        if (adConfig != null) {
            if (adConfig.adId > 0) {
                AdHelper.showAdById(activity, adConfig.adPlace,
                    CgybMineFragmentAdCallback(requiresConfirmation, this, failureFlag, successFlag, coinReward, adConfig, adId)
                )
            }
        }
    }

    /**
     * Type 1 fetches an Alipay signature and starts the auth; any other type starts a WeChat login
     * with adLoaded2 set and hasLoaded cleared, so the returned code is bound with hasLoaded
     * false.
     */
    private fun initLoginState(type: Int) {
        if (type == 1) {
            requestUserInfoModel.aliSignature().observe(this) { aliSignBean ->
                launchAlipayAuth(aliSignBean)
            }
        } else {
            adLoaded2 = true
            hasLoaded = false
            WechatLogin.loginWithWechat(requireActivity())
        }
    }

    // Moves the coin image from its own place to the withdraw icon
    private fun playFlyAnimation(sign: RelativeLayout, coin: ImageView, withdraw: ImageView, type: Int) {
        sign.visibility = View.VISIBLE
        // 动画
        val startLocation = getViewPosition(coin)!!
        val endLocation = getViewPosition(withdraw)!!
        val tX = ObjectAnimator.ofFloat(coin, StringDecoder.decode("", ""), startLocation[0].toFloat(), endLocation[0].toFloat())
        tX.duration = 1180
        // The vertical path is shifted 100 px up at both ends, so the coin travels above the line
        // between the two views.
        val tY = ObjectAnimator.ofFloat(coin, StringDecoder.decode("", ""), startLocation[1].toFloat() - 100, endLocation[1].toFloat() - 100)
        tY.duration = 1180
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(tX, tY)
        animatorSet.start()
        // The listener is added just after start; only onAnimationEnd does work and that arrives
        // after the 1180 ms run, so it is still received.
        animatorSet.addListener(FlyAnimationListener(type, sign, coin))
    }

    /**
     * Finishes a coin flight: sound 9, hides the layer, pulses the coin for type 1, shows the
     * ingot tips for the current amount and refetches the ingot withdraw config.
     */
    private inner class FlyAnimationListener(
        private val type: Int,
        private val sign: RelativeLayout,
        private val coin: ImageView
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            SoundManager.playSound(9)
            sign.visibility = View.GONE
            if (type == 1) {
                // A 500 ms run from 1 to 1.2 and back to 1 on the coin, started only when type is
                // 1.
                val animator1 = ObjectAnimator.ofFloat(coin, StringDecoder.decode("", ""),
                    1f, 1.2f, 1f)
                animator1.duration = 500
                animator1.start()
            }
            ingotsWithdraw?.let { showAmount(it.canExtractYuanBaoNum) }
            requestHomeViewModel.getIngotsWithdrawConfig()
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }

    /**
     * Chooses one balance tip from four cached counters and cachedAmount, and for some tips also
     * sets the shared pendingAmount flag.
     */
    private fun updateBalanceText() {
        val minConfigMoneyAbove = AppStateHelper.findMinConfigMoneyAbove(cachedAmount)
        val firstScan =
            KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
        val sixthScan = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
        val displayCount = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
        val afterGettingLuckyRedpacket =
            KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
        // The branches are tried in order and the first match wins. Example: a first counter of
        // 150 and a second of 30 skip this branch and take the next one, which shows 150 - 30 =
        // 120.
        if (firstScan < 100 && afterGettingLuckyRedpacket >= 100) {
            (mViewBind as FragmentCgybMineBinding).tvBalanceTip.text = SpanUtils()
                .ΟΟoΟ0(StringDecoder.decode("", ""))
                .ΟΟoΟ0(StringDecoder.decode("", ""))
                .setSpans(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                    AbsoluteSizeSpan(requireContext().dp2px(13))
                )
                .ΟΟoΟ0(StringDecoder.decode("", ""))
                .oΟοOΟ()
            // pendingAmount is set to true here and in the configured-money fallback, and to false
            // only in the branch that shows the amount still missing.
            appViewModel().pendingAmount().value = true
        } else if (firstScan >= 100 && afterGettingLuckyRedpacket < 100) {
            (mViewBind as FragmentCgybMineBinding).tvBalanceTip.text = SpanUtils()
                .ΟΟoΟ0(StringDecoder.decode("", ""))
                .ΟΟoΟ0((firstScan - afterGettingLuckyRedpacket).toString() + StringDecoder.decode("", ""))
                .setSpans(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                    AbsoluteSizeSpan(requireContext().dp2px(13))
                )
                .ΟΟoΟ0(StringDecoder.decode("", ""))
                .oΟοOΟ()
        } else if (sixthScan > 0 && cachedAmount < 100 && AppStateHelper.findMaxConfigMoneyAtMost(
                cachedAmount
            ) > 0.3
        ) {
            (mViewBind as FragmentCgybMineBinding).tvBalanceTip.text = SpanUtils()
                .ΟΟoΟ0(StringDecoder.decode("", ""))
                .ΟΟoΟ0((100 - cachedAmount).toString())
                .setSpans(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                    AbsoluteSizeSpan(requireContext().dp2px(13))
                )
                .oΟοOΟ()
        } else if (sixthScan > 0 && cachedAmount > 100) {
            (mViewBind as FragmentCgybMineBinding).tvBalanceTip.text = SpanUtils()
                .ΟΟoΟ0(StringDecoder.decode("", ""))
                .ΟΟoΟ0(displayCount.toString())
                .setSpans(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                    AbsoluteSizeSpan(requireContext().dp2px(13))
                )
                .oΟοOΟ()
        } else {
            // Fallback, also reached when the sixth counter is positive and cachedAmount is
            // exactly 100, because the two branches before use < 100 and > 100. It shows the value
            // from findMaxConfigMoneyAtMost when that is above 0.
            if (AppStateHelper.findMaxConfigMoneyAtMost(cachedAmount) > 0) {
                (mViewBind as FragmentCgybMineBinding).tvBalanceTip.text = SpanUtils()
                    .ΟΟoΟ0(StringDecoder.decode("", ""))
                    .ΟΟoΟ0(AppStateHelper.findMaxConfigMoneyAtMost(cachedAmount).toString())
                    .setSpans(
                        ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                        AbsoluteSizeSpan(requireContext().dp2px(13))
                    )
                    .ΟΟoΟ0(StringDecoder.decode("", ""))
                    .oΟοOΟ()
                appViewModel().pendingAmount().value = true
            } else if (minConfigMoneyAbove > 0) {
                // Amount still missing to reach the next configured money. Example: cachedAmount
                // 42.5 and a next level of 50 give 7.5.
                val abs = TextFormatter.formatFloor(minConfigMoneyAbove - cachedAmount)

                (mViewBind as FragmentCgybMineBinding).tvBalanceTip.text = SpanUtils()
                    .ΟΟoΟ0(
                        StringDecoder.decode("", "") +
                                TextFormatter.formatSignificant(minConfigMoneyAbove.toString()) + StringDecoder.decode("", "")
                    )
                    .ΟΟoΟ0(TextFormatter.formatSignificant(abs.toDouble().toString()) + "")
                    .setSpans(
                        ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                        AbsoluteSizeSpan(requireContext().dp2px(13))
                    )
                    .oΟοOΟ()
                appViewModel().pendingAmount().value = false
            }
        }
    }

    // Withdraws directly when no ad is configured for slot 41, otherwise shows the ad first
    private fun onWithdrawTriggered(fragment: CgybMineFragment, value: Int?) {
        // Replays the arguments saved by handleWithdraw. With no ad config for slot 41 the request
        // goes out at once; otherwise the ad for slot 41 is shown first.
        if (AdConfigManager.getInstance().findAdConfig(41) == null) {
            fragment.startWithdrawRequest(
                fragment.animatedCash, fragment.adCount, fragment.pendingAmount, fragment.extractCount
            )
        } else {
            fragment.updateTaskProgress(41, 0)
        }
    }

    /**
     * Sends the request saved by the last handleWithdraw call, using the same four fields as the
     * replay callbacks.
     */
    internal fun submitPendingWithdrawal() = startWithdrawRequest(animatedCash, adCount, pendingAmount, extractCount)

    /**
     * Sends the withdrawal and observes its LiveData with the fragment as owner. doubleFlag is 1
     * only when adRewardFlag is set and flag is 1; for example an Alipay withdraw on a day with
     * adRewardFlag sends 1.
     */
    internal fun startWithdrawRequest(money: Double, type: Int, position: Int, flag: Int ) {
        val doubleFlag = if (adRewardFlag && flag == 1) 1 else 0
        val adjustedType = Ref.IntRef()
        adjustedType.element = type
        // Type 7 becomes 8 when the stored low gift template has activitySwitch 1 or a cached flag
        // is set; for example type 7 with an active template is sent as 8.
        if (type == 7) {
            // An active low gift activity switches the withdraw to type 8
            var showGiftFlag = lowGiftBean?.lowGiftYuanBaoTemplate
                ?.takeIf { it.activitySwitch == 1 } != null || KvCache.getBoolean(StringDecoder.decode("", ""))
            if (showGiftFlag) adjustedType.element = 8
        }
        // Ref wrappers let the timer lambda and the result handler share one mutable flag;
        // handleWithdrawResult clears it so the delayed loading view does not appear after the
        // result.
        val loading = Ref.BooleanRef()
        loading.element = true
        // The loading view appears only if the result has not come back within 500 ms.
        val delay = RxTimer.timer(500L)
        delay.subscribe({ showLoadingIfNeeded(loading, this@CgybMineFragment, it) }, { })
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), JSONObject())
        requestUserInfoModel.userWithdrawal(
            money, adjustedType.element, flag, doubleFlag, position
        ).observe(this) { result ->
            handleWithdrawResult(loading, adjustedType, money, flag, position, result)
        }
    }

    /**
     * Replaces a marker with line breaks, then, if the text contains the link keyword, makes four
     * characters starting at its first match clickable to open WebActivity with two extras. The
     * link is drawn in a fixed colour without underline, and LinkMovementMethod is needed for the
     * span to receive taps.
     */
    private fun showNoticeText(context: CgybMineFragment, noticeText: String) {
        val st =
            noticeText.replace(
                StringDecoder.decode("", ""), "\n"
            )
        if (st.contains(StringDecoder.decode("", ""))) {
            val span = SpannableString(st)
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context.mActivity, WebActivity::class.java)
                    intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    intent.putExtra(
                        StringDecoder.decode("", ""), StringDecoder.decode("", "")
                    )
                    context.mActivity.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor(StringDecoder.decode("", ""))
                    ds.isUnderlineText = false
                }
            }, st.indexOf(StringDecoder.decode("", ""), 0), st.indexOf(StringDecoder.decode("", "")) + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            (context.mViewBind as FragmentCgybMineBinding).tvNotice.text = span
            (context.mViewBind as FragmentCgybMineBinding).tvNotice.movementMethod = LinkMovementMethod.getInstance()
        } else {
            (context.mViewBind as FragmentCgybMineBinding).tvNotice.text = st
        }
        // Stores the text after the line-break replacement, whether or not a link was added.
        context.noticeContent = st
    }

    /**
     * A null bean from the low gift LiveData is ignored; any other bean opens the lottery dialog.
     */
    private fun onLowGiftLoaded(fragment: CgybMineFragment, bean: LowGiftYuanBaoBean?) {
        if (bean != null) {
            fragment.showLotteryDialog(bean)
        }
    }

    /**
     * Redraws the withdraw info for the selected cash option. The layout is made visible before
     * the selection check, so with no selection it stays visible with its old texts. A balance
     * below the option's money shows money progress; otherwise the first unmet cached condition
     * drives the progress and texts.
     */
    private fun updateWithdrawView() {
        if (!::withdrawAdapter.isInitialized) {
            return
        }
        if (withdrawAdapter.data == null) {
            return
        }
        mViewBind.withdrawInfoLayout.visibility = View.VISIBLE
        var config: ExtractConfig? = null
        for (bean in withdrawAdapter.data) {
            if (bean.selected) {
                config = bean
                break
            }
        }
        if (config == null) {
            return
        }
        // Storing selectedMoney here keeps the click handler's amount in step with what is shown.
        selectedMoney = config.money
        mViewBind.tvWithdrawLabel.text = StringDecoder.decode("", "")
        val amount = config.money
        mViewBind.tvConfigTitle.text = config.title
        if (cachedAmount < amount) {
            if (config.showProgress == 1) {
                // Integer percentage, truncated. Example: cachedAmount 37.5 of a 50 option gives
                // 75.
                val progress = (cachedAmount * 100 / amount).toInt()
                showProgress(this, true, progress)
            } else {
                showProgress(this, false, 0)
            }
            mViewBind.tvConditionTarget.text = StringDecoder.decode("", "") + TextFormatter
                .formatSignificant(
                    "" + amount
                ) + ""
            mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "") + cachedAmount + ""
        } else {
            // With enough balance the remaining conditions come from the option itself (answers,
            // login days, level) and from cached targets and counters.
            val answerCondition = config.answerCondition
            val continuityLoginDayCondition = config.continuityLoginDayCondition
            val userLevelCondition = config.userLevelCondition
            val kvCache = KvCache
            // Stored targets and counters; time values are stored in seconds and shown in minutes
            val timeTarget = kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val timeMinutes = kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
            val answerTarget = kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val cashTypeTarget = kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val countTarget = kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val storedCount = kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            // Read and discarded; no value is kept.
            kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val storedValue = kvCache.getInt(StringDecoder.decode("", ""))
            val storedValueTarget = kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val limitedTimeTarget = kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val limitedMinutes = kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
            val limitedAnswerTarget = kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            // Counts answers made since a stored baseline. Example: 12 answers now with a baseline
            // of 9 gives 3.
            val limitedAnswers = answerCount - kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val limitedCountTarget = kvCache.getInt(StringDecoder.decode("", ""))
            // Same idea for the limited count: the current stored value minus its baseline.
            val limitedCount = kvCache.getInt(StringDecoder.decode("", "")) - kvCache.getInt(
                StringDecoder.decode("", "")
            )
            // Each flag tells whether one withdrawal condition is still unmet
            val belowCountTarget = storedCount < countTarget
            val belowAnswerCondition = answerCount < answerCondition
            val belowLoginDays = extractStatus < continuityLoginDayCondition
            val belowUserLevel = currentStep < userLevelCondition
            val belowCashTypeTarget = cashType < cashTypeTarget
            val belowStoredValueTarget = storedValue < storedValueTarget
            val belowAnswerTarget = answerCount < answerTarget
            // The time condition counts only while a stored flag is false, and the limited
            // conditions below only while their flags are true, so each period has its own set of
            // checks.
            val belowTimeTarget = !kvCache.getBooleanWithDefault(
                StringDecoder.decode("", ""), false
            ) && timeMinutes < timeTarget
            val belowLimitedAnswerTarget = if (kvCache.getBooleanWithDefault(
                    StringDecoder.decode("", ""), false
                )
            ) limitedAnswers < limitedAnswerTarget else false
            val belowLimitedTimeTarget = if (kvCache.getBooleanWithDefault(
                    StringDecoder.decode("", ""), false
                )
            ) limitedMinutes < limitedTimeTarget else false
            val belowLimitedCountTarget = if (kvCache.getBooleanWithDefault(
                    StringDecoder.decode("", ""), false
                )
            ) limitedCount < limitedCountTarget else false
            // If any listed condition is unmet, the first unmet one in the fixed order below
            // supplies the progress, the target text and the current text.
            if (belowCountTarget || belowAnswerCondition || belowLoginDays || belowStoredValueTarget || belowUserLevel || belowCashTypeTarget || belowAnswerTarget || belowLimitedCountTarget || belowTimeTarget || belowLimitedTimeTarget) {
                if (config.showProgress == 1) {
                    val progress = if (belowCountTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        // Integer division truncates. Example: 3 of 10 gives 30.
                        storedCount * 100 / countTarget
                    } else if (belowCashTypeTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        cashType * 100 / cashTypeTarget
                    } else if (belowStoredValueTarget) {
                        storedValue * 100 / storedValueTarget
                    } else if (belowAnswerTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        answerCount * 100 / answerTarget
                    } else if (belowTimeTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        // Time progress uses whole minutes. Example: 1559 seconds is 25 minutes,
                        // and 25 of a 30 minute target gives 83.
                        timeMinutes * 100 / timeTarget
                    } else if (belowLimitedCountTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        limitedCount * 100 / limitedAnswerTarget
                    } else if (belowLimitedAnswerTarget && kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        limitedAnswers * 100 / limitedAnswerTarget
                    } else if (belowLimitedTimeTarget && kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        limitedMinutes * 100 / limitedTimeTarget
                    } else if (belowAnswerCondition) {
                        answerProgress * 100 / answerCondition
                    } else if (belowUserLevel) {
                        currentStep * 100 / userLevelCondition
                    } else if (belowLoginDays) {
                        extractStatus * 100 / continuityLoginDayCondition
                    } else {
                        timeMinutes * 100 / timeTarget
                    }
                    // The percentage is applied only when the option has showProgress 1; otherwise
                    // the bar and its labels are hidden.
                    showProgress(this, true, progress)
                } else {
                    showProgress(this, false, 0)
                }
                // Target text follows nearly the same order as the progress, but login days are
                // checked before user level here.
                val mString =
                    if (belowCountTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        StringDecoder.decode("", "") + storedCount + StringDecoder.decode("", "") + countTarget + StringDecoder.decode("", "")
                    } else if (belowCashTypeTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        StringDecoder.decode("", "") + cashTypeTarget + ""
                    } else if (belowStoredValueTarget) {
                        StringDecoder.decode("", "") + storedValueTarget + ""
                    } else if (belowAnswerTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        StringDecoder.decode("", "") + answerTarget + ""
                    } else if (belowTimeTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        StringDecoder.decode("", "") + timeTarget + StringDecoder.decode("", "")
                    } else if (belowLimitedCountTarget && kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        StringDecoder.decode("", "") + limitedCount + StringDecoder.decode("", "") + limitedCountTarget + StringDecoder.decode("", "")
                    } else if (belowLimitedAnswerTarget && kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        StringDecoder.decode("", "") + limitedAnswerTarget + ""
                    } else if (belowLimitedTimeTarget && kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        StringDecoder.decode("", "") + limitedTimeTarget + StringDecoder.decode("", "")
                    } else if (belowAnswerCondition) {
                        StringDecoder.decode("", "") + answerCondition + ""
                    } else if (belowLoginDays) {
                        StringDecoder.decode("", "") + continuityLoginDayCondition + ""
                    } else if (belowUserLevel) {
                        StringDecoder.decode("", "") + userLevelCondition + ""
                    } else {
                        StringDecoder.decode("", "") + timeTarget + StringDecoder.decode("", "")
                    }
                mViewBind.tvConditionTarget.text = StringDecoder.decode("", "") + mString
                // The current-value text uses the same order as the target text, so the pair
                // always describes one condition.
                val value =
                    if (belowCountTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        StringDecoder.decode("", "") + storedCount + ""
                    } else if (belowCashTypeTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        StringDecoder.decode("", "") + cashType + StringDecoder.decode("", "")
                    } else if (belowStoredValueTarget) {
                        StringDecoder.decode("", "") + storedValue + ""
                    } else if (belowAnswerTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        StringDecoder.decode("", "") + answerCount + ""
                    } else if (belowTimeTarget && !kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ) && canWithdraw
                    ) {
                        StringDecoder.decode("", "") + timeMinutes + StringDecoder.decode("", "")
                    } else if (belowLimitedCountTarget && kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        )
                    ) {
                        StringDecoder.decode("", "") + limitedCount + ""
                    } else if (belowLimitedAnswerTarget && kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        )
                    ) {
                        StringDecoder.decode("", "") + limitedAnswers + ""
                    } else if (belowLimitedTimeTarget && kvCache.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        )
                    ) {
                        StringDecoder.decode("", "") + limitedMinutes + StringDecoder.decode("", "")
                    } else if (belowAnswerCondition) {
                        StringDecoder.decode("", "") + answerCount + ""
                    } else if (belowLoginDays) {
                        StringDecoder.decode("", "") + extractStatus + ""
                    } else if (belowUserLevel) {
                        currentStep.toString() + ""
                    } else {
                        StringDecoder.decode("", "") + timeMinutes + StringDecoder.decode("", "")
                    }
                mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "") + value
            } else {
                // Every condition is met: the bar shows 100 when progress is enabled.
                if (config.showProgress == 1) {
                    showProgress(this, true, 100)
                } else {
                    showProgress(this, false, 0)
                }
                if (config.showProgress == 1) { // 显示进度
                    // With progress shown, both texts get fixed wording and the method returns
                    // before the per-condition texts.
                    mViewBind.tvConditionTarget.text = StringDecoder.decode("", "")
                    mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "")
                    return
                }
                // Without progress, the first nonzero target in this order is shown with its
                // current value; with no nonzero target the option's money and cachedAmount are
                // shown.
                if (timeTarget != 0 && !kvCache.getBooleanWithDefault(
                        StringDecoder.decode("", ""), false
                    ) && canWithdraw
                ) {
                    mViewBind.tvConditionTarget.text = StringDecoder.decode("", "") + timeTarget + StringDecoder.decode("", "")
                    mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "") + timeMinutes + StringDecoder.decode("", "")
                } else if (cashTypeTarget != 0 && !kvCache.getBooleanWithDefault(
                        StringDecoder.decode("", ""), false
                    ) && canWithdraw
                ) {
                    mViewBind.tvConditionTarget.text = StringDecoder.decode("", "") + cashTypeTarget + ""
                    mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "") + cashType + ""
                } else if (storedValueTarget != 0) {
                    mViewBind.tvConditionTarget.text = StringDecoder.decode("", "") + storedValueTarget + ""
                    mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "") + storedValue + ""
                } else if (answerTarget != 0 && !kvCache.getBooleanWithDefault(
                        StringDecoder.decode("", ""), false
                    ) && canWithdraw
                ) {
                    mViewBind.tvConditionTarget.text = StringDecoder.decode("", "") + answerTarget + ""
                    mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "") + answerCount + ""
                } else if (limitedTimeTarget != 0 && kvCache.getBooleanWithDefault(
                        StringDecoder.decode("", ""), false
                    ) && canWithdraw
                ) {
                    mViewBind.tvConditionTarget.text = StringDecoder.decode("", "") + limitedTimeTarget + StringDecoder.decode("", "")
                    mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "") + limitedMinutes + StringDecoder.decode("", "")
                } else if (limitedAnswerTarget != 0 && kvCache.getBooleanWithDefault(
                        StringDecoder.decode("", ""), false
                    ) && canWithdraw
                ) {
                    mViewBind.tvConditionTarget.text = StringDecoder.decode("", "") + (answerTarget + limitedAnswerTarget) + ""
                    mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "") + answerCount + ""
                } else if (continuityLoginDayCondition != 0) {
                    mViewBind.tvConditionTarget.text = StringDecoder.decode("", "") + continuityLoginDayCondition + ""
                    mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "") + extractStatus + ""
                } else if (userLevelCondition != 0) {
                    mViewBind.tvConditionTarget.text = StringDecoder.decode("", "") + userLevelCondition + ""
                    mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "") + currentStep + ""
                } else if (answerCondition != 0) {
                    mViewBind.tvConditionTarget.text = StringDecoder.decode("", "") + answerCondition + ""
                    mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "") + answerCount + ""
                } else {
                    mViewBind.tvConditionTarget.text = StringDecoder.decode("", "") + TextFormatter
                        .formatSignificant(
                            "" + amount
                        ) + ""
                    mViewBind.tvConditionCurrent.text = StringDecoder.decode("", "") + cachedAmount + ""
                }
                LogUtils.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
    }

    /**
     * Shows the ad for slot 42 with no callback; nothing happens when the slot has no config.
     */
    private fun showRewardAd() {
        val config = AdConfigManager.getInstance().findAdConfig(42) ?: return
        AdHelper.showAd(mActivity, config, null as AdHelper.AdBannerCallback?)
    }

    // 从 extraItem 的位置平移到 container 的位置
    private fun playFlyAnimation(
        extraLayout: RelativeLayout,
        extraItem: ImageView,
        container: ImageView,
        index: Int,
        count: Int,
    ) {
        // Unlike the four-argument version, this one keeps the exact start and end heights and
        // uses CgybMineFragment16 to reset the icon image when the move ends.
        extraLayout.setVisibility(View.VISIBLE)
        val start = getViewPosition(extraItem)!!
        val end = getViewPosition(container)!!
        val animatorX = ObjectAnimator.ofFloat(
            extraItem,
            StringDecoder.decode("", ""),
            start[0].toFloat(),
            end[0].toFloat()
        ).apply {
            duration = 1180
        }
        val animatorY = ObjectAnimator.ofFloat(
            extraItem, StringDecoder.decode("", ""), start[1].toFloat(),
            end[1].toFloat()
        ).apply {
            duration = 1180
        }

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorX, animatorY)
        animatorSet.start()
        animatorSet.addListener(
            CgybMineFragment16(
                index,
                extraLayout,
                extraItem
            )
        )
    }

    /**
     * The first argument tells the dialog which check failed: 1 for balance, 2 for period
     * duration, 3 for the gap or answer count, 4 for minutes online. The second is the target and
     * the third the current value.
     */
    private fun showWithdrawCondition(todayVideo: Int, todayTask: Int, withdrawCount: Int) {
        WithdrawlConditionDialog(requireContext(), todayVideo, todayTask, withdrawCount, MineConditionCallback()
        ).show()
    }

    /**
     * Resets a flown icon: the layout is hidden and the icon at index 0 gets coins_order while all
     * others get coins.
     */
    class CgybMineFragment16(
        val index: Int,
        val extraLayout: RelativeLayout, val extraItem: ImageView
    ) :
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            extraLayout!!.setVisibility(View.GONE)
            if (index == 0) {
                extraItem.setImageResource(R.mipmap.coins_order)
            } else {
                extraItem.setImageResource(R.mipmap.coins)
            }
        }
    }

    /**
     * Sends withdraw milestone events. The cumulative thresholds are checked independently, so a
     * count of 25 fires the 5, 10 and 20 events. The ordinal count fires exactly one event: first,
     * second, third, or three and more.
     */
    private fun reportExtractEvents(success: Boolean) {
        // 提现事件上报
        val kv = KvCache
        val cumulativeCount =
            kv.getInt(StringDecoder.decode("", ""))
        if (cumulativeCount >= 5) {
            if (success) {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_FIVE_SUCCESS)
            } else {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_FIVE_FAILED)
            }
        }
        if (cumulativeCount >= 10) {
            if (success) {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_TEN_SUCCESS)
            } else {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_TEN_FAILED)
            }
        }
        if (cumulativeCount >= 20) {
            if (success) {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_TWOTY_SUCCESS)
            } else {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_TWOTY_FAILED)
            }
        }
        if (cumulativeCount >= 50) {
            if (success) {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_FIFTY_SUCCESS)
            } else {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_FIFTY_FAILED)
            }
        }

        // The ecpm average is fetched and each result is bucketed by showEcpmTip with the same
        // success flag.
        val lastRemoteEcpm = requestHomeViewModel.getUserEcpmAvg()
        lastRemoteEcpm.observe(this@CgybMineFragment, Observer { bean ->
            showEcpmTip(success, bean)
        })

        val withdrawalCount =
            kv.getInt(StringDecoder.decode("", ""))
        if (withdrawalCount == 0) {
            if (success) {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_SUCCESS)
            } else {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_FAILED)
            }
        } else if (withdrawalCount == 1) {
            if (success) {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_TWICE_SUCCESS)
            } else {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_TWICE_FAILED)
            }
        } else if (withdrawalCount == 2) {
            if (success) {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_THIRD_SUCCESS)
            } else {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_THIRD_FAILED)
            }
        } else if (withdrawalCount >= 3) {
            if (success) {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_MORE3_SUCCESS)
            } else {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_MORE3_FAILED)
            }
        }
    }

    /**
     * Copies the eight limits from extractCheckConfigVO into KvCache; a null result leaves the
     * stored values as they are.
     */
    private fun saveExtractConditions(data: WithdrawlConditionBean?) {
        if (data != null) {
            val kv = KvCache
            kv.putInt(StringDecoder.decode("", ""), data.extractCheckConfigVO.videoNum)
            kv.putInt(StringDecoder.decode("", ""), data.extractCheckConfigVO.correctAnswerNum)
            kv.putInt(StringDecoder.decode("", ""), data.extractCheckConfigVO.onlineTime)
            kv.putInt(StringDecoder.decode("", ""), data.extractCheckConfigVO.afterExtractOnlineTime)
            kv.putInt(StringDecoder.decode("", ""), data.extractCheckConfigVO.afterExtractCorrectAnswerNum)
            kv.putInt(StringDecoder.decode("", ""), data.extractCheckConfigVO.dramaUnlockNum)
            kv.putInt(StringDecoder.decode("", ""), data.extractCheckConfigVO.afterExtractDramaUnlockNum)
            kv.putInt(StringDecoder.decode("", ""), data.extractCheckConfigVO.autoAnswersNum)
        }
    }

    /**
     * Shows one bouncing ingot tip only when the amount is positive, is at least selectedMoney2
     * and an ingot card is the active choice. Example: 0.5 against a 0.3 card shows a tip, 0.2
     * hides both.
     */
    private fun showAmount(amount: Double) {
        AppStateHelper.findMaxCardMoneyAtMost(amount)
        val hasRedeemableAmount = amount > 0 &&
            amount >= selectedMoney2 &&
            cardsChanged
        u3bfOu3bfu39f0.ΟoΟΟo(
            fragmentTag,
            StringDecoder.decode("", "") + amount +
                StringDecoder.decode("", "") + selectedMoney2 +
                StringDecoder.decode("", "") + cardsChanged
        )
        if (!hasRedeemableAmount) {
            hideIngotsViews()
            return
        }
        val animations = ViewAnimations.instance
        // With media access on, a cached flag chooses the cash-out tip, otherwise the withdraw
        // tip; with media access off the cash-out tip shows. In every case one tip bounces and the
        // other is stopped and hidden.
        if (FeatureFlags.isMediaAccessEnabled()) {
            if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                mViewBind.ivWithdrawTip.visibility = View.GONE
                animations.stopAnimation(mViewBind.ivWithdrawTip)
                mViewBind.ivCashOutTip.visibility = View.VISIBLE
                animations.startBounce(mViewBind.ivCashOutTip)
                return
            }
            mViewBind.ivWithdrawTip.visibility = View.VISIBLE
            animations.startBounce(mViewBind.ivWithdrawTip)
            mViewBind.ivCashOutTip.visibility = View.GONE
            animations.stopAnimation(mViewBind.ivCashOutTip)
            return
        }
        mViewBind.ivWithdrawTip.visibility = View.GONE
        animations.stopAnimation(mViewBind.ivWithdrawTip)
        mViewBind.ivCashOutTip.visibility = View.VISIBLE
        animations.startBounce(mViewBind.ivCashOutTip)
    }

    /**
     * Shows the ad for slot 12 with no callback; nothing happens when the slot has no config.
     */
    private fun showAdIfNeeded() {
        AdConfigManager.getInstance().findAdConfig(12)?.let { config ->
            AdHelper.showAd(mActivity, config, null as AdHelper.AdBannerCallback?)
        }
    }

    /**
     * Integer variant of the count-up; each frame goes through updateCountText, so the text is
     * formatted the same way as the cash count.
     */
    private fun animateText(start: Int, end: Int, textView: TextView) {
        textView.clearAnimation()
        val animator = ValueAnimator.ofInt(start, end)
        animator.duration = 1000
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { updateCountText(textView, it) }
        animator.start()
    }

    /**
     * Reports the RTA status with the given source. A null source is sent as the text "null"
     * through toString. The status is put again after the first event, and the second event is
     * sent with the same map.
     */
    private fun requestConfig(source: String?) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        requestConfigViewModel.getRtaInfo(object : RequestConfigViewModel.RtaStatusCallback {
            override fun onSuccess(rtaBean: RtaBean) {
                paramMap.clear()
                paramMap.put(
                    StringDecoder.decode("", ""),
                    source.toString()
                )
                paramMap.put(
                    StringDecoder.decode("", ""),
                    rtaBean?.rtaStatus.toString()
                )
                AppStatsUtil.trackEventWithParams(
                    StringDecoder.decode("", ""),
                    paramMap
                )
                paramMap.put(
                    StringDecoder.decode("", ""),
                    rtaBean?.rtaStatus.toString()
                )
                AppStatsUtil.trackEventWithParams(
                    StringDecoder.decode("", ""),
                    paramMap
                )
            }

            override fun onFailed(message: String?) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
        })
    }

    /**
     * Shows the reward tips layer. Feature 31 off hides the relay and uses 24 sp text; otherwise
     * the relay shows at 20 sp when showRelay is true, or hides at 24 sp. The view's animation
     * then drives DelayedHighlightListener.
     */
    private fun showRewardTips(view: View, showRelay: Boolean) {
        mViewBind.rewardTipsLayout.visibility = View.VISIBLE
        mViewBind.rewardTipsBackground.visibility = View.VISIBLE
        if (!FeatureFlags.isFeatureDisabled31()) {
            mViewBind.rewardTipsExtra.visibility = View.VISIBLE
        }
        if (FeatureFlags.isFeatureDisabled31()) {
            mViewBind.rewardTipsRelay.visibility = View.GONE
            mViewBind.tvRewardTips.textSize = 24f
        } else if (showRelay) {
            mViewBind.rewardTipsRelay.visibility = View.VISIBLE
            mViewBind.tvRewardTips.textSize = 20f
        } else {
            mViewBind.rewardTipsRelay.visibility = View.GONE
            mViewBind.tvRewardTips.textSize = 24f
        }
        view.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_home_reward_tips_anim)
        view.startAnimation(animation)
        animation.setAnimationListener(DelayedHighlightListener(view, this@CgybMineFragment))
    }

    /**
     * Read access to canWithdraw, used by the withdraw click's gate checks.
     */
    fun canWithdrawOf(fragment: CgybMineFragment): Boolean {
        return fragment.canWithdraw
    }

    /**
     * Forwards to handleWithdraw with the arguments in the same order.
     */
    fun updateRewardState(
        fragment: CgybMineFragment,
        totalCash: Double,
        dayCount: Int,
        pageIndex: Int,
        continuationDay: Int
    ) {
        fragment.handleWithdraw(totalCash, dayCount, pageIndex, continuationDay)
    }

    /**
     * Returns cachedCashLevel, the value the click gate subtracts a cached baseline from.
     */
    fun pageIndexOf(fragment: CgybMineFragment): Int {
        return fragment.cachedCashLevel
    }

    fun homeViewModelOf(fragment: CgybMineFragment): RequestHomeViewModel {
        return fragment.requestHomeViewModel
    }

    // Selects the first withdraw option not yet received and clears the selection of ingot cards.
    private fun onWithdrawLoaded(fragment: CgybMineFragment, success: Boolean?) {
        // Selects the first cash option not yet received. Example: [received, received, open,
        // open] selects index 2. If every option is received nothing is selected and selectedMoney
        // keeps its old value; received options keep whatever selection state they had.
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        if (fragment.withdrawAdapter.data == null) return
        var unreceivedIndex = -1
        var index = 0
        for (item in fragment.withdrawAdapter.data) {
            val withdrawInfo = item as ExtractConfig
            if (!withdrawInfo.received) {
                unreceivedIndex = index
                break
            }
            index++
        }
        var selectedIndex = 0
        for (item in fragment.withdrawAdapter.data) {
            val withdrawInfo2 = item as ExtractConfig
            if (!withdrawInfo2.received) {
                withdrawInfo2.selected = selectedIndex == unreceivedIndex
                if (withdrawInfo2.selected) {
                    fragment.selectedMoney = withdrawInfo2.money
                }
            }
            selectedIndex++
        }
        fragment.withdrawAdapter.notifyDataSetChanged()
        val cardsList = fragment.ingotsAdapter?.data
        if (cardsList != null) {
            for (item in cardsList) {
                val cards = item as ExtractCards
                if (!cards.received) {
                    cards.selected = false
                }
            }
        }
        fragment.ingotsAdapter?.notifyDataSetChanged()
        // Clearing the flag and hiding the ingot tips hands the active choice to the cash list
        // before the redraw.
        fragment.cardsChanged = false
        fragment.hideIngotsViews()
        fragment.updateWithdrawView()
    }

    /**
     * 1 starts the Alipay path; any other value starts the WeChat path.
     */
    fun updateCount(fragment: CgybMineFragment, count: Int) {
        fragment.initLoginState(count)
    }

    /**
     * Same decision as onWithdrawTriggered, reached from the login view model's withdrawal
     * LiveData.
     */
    private fun onConfigLoaded(fragment: CgybMineFragment, loaded: Boolean?) {
        if (AdConfigManager.getInstance().findAdConfig(41) != null) {
            fragment.updateTaskProgress(41, 0)
        } else {
            fragment.startWithdrawRequest(
                fragment.animatedCash,
                fragment.adCount,
                fragment.pendingAmount,
                fragment.extractCount
            )
        }
    }

    /**
     * Forwards to the four-argument playFlyAnimation; the duration argument becomes its type, so
     * only 1 adds the pulse at the end.
     */
    fun animateLayout(
        fragment: CgybMineFragment,
        layout: RelativeLayout,
        start: ImageView,
        end: ImageView,
        duration: Int
    ) {
        fragment.playFlyAnimation(layout, start, end, duration)
    }

    private fun onStatusChanged(fragment: CgybMineFragment, integer: Int?) {
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + integer
        )
        // Stores the new answer count; a null value throws through !!.
        fragment.answerCount = integer!!
    }

    // Item click on the ingots card list
    private fun onCardClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        // A received card is ignored. Otherwise the tapped card becomes the only selected card,
        // its money becomes selectedMoney2, and the ingot tips are shown from ingotsWithdrawBean.
        if (ingotsAdapter?.data?.get(position)?.received == true) {
            return
        }
        cardsChanged = true
        canWithdraw = true
        ingotsAdapter?.data?.forEachIndexed { index, item ->
            item.selected = index == position
            if (item.selected) {
                selectedMoney2 = item.money
                if (!item.received) {
                    ingotsWithdrawBean?.let {
                        showAmount(it.canExtractYuanBaoNum)
                    }
                } else {
                    hideIngotsViews()
                }
            }
        }
        ingotsAdapter?.notifyDataSetChanged()

        // Clear the selection of withdraw options that were not received yet
        withdrawAdapter.data.forEachIndexed { _, config ->
            if (!config.received) {
                config.selected = false
            }
        }
        withdrawAdapter.notifyDataSetChanged()

        SoundManager.playSound(4)
        // A missing cache value counts as 1, so the ad banner shows and the withdraw view is
        // redrawn unless another value is stored.
        if (KvCache.getInt(StringDecoder.decode("", ""), 1) == 1) {
            mViewBind.layoutAd.visibility = View.VISIBLE
            bannerVisible = 1
            updateWithdrawView()
        } else {
            bannerVisible = 0
            mViewBind.layoutAd.visibility = View.GONE
        }
    }

    /**
     * Replaces any open lottery dialog with a new one for the bean. A null bean throws at !!. When
     * the dialog is showing, types 1, 2 and 3 add account entries 10, 11 and 12; other types add
     * none.
     */
    private fun showLotteryDialog(bean: LowGiftYuanBaoBean?) {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + lotteryDialog)
        lotteryDialog?.dismiss()
        val context = requireContext()
        lotteryDialog = IngotsLotteryDialog(requireContext(), bean!!, LotteryResultCallback(bean, this))
        if (lotteryDialog?.isShowing == false) {
            lotteryDialog?.show()
        }
        if (lotteryDialog?.isShowing == true) {
            when (bean.type) {
                1 -> requestUserInfoModel.addAliAccount(10)
                2 -> requestUserInfoModel.addAliAccount(11)
                3 -> requestUserInfoModel.addAliAccount(12)
            }
        }
    }

    // Collects the enabled item keys and sends them joined to the home view model
    private fun reportEnabledItems() {
        // Each enabled cached flag adds its item; the items are joined with a separator between
        // entries and sent as one behaviour string.
        logList.clear()
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            logList.add(StringDecoder.decode("", ""))
        }
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            logList.add(StringDecoder.decode("", ""))
        }
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            logList.add(StringDecoder.decode("", ""))
        }
        // With no enabled flags nothing is logged or sent.
        if (logList.size > 0) {
            val builder = StringBuilder()
            for (item in logList) {
                if (builder.isNotEmpty()) {
                    builder.append(StringDecoder.decode("", ""))
                }
                builder.append(item)
            }
            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + builder)
            requestHomeViewModel.addUserBehavior(builder.toString())
            return
        }
    }

    private fun getLoginModel(): RequestLoginViewModel {
        return loginViewModel
    }

    /**
     * On-screen coordinates of the view in a new two-element array, x first.
     */
    private fun getViewPosition(view: View): IntArray {
        val intArray = intArrayOf(0, 0)
        view.getLocationOnScreen(intArray)
        return intArray
    }

    /**
     * Wires the list item clicks, the rule and record texts, and both withdraw buttons. It must
     * run after the adapters exist, because ingotsAdapter is reached through ?. and a null adapter
     * gets no click listener.
     */
    private fun initView() {
        withdrawAdapter.oOοοΟ { adapter, view, position ->
            onWithdrawItemClick(this, adapter, view, position)
        }

        ingotsAdapter?.oOοοΟ { adapter, view, position ->
            onCardClick(adapter, view, position)
        }

        setOnclickNoRepeat(mViewBind.tvWithdrawRule) {
            DialogWithdrawlRule(requireContext(), adPlace).show()
        }

        setOnclickNoRepeat(mViewBind.tvWithdrawRecord) { }

        // Both buttons share one handler with a 1000 ms repeat guard. Each tap plays sound 4 and
        // sends an event naming the tapped button before any checks.
        setOnclickNoRepeat(mViewBind.tvAlipayWithdraw, mViewBind.tvWechatWithdraw, interval = 1000L) {
            SoundManager.playSound(4)


            if (it == mViewBind.tvAlipayWithdraw) {
                val params = JSONObject().apply {
                    put(StringDecoder.decode("", ""), KvCache.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")))
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), params)
            } else {
                val params = JSONObject().apply {
                    put(StringDecoder.decode("", ""), KvCache.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")))
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), params)
            }


            // With media access off the buttons start a login instead of a withdrawal: Alipay
            // needs checkCachedFlag, WeChat needs the ou39fu3bfOu39f.OoοOO check, and a failed
            // check shows the not-installed toast.
            if (!FeatureFlags.isMediaAccessEnabled()) {
                if (it == mViewBind.tvAlipayWithdraw) {
                    if (AppStateHelper.checkCachedFlag()) {
                        updateCount(this, 1)
                    } else {
                        ToastUtils.OΟOΟΟ(R.string.not_install_alipay_tips)
                    }
                } else {
                    if (com.blankj.utilcode.util.ou39fu3bfOu39f.OoοOO(StringDecoder.decode("", ""))) {
                        updateCount(this, 2)
                    } else {
                        ToastUtils.OΟOΟΟ(R.string.not_install_wechat_tips)
                    }
                }
            } else {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // A second guard: returns when TimeUtil.shouldThrottle(1500L) is true, and the
                // next check returns when there are no options.
                if (TimeUtil.shouldThrottle(1500L)) return@setOnclickNoRepeat

                if (withdrawAdapter.data == null || withdrawAdapter.data.isEmpty()) return@setOnclickNoRepeat

                val params = JSONObject()
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), params)

                // A balance below the selected option opens the condition dialog of kind 1 with
                // both amounts as whole numbers and plays sound 10.
                if (mineCashBalance < selectedMoney) {
                    showWithdrawCondition(1, selectedMoney.toInt(), mineCashBalance.toInt())
                    SoundManager.playSound(10)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                } else {
                    val kv = KvCache

                    // A cached flag picks one of two gate sets. The first failing gate shows its
                    // dialog or toast and returns, so no withdrawal is sent.
                    if (kv.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {

                        val periodDur = kv.getIntWithDefault(StringDecoder.decode("", ""), 0)

                        if (periodDur < kv.getIntWithDefault(StringDecoder.decode("", ""), 0)) {
                            kv.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            showWithdrawCondition(2,
                                kv.getIntWithDefault(StringDecoder.decode("", ""), 0),
                                periodDur
                            )
                            return@setOnclickNoRepeat
                        }

                        // Example: a cash level of 12 with a stored baseline of 9 gives a gap of
                        // 3; with a target of 5 and canWithdraw set the withdrawal is blocked.
                        val pageGap = pageIndexOf(this) - kv.getIntWithDefault(StringDecoder.decode("", ""), 0)

                        if ((pageGap < kv.getIntWithDefault(StringDecoder.decode("", ""), 0)) && canWithdrawOf(this)) {
                            kv.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            // The trip dialog appears once: the cached flag defaults to true and
                            // is set to false after the first showing, after which the kind 3
                            // dialog is used.
                            if (kv.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                                WithdrawlConditionTripDialog(requireActivity()).show()
                                kv.putBoolean(StringDecoder.decode("", ""), false)
                            } else {
                                showWithdrawCondition(3,
                                    kv.getIntWithDefault(StringDecoder.decode("", ""), 0),
                                    pageGap
                                )
                            }
                            return@setOnclickNoRepeat
                        }

                        // Stored seconds become whole minutes before the comparison. Example: 1500
                        // seconds is 25 minutes.
                        val minutes = kv.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60

                        if (minutes < kv.getIntWithDefault(StringDecoder.decode("", ""), 0) && canWithdrawOf(this)) {
                            kv.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            showWithdrawCondition(4,
                                kv.getIntWithDefault(StringDecoder.decode("", ""), 0),
                                minutes
                            )
                            return@setOnclickNoRepeat
                        }
                    } else {

                        // Compares the held ingot count with a cached target. Example: a target of
                        // 500 and 320 ingots shows a toast with the gap 180.
                        if (loginRetries < kv.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            && canWithdrawOf(this)) {
                            val gap = kv.getIntWithDefault(StringDecoder.decode("", ""), 0) - loginRetries
                            ToastUtils.ΟΟoΟO(
                                StringDecoder.decode("", "")
                                        + gap +
                                        StringDecoder.decode(           "", "")
                            )
                            return@setOnclickNoRepeat
                        }

                        val periodDur = kv.getIntWithDefault(
                            StringDecoder.decode(                "", ""), 0)

                        if (periodDur < kv.getIntWithDefault(StringDecoder.decode(          "", ""), 0)) {
                            kv.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            showWithdrawCondition(2,
                                kv.getIntWithDefault(StringDecoder.decode(          "", ""), 0),
                                periodDur
                            )
                            return@setOnclickNoRepeat
                        }

                        if ((answerCount < kv.getIntWithDefault(StringDecoder.decode(          "", ""), 0)) && canWithdrawOf(this)) {
                            kv.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            answerCount
                            if (kv.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                                WithdrawlConditionTripDialog(requireActivity()).show()
                                kv.putBoolean(StringDecoder.decode("", ""), false)
                            } else {
                                showWithdrawCondition(3,
                                    kv.getIntWithDefault(StringDecoder.decode("", ""), 0),
                                    answerCount
                                )
                            }
                            return@setOnclickNoRepeat
                        }

                        val minutes = kv.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60

                        if (minutes < kv.getIntWithDefault(StringDecoder.decode("", ""), 0) && canWithdrawOf(this)) {
                            kv.getIntWithDefault(StringDecoder.decode("", ""), 0)
                            showWithdrawCondition(4,
                                kv.getIntWithDefault(StringDecoder.decode("", ""), 0),
                                minutes
                            )
                            return@setOnclickNoRepeat
                        }
                    }

                    // A missing selection makes the let blocks skip, so no withdrawal starts.
                    val currentExtractConfigs = withdrawAdapter.data.find { it.selected }

                    logList.clear()

                    if (it.id == R.id.tv_alipay_withdraw) {
                        // With adRewardFlag set, Alipay withdraws 0.01 more than the option.
                        // Example: 0.30 is sent as 0.31.
                        if (adRewardFlag) {
                            currentExtractConfigs?.let { cfg ->
                                handleWithdraw(
                                    amount = selectedMoney + 0.01,
                                    count = 3,
                                    pending = cfg.id,
                                    type = 1
                                )
                            }
                        } else {
                            currentExtractConfigs?.let { cfg ->
                                handleWithdraw(
                                    amount = selectedMoney,
                                    count = 3,
                                    pending = cfg.id,
                                    type = 1
                                )
                            }
                        }
                    } else {
                        // WeChat uses type 2 and never gets the extra 0.01.
                        currentExtractConfigs?.let { cfg ->
                            handleWithdraw(
                                amount = selectedMoney,
                                count = 3,
                                pending = cfg.id,
                                type = 2
                            )
                        }
                    }
                }

                // Runs after the low-balance dialog and after a passed withdrawal, but not when a
                // gate returned early.
                reportExtractEvents(true)
            }
        }

        mViewBind.tvTipsTitle.text = StringDecoder.decode("", "")
        mViewBind.tvTipsContent.text = StringDecoder.decode("", "")

        // The guide icon bounces from the moment the view is set up.
        ViewAnimations.startBounce(mViewBind.ivGuide)
    }

    // 每个计时周期把一个元宝图标飞向目标，结束后隐藏并清空容器
    private fun startCountdown() {
        try {
            // Ticks every 138 ms for 2525 ms, about 18 ticks. Each tick flies the child at count
            // and steps down. Example: 10 children fly from index 9 to 0 on the first ten ticks,
            // and later ticks do nothing.
            object : CountDownTimer(2525, 138) {
                private var count = mViewBind.ingotsContainer.childCount - 1

                /**
                 * The finish step is skipped when the activity is gone or finishing, so views of a
                 * closing screen are not touched.
                 */
                override fun onFinish() {
                    val act = activity ?: return
                    if (act.isFinishing) return
                    mViewBind.rainLayer.visibility = View.INVISIBLE
                    mViewBind.rewardIcon.setAnimation(
                        AnimationUtils.loadAnimation(act, R.anim.common_scale_view)
                    )
                    mViewBind.ingotsContainer.removeAllViews()
                }
                override fun onTick(millisUntilFinished: Long) {
                    try {
                        if (count >= 0) {
                            // A child that is not an ImageView throws; the catch logs it for that
                            // tick only and the next tick continues.
                            val params = mViewBind.ingotsContainer?.getChildAt(count) as ImageView
                            // This four-argument call reaches the overload whose last parameter is
                            // type, so only the child at index 1 gets the pulse at the end of its
                            // flight.
                            playFlyAnimation(mViewBind.ingotsContainer, params as ImageView, mViewBind.ingotsTarget, count)
                            count--
                        }
                    } catch (e: Throwable) {
                        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
                    }
                }
            }.start()
        } catch (e: Exception) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", "") + e.message)
        }
    }

    /**
     * Plays the end animation; TipsAnimationListener hides the view once it finishes.
     */
    internal fun playRewardTipsEndAnim(view: View) {
        val endAnim = AnimationUtils.loadAnimation(activity, R.anim.fragment_home_reward_tips_anim_end)
        endAnim.setAnimationListener(TipsAnimationListener(view))
        view.startAnimation(
            endAnim
        )
    }

    // 视频奖励上报结果：有待处理的广告奖励时先处理它，否则播放元宝与现金到账动画
    private fun handleVideoReport(response: VideoReportResponse) {
        videoReport = response
        // applyAdReward sets adRewardPending back to true for places 86 and 77, so the flag is
        // cleared after the call returns; a null stored response leaves the flag set.
        if (adRewardPending) {
            adRewardResponse?.let {
                applyAdReward(this, it)
                adRewardPending = false
            }
        } else {
            cashRatio = AppStateHelper.getStoredAmount()
            // Animations run only when the report asks for them: tips, ingot rain, reward images,
            // sounds 0 and 5, then after 2500 ms the ingot count (unless feature 31 is off) and
            // the cash count.
            if (response.isShowAnima) {
                showRewardTips(mViewBind.rewardTipsLayout, true)
                showIngotsRain(response.userHaveYuanbao - loginRetries)
                showRewardImages()
                SoundManager.playSound(0)
                SoundManager.playSound(5)
                if (!FeatureFlags.isFeatureDisabled31()) {
                    mViewBind.yuanbaoView.postDelayed({ updateYuanbaoText(this, response) }, 2500)
                }
                // Delta from the previous cash, floored. Example: 5.37 now and 5.00 before shows
                // "+0.37".
                mViewBind.cashAddText.text =
                    "+" + TextFormatter.formatFloor(response.userHaveCashNum - cachedAmount) + ""
                mViewBind.cashAddText.postDelayed({ animateCountUp(mineCashBalance.toFloat(), response.userHaveCashNum.toFloat(), mViewBind.tvCash) }, 2500)
                requestHomeViewModel.getIngotsWithdrawConfig()
            }
        }
    }

    /**
     * Sends one event for the ecpm bucket (0, 1–10, 11–20, 21–35, 36–50, above 50), split by the
     * flag. Example: 27 falls in 21–35. Negative values send nothing.
     */
    private fun showEcpmTip(withFlag: Boolean, bean: EcpmAvgBean) {
        val ecpm = bean.userEcpmAvg;
        if (ecpm == 0) {
            if (withFlag) {
                AppStatsUtil.trackEvent(EventKeys.ECPM_ZERO_WITH_FLAG)
            } else {
                AppStatsUtil.trackEvent(EventKeys.ECPM_ZERO_NO_FLAG)
            }
        } else if (ecpm in 1..10) {
            if (withFlag) {
                AppStatsUtil.trackEvent(EventKeys.ECPM_1_10_WITH_FLAG)
            } else {
                AppStatsUtil.trackEvent(EventKeys.ECPM_1_10_NO_FLAG)
            }
        } else if (ecpm in 11..20) {
            if (withFlag) {
                AppStatsUtil.trackEvent(EventKeys.ECPM_11_20_WITH_FLAG)
            } else {
                AppStatsUtil.trackEvent(EventKeys.ECPM_11_20_NO_FLAG)
            }
        } else if (ecpm in 21..35) {
            if (withFlag) {
                AppStatsUtil.trackEvent(EventKeys.ECPM_21_35_WITH_FLAG)
            } else {
                AppStatsUtil.trackEvent(EventKeys.ECPM_21_35_NO_FLAG)
            }
        } else if (ecpm in 36..50) {
            if (withFlag) {
                AppStatsUtil.trackEvent(EventKeys.ECPM_36_50_WITH_FLAG)
            } else {
                AppStatsUtil.trackEvent(EventKeys.ECPM_36_50_NO_FLAG)
            }
        } else {
            if (bean.userEcpmAvg > 50) {
                if (withFlag) {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_OVER_51_WITH_FLAG)
                } else {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_OVER_51_NO_FLAG)
                }
            }
        }
    }

    /**
     * 通过反射操作 LiveData 私有字段的黑科技方法
     */
    private fun MutableLiveData<*>.safeInvoke(action: (Any?) -> Unit, value: Any?) {
        // Runs the action. When it throws an Exception, a declared field on the superclass of the
        // runtime class is made accessible and set to false, and the action is not retried.
        try {
            try {
                action.invoke(value)
            } catch (e: Exception) {
                // getDeclaredField searches only that one class, so the field must be declared
                // directly on the superclass of the runtime class, or NoSuchFieldException escapes
                // through the outer rethrow.
                val liveDataClass: Field = this::class.java.superclass
                    .getDeclaredField(StringDecoder.decode("", ""))
                liveDataClass.isAccessible = true
                liveDataClass.setBoolean(this, false)
            }
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * Writes the animated value as raw text, without the flooring that updateCountText applies.
     */
    private fun ValueAnimator.updateTextView(textView: TextView) {
        val text = this.animatedValue.toString()
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + text
        )
        textView.text = text
    }

    /**
     * When the other template is active and rewardStatus is 0, a bean built from the "other"
     * config, template and reward list (each given twice) opens the lottery; otherwise the bean
     * type picks the ad through isWithdrawableTaskType.
     */
    private fun handleLowGiftYuanBao(bean: LowGiftYuanBaoBean) {
        if (bean.lowGiftYuanBaoOtherTemplate?.activitySwitch == 1) {
            if (bean.rewardStatus == 0) {
                showLotteryDialog(
                    LowGiftYuanBaoBean(
                        bean.lowGiftYuanBaoOtherConfig, bean.lowGiftYuanBaoOtherTemplate,
                        bean.lowGiftYuanBaoOtherRewardList,
                        bean.lowGiftYuanBaoOtherConfig, bean.lowGiftYuanBaoOtherTemplate, bean.lowGiftYuanBaoOtherRewardList,
                        bean.rewardStatus, bean.type, bean.userRewardStatus
                    )
                )
            } else {
                isWithdrawableTaskType(this, bean.type)
            }
        } else {
            isWithdrawableTaskType(this, bean.type)
        }
    }

    /**
     * Starts Alipay auth with the signed url. On a result it closes the login dialog, binds the
     * auth code with 0 unless a cached flag is set, and reports RTA status. A null result binds
     * the text "null". On error it sends one of two events chosen by the code.
     */
    private fun launchAlipayAuth(aliBean: AliSignBean) {
        AlipayAuthHelper.authenticate(requireActivity(), aliBean.url, object :
            AlipayAuthHelper.AuthCallback {
            override fun onResult(success: Boolean, result: PayResult?) {
                if (wxLoginDialog != null) {
                    wxLoginDialog?.dismiss()
                }
                if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
                    loginViewModel.bindAlipay(result?.authCode.toString(), 0)
                }
                requestConfig(StringDecoder.decode("", ""))
            }

            override fun onError(code: String, message: String) {
                loginParams.clear()
                loginParams[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                if (code.contains(StringDecoder.decode("", ""))) {
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), loginParams)
                } else {
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), loginParams)

                }
            }
        })
    }

    /**
     * 处理提现结果：上报事件并弹出对应的对话框
     */
    private fun handleWithdrawResult(
        isSuccess: Ref.BooleanRef,
        withdrawType: Ref.IntRef,
        withdrawAmount: Double,
        payWay: Int,
        eventId: Int,
        result: WithdrawalResult
    ) {
        // Clearing the shared flag keeps the 500 ms timer from showing the loading view after the
        // result has arrived.
        isSuccess.element = false
        AdHelper.dismissLoading()

        var actualWithdrawType = withdrawType.element
        // A positive server type replaces the requested one for the events and conditions below.
        if (result.type > 0) {
            actualWithdrawType = result.type
        }
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + actualWithdrawType
        )

        // 生成唯一标识
        val uniqueId = "${System.currentTimeMillis()}_${Math.random()}"
        // The hash tags the follow-up low gift config requests made for this result.
        val uniqueHash = uniqueId.hashCode()

        // 根据提现类型请求提现状态
        if (result.type == 9) {
            requestMineViewModel.preGetLowGiftYuanBaoConfig(4, uniqueHash, false)
        } else {
            requestMineViewModel.preGetLowGiftYuanBaoConfig(3, uniqueHash, false)
        }

        // 根据结果码显示不同的对话框
        when (result.code) {
            StringDecoder.decode("", "") -> {
                val params = JSONObject()
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), params)

                AttributionReporter.sendAttributionSimple(
                    requireContext(),
                    100118,
                    true
                )

                // First branch: a confirm dialog, then a success dialog while homePress marks the
                // payment dialog, restored to the mine page when it closes. The slot 42 ad shows
                // and the withdraw data is refetched.
                WithdrawConfirmDialog(requireContext(), withdrawAmount,
                    payWay == 1,
                    object : WithdrawConfirmDialog.ConfirmActionListener {
                        override fun onConfirm(isConfirm: Boolean) {
                            WithdrawSucDialog(requireContext(), withdrawAmount,
                                payWay == 1, Tab.MINE, WithdrawSucConfirmCallback(this@CgybMineFragment, uniqueHash)
                                ).apply {
                                show()
                                YoYoApplication.instance.homePress = HomePress.payment_succeed_dialog
                                setOnDismissListener {
                                    YoYoApplication.instance.homePress = HomePress.mine_fragment
                                }
                                if (payWay == 1) {
                                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                                } else {
                                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                                }
                            }
                        }
                    }).show()
                showRewardAd()

                if (payWay == 1) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                } else {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }

                requestHomeViewModel.getIngotsWithdrawConfig()
                requestMineViewModel.requestMineWithdrawConfig()
                requestUserInfoModel.getUserAccountInfo()
                // The four refetches update ingot config, options, balance and the first page of
                // the record after the withdrawal.
                requestUserInfoModel.getExtractRecord(1, true)

                reportExtractEvents(false)

                // 成功后保存进度
                if (keepProgressOnSuccess) {
                    KvCache.apply {
                        putBoolean(StringDecoder.decode("", ""), true)
                        putInt(StringDecoder.decode("", ""),
                            answerCount)
                        putInt(StringDecoder.decode("", ""),
                            getInt(StringDecoder.decode("", "")))
                        putLong(StringDecoder.decode("", ""), 0L)
                        putInt(StringDecoder.decode("", ""),
                            getIntWithDefault(StringDecoder.decode("", ""), 0))
                    }
                }
            }
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") -> {
                // These five codes show a confirm dialog; confirming opens WithdrawErrorDialog
                // with the server message, then the slot 12 ad shows.
                WithdrawConfirmDialog(requireContext(), withdrawAmount,
                    payWay == 1,
                    object : WithdrawConfirmDialog.ConfirmActionListener {
                        override fun onConfirm(isConfirm: Boolean) {
                            val defaultMessage = SpannableString(result.msg)
                            val eventData = JSONObject()
                            eventData.put(StringDecoder.decode("", ""), defaultMessage)
                            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), eventData)

                            WithdrawErrorDialog(requireContext(), defaultMessage, payWay, WithdrawErrorCallback(withdrawType, this@CgybMineFragment, uniqueHash)).show()
                        }
                    }).show()
                showAdIfNeeded()
            }
            StringDecoder.decode("", "") -> {
                val params = JSONObject()
                params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), params)
                showRewardAd()

                WithdrawConfirmDialog(requireContext(), withdrawAmount,
                    payWay == 1,
                    object : WithdrawConfirmDialog.ConfirmActionListener {
                        override fun onConfirm(isConfirm: Boolean) {
                            // 类型为 7 时单独请求提现状态
                            if (result.type == 7) {
                                val webAnswerUniqueId = "${System.currentTimeMillis()}_${Math.random()}"
                                val webAnswerHash = webAnswerUniqueId.hashCode()
                                requestMineViewModel.preGetLowGiftYuanBaoConfig(3, webAnswerHash, false)
                            }

                            LWithdrawSucDialog(requireContext(), withdrawAmount,
                                payWay == 1, WithdrawSucResultCallback(this@CgybMineFragment, result, uniqueHash)
                                ).show()

                            if (keepProgressOnSuccess) {
                                KvCache.apply {
                                    putBoolean(StringDecoder.decode("", ""), true)
                                    putInt(StringDecoder.decode("", ""),
                                        answerCount)
                                    putInt(StringDecoder.decode("", ""),
                                        getInt(StringDecoder.decode("", "")))
                                    putLong(StringDecoder.decode("", ""), 0L)
                                    putInt(StringDecoder.decode("", ""),
                                        getIntWithDefault(StringDecoder.decode("", ""), 0))
                                }
                            }

                            AppStatsUtil.trackEvent(EventKeys.lwithdraw_success)
                        }
                    }).show()

                requestHomeViewModel.getIngotsWithdrawConfig()
                requestMineViewModel.requestMineWithdrawConfig()
                requestUserInfoModel.getUserAccountInfo()
                requestUserInfoModel.getExtractRecord(1, true)
            }
            StringDecoder.decode("", "") -> {
                // appendInfo is split into keywords that are highlighted in the message; without
                // appendInfo the plain message is used.
                val taskInfoParts = result.appendInfo?.split(StringDecoder.decode("", ""))
                val highlightedMsg = if (taskInfoParts != null) {
                    TextFormatter.highlightKeywordList(
                        result.msg,
                        StringDecoder.decode("", ""),
                        taskInfoParts
                    )
                } else {
                    SpannableString(result.msg)
                }

                val alertParams = JSONObject()
                alertParams.put(StringDecoder.decode("", ""), highlightedMsg)
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), alertParams)

                WithdrawConditionsNotMetDialog(
                    requireContext(), highlightedMsg!!, 0, object : WithdrawConditionsNotMetDialog.WithdrawCallback {
                        override fun confirm() {
                            // Confirming switches to the home tab. Closing shows the slot 42 ad
                            // when a cached flag is set, otherwise it requests the low gift config
                            // with true.
                            getAppViewModel().selectedTab().setValue(Tab.HOME)
                            if (actualWithdrawType == 3) {
                                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                            }
                        }

                        override fun close() {
                            if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                                updateTaskProgress(42, 0)
                            } else {
                                requestMineViewModel.preGetLowGiftYuanBaoConfig(3, uniqueHash, true)
                            }
                        }
                    }).show()
            }
            StringDecoder.decode("", "") -> {
                val errorMessage = SpannableString(result.msg)
                val eventInfo = JSONObject()
                eventInfo.put(StringDecoder.decode("", ""), errorMessage)
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), eventInfo)

                WithdrawConditionsNotMetDialog(
                    requireContext(), errorMessage, 1, object : WithdrawConditionsNotMetDialog.WithdrawCallback {
                        override fun confirm() {
                            // Confirming here shows the slot 12 reward ad with eventId as success
                            // flag and payWay as failure flag.
                            showRewardAdDefault(12, eventId, payWay, true)
                            if (actualWithdrawType == 3) {
                                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                            }
                        }

                        override fun close() {
                            if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                                updateTaskProgress(42, 0)
                            } else {
                                requestMineViewModel.preGetLowGiftYuanBaoConfig(3, uniqueHash, true)
                            }
                        }
                    }).show()
            }
            else -> {
            }
        }

        // Every code other than the first branch's sends a failure event, a special one when the
        // type used is 7.
        if (result.code != StringDecoder.decode("", "")) {
            if (actualWithdrawType == 7) {
                AppStatsUtil.trackEvent(EventKeys.type7_withdraw_fail)
            } else {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
        }
    }

    /**
     * Saves the arguments for replay. Alipay (type 1) without the cached bound flag needs Alipay
     * available and then starts auth; once bound, the slot 41 ad or a direct request follows.
     * Other types without the flag start a WeChat login with hasLoaded true.
     */
    internal fun handleWithdraw(
        amount: Double, count: Int, pending: Int, type: Int
    ) {
        animatedCash = amount; adCount = count
        pendingAmount = pending; extractCount = type

        if (type == 1) {
            if (!KvCache.getBoolean(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
            ) {
                // Alipay unavailable: a toast and an event, with no login or request.
                if (!AppStateHelper.checkCachedFlag()) {
                    loginParams.clear()
                    loginParams.put(
                        StringDecoder.decode(
                            "",
                            ""
                        ), StringDecoder.decode("", "")
                    )
                    AppStatsUtil.trackEventWithParams(
                        StringDecoder.decode(
                            "",
                            ""
                        ), loginParams
                    )
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                } else {
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                    loginParams.clear()
                    loginParams.put(
                        StringDecoder.decode(
                            "",
                            ""
                        ), YoYoApplication.getInstance().rtaType.toString()
                    )
                    // The event records whether count is 3, which is the value the withdraw click
                    // always passes.
                    loginParams.put(
                        StringDecoder.decode(
                            "",
                            ""
                        ), if (count == 3) StringDecoder.decode(
                            "",
                            ""
                        ) else StringDecoder.decode("", "")
                    )
                    AppStatsUtil.trackEventWithParams(
                        StringDecoder.decode(
                            "",
                            ""
                        ), loginParams
                    )
                    requestUserInfoModel.aliSignature()
                        .observe(this@CgybMineFragment) { bean ->
                            launchAlipayAuth(bean)
                        }
                }
            } else {
                if (AdConfigManager.getInstance().findAdConfig(41) == null) {
                    startWithdrawRequest(amount, count, pending, type)
                } else {
                    updateTaskProgress(41, 0)
                }
            }
        } else {
            if (KvCache.getBoolean(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
            ) {
                //重新拉起激励视频之前判断是否有激励视频
                if (AdConfigManager.getInstance().findAdConfig(41) == null) {
                    //无激励视频,直接请求提现
                    startWithdrawRequest(amount, count, pending, type)
                } else {
                    //有激励视频
                    updateTaskProgress(41, 0)
                }
            } else {
                ToastUtils.showShort(StringDecoder.decode("", ""))
                adLoaded2 = true
                hasLoaded = true
                WechatLogin.instance.loginWithWechat(requireActivity())
            }
        }
    }

    /**
     * Forwards its first argument as the ad id, then the success and failure flags and the
     * confirmation choice, with a coin reward of 0.
     */
    fun showRewardAdDefault(amount: Int, adCount: Int, pending: Int, type: Boolean) {
        showRewardAd(amount, adCount, pending, type, 0)
    }

    /**
     * Refreshes cashRatio and opens the double reward dialog with the reward's yuanBao, then
     * stores a cached string and sends an event with a cached count.
     */
    private fun showDoubleReward(response: AdRewardResponse) {
        cashRatio = AppStateHelper.getStoredAmount()
        DoubleRewardDialog(requireContext(), cashRatio, response.yuanBao, DoubleRewardCallback(response, this)).show()
        KvCache.putString(
            StringDecoder.decode(
                "",
                ""
            ), StringDecoder.decode("", "")
        )
        val tdParams = JSONObject()
        tdParams.put(
            StringDecoder.decode(
                "",
                ""), StringDecoder.decode("", ""))
        tdParams.put(StringDecoder.decode("", ""), KvCache.getIntWithDefault(
            StringDecoder.decode(
                "",
                ""
            ), 0).toString())
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), tdParams)
    }

    /**
     * The cached user info is not read; the account info is fetched again instead.
     */
    private fun refreshUserInfo(vo: UserInfoVo22) {
        requestUserInfoModel.getUserAccountInfo()
    }

    /**
     * Adds ten reward images at the indicator's position, shifted 70 dp right when the badge is
     * visible, then starts the countdown.
     */
    private fun showRewardImages() {
        mViewBind.layoutRewardAnim.removeAllViews()

        val indicatorLoc = IntArray(2)
        mViewBind.rewardIndicator.getLocationInWindow(indicatorLoc)

        val imageCount = 10
        for (i in 0 until imageCount) {
            val image = ImageView(context).apply {
                setBackgroundResource(R.drawable.home_red_reward_packed)

                // 显示在指示器右边
                x = (indicatorLoc[0] + if (mViewBind.indicatorBadge.visibility == View.VISIBLE) DimensionUtil.dp2px(
                    context,
                    70f
                ) else 0).toFloat()
                y = indicatorLoc[1].toFloat()
            }
            mViewBind.layoutRewardAnim.addView(image)
        }

        // 开始倒计时
        startCountdown()
    }

    /**
     * Registers every LiveData observer. Most handlers are companion functions that take the
     * fragment, so each source writes fields that later redraws read.
     */
    override fun createObserver() {
        appViewModel().wxLoginCode.observeInFragment(this) { code ->
            onWxLoginResult(this, code)
        }

        // Bound to viewLifecycleOwner, so observation stops when the view is destroyed while the
        // fragment remains.
        requestMineViewModel.getWithdrawlConditionResult().observe(viewLifecycleOwner) { bean ->
            saveExtractConditions(bean)
        }

        requestHomeViewModel.answerWelfare.observe(this) { result ->
            onWelfareUpdated(this, result)
        }

        appViewModel().taskFinished.observeInFragment(this) { success ->
            onMineDataRefresh(success)
        }

        // Both login view model results replay the saved withdrawal, either at once or after the
        // slot 41 ad.
        loginViewModel.typeLiveData.observe(this) { eventId ->
            onWithdrawTriggered(this, eventId)
        }

        loginViewModel.withdrawalLiveData.observe(this) { success ->
            onConfigLoaded(this, success)
        }

        appViewModel().extractCardsChanged.observeInFragment(this) { changed ->
            onCardsLoaded(this, changed)
        }

        appViewModel().withdrawReset.observeInFragment(this) { force ->
            onWithdrawLoaded(this, force)
        }

        appViewModel().userStateChanged.observeInFragment(this) { event ->
            onIngotsExtracted(event)
        }

        //用户登录信息
        appViewModel().userLoginInfo.observeInFragment(this) { info ->
            applyLoginInfo(this, info)
        }
        //用户信息
        observeWithOwner(requestUserInfoModel.userInfo, viewLifecycleOwner) { data ->
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + data)
            //设置用户信息
            accountType = data.userInfoVo?.id.toString()
            // The cash text is built with SpanUtils from the raw userHaveCashNum and a fixed
            // suffix, while tvCashFormatted shows the floored value.
            mViewBind.tvCash.text = SpanUtils().apply {
                ΟΟoΟ0(data.userHaveCashNum.toString())
                ΟΟoΟ0(StringDecoder.decode("", ""))
                OoοOO(AbsoluteSizeSpan(20, true))
            }.oΟοOΟ()
            //待提现金额
            mViewBind.tvCashFormatted.text =
                TextFormatter.formatFloor(data.userHaveCashNum)
            //设置代提取
            mineCashBalance = data.userHaveCashNum
            //用户等级信息
            cashLevel = data.userLevel
            // These fields feed the condition checks in updateWithdrawView and the withdraw click.
            answerCount = data.userRightAnswerDay
            cachedContinuationDay = data.userContinuationLoginDay
            cashType = data.adVideoCount
            // --- 在获取到数据之后，统一判断业务逻辑 ---
            if (FeatureFlags.isFeatureDisabled13()) {
                updateWithdrawView()
            } else if (!adLoaded) {
                if (pendingLoginRequest == 1) {
                    canWithdraw = true
                    updateWithdrawView()
                } else if (pendingLoginRequest == 2) {
                    updateWithdrawView()
                }
            }
        }

        //提现信息
        requestMineViewModel.getMineWithdraw().observe(this) { data ->
            onWithdrawInfoLoaded(this, data)
        }

        //提现配置列表
        requestMineViewModel.getExtractConfigs().observe(this) { data ->
            onExtractConfigLoaded(this, data)
        }

        //我的金币提现信息
        requestMineViewModel.getExtractCardList().observe(this) { data ->
            onCardsLoaded(this, data)
        }
        //bannerText
        requestMineViewModel.getExtractExplainText().observe(this) { data ->
            showNoticeText(this, data)
        }
        //低价礼包
        requestMineViewModel.getLowGiftYuanBao().observe(this) { data ->
            onLowGiftBeanChanged(this, data)
        }
        //低价礼包倒计时
        requestMineViewModel.getLowGiftYuanBaoOther().observe(this) { data ->
            data?.let { handleLowGiftYuanBao(it) }
        }
        //金锭提现信息
        appViewModel().ingotsWithdrawLive.observeInFragment(this) { data ->
            applyIngotsWithdraw(this, data)
        }
        //当前现金、金币等信息
        appViewModel().currentCashLive.observeInFragment(this) { data ->
            applyCurrentCash(this, data)
        }
        //coins
        appViewModel().coinsLive.observeInFragment(this) { data ->
            onCashProgressChanged(data)
        }
        //status
        appViewModel().statusLive.observeInFragment(this) { data ->
            onStatusChanged(this, data)
        }

        //Tabs
        appViewModel().rtaTypeChanged.observeInFragment(this) { data ->
            onCashLevelChanged(this, data)
        }
        //AdReward
        requestHomeViewModel.adReward.observe(viewLifecycleOwner) { data ->
            applyAdReward(this, data)
        }
        //videoReport
        requestHomeViewModel.videoReport.observe(viewLifecycleOwner) { data ->
            onVideoReportLoaded(this, data)
        }
        // Low gift beans posted on the application view model open the lottery dialog when not
        // null.
        appViewModel().lowGiftBeanLive.observeInFragment(this) { data ->
            onLowGiftLoaded(this, data)
        }
    }

    /**
     * Builds both lists and adapters before sending the first requests, so their results have
     * adapters to fill. The cash options use a three-column grid with spacing 2. initView() runs
     * last so listeners attach to the new adapters.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.rvWithdraw.isNestedScrollingEnabled = false
        extractConfigs = ArrayList()
        cardList = ArrayList()
        extractConfigs?.clear()
        withdrawAdapter = MineWithdrawAdapter(extractConfigs!!)
        ingotsAdapter = MineIngotsWithdrawAdapter(cardList!!)
        mViewBind.rvWithdraw.setupRecyclerView(
            GridLayoutManager(context, 3), withdrawAdapter
        )
        mViewBind.rvWithdraw.addItemDecoration(SpaceItemDecoration(2))
        //获取提现配置
        requestMineViewModel.requestMineWithdrawConfig()
        //获取常驻-低价礼包
        requestMineViewModel.getLowGiftYuanBaoOtherConfig()
        //获取广告奖励值
        requestHomeViewModel.getIngotsWithdrawConfig()
        requestUserInfoModel.getUserAccountInfo()
        initView()
    }

    /**
     * Refetches account info when cached user info exists, then enables the coin-driven redraws.
     */
    override fun lazyLoadData() {
        val info =
            KvCache.getObject<UserInfoVo22>(
                StringDecoder.decode("", ""), UserInfoVo22::class.java
            )
        info?.let { refreshUserInfo(it) }
        adEnabled = true
    }

    /** 以默认参数调用 showRewardAd */
    fun updateTaskProgress(task: Int, signTab: Int) {
        // Shows the ad for task with no flags and no confirmation, passing signTab as the coin
        // reward.
        showRewardAd(task, 0, 0, false, signTab)
    }

    /**
     * Turns tracking on, marks the mine page for home handling, sends page events, fetches
     * withdraw conditions and reloads the cash level and answer count from KvCache.
     */
    override fun onResume() {
        super.onResume()
        com.peltenia.ptphoto.network.FeatureFlags.setTrackingEnabled(true)

        YoYoApplication.instance.homePress = HomePress.mine_fragment
        if (mViewBind.trackedView.isVisible) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        requestMineViewModel.getWithdrawlCondition()
        val kvCacheLevel = KvCache
        cachedCashLevel = kvCacheLevel.getInt(StringDecoder.decode("", ""))
        answerCount = kvCacheLevel.getInt(StringDecoder.decode("", ""))
        kvCacheLevel.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    /**
     * Tracking goes off on every pause, but the timer is disposed only when the activity is
     * finishing.
     */
    override fun onPause() {
        super.onPause()
        com.peltenia.ptphoto.network.FeatureFlags.setTrackingEnabled(false)
        // 取消计时器
        if (activity?.isFinishing == true) {
            timerDisposable?.dispose()
            timerDisposable = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消计时器
        if (activity?.isFinishing == true) {
            timerDisposable?.dispose()
            timerDisposable = null
        }
    }

    // 返回首页
    override fun onBack() {
        appViewModel().tabChanged.value = Tab.HOME
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupListeners() {
    }

    // 以指定 owner 观察 LiveData
    fun <T> observeWithOwner(
        data: MutableLiveData<T>,
        owner: LifecycleOwner,
        callback: (T) -> Unit
    ) {
        // Each value goes through safeInvoke, so an Exception thrown by the callback triggers the
        // reflection step instead of reaching the LiveData.
        data.observe(owner) {
            data.safeInvoke({ v -> @Suppress("UNCHECKED_CAST") callback(v as T) }, it)
        }
    }

    /**
     * Helpers that take the fragment as an argument; being inside the class, they can read and
     * write its private fields.
     */
    companion object {

        /**
         * Handles a tap on a cash option. The item with id -999 sends an event and shows the slot
         * 86 ad with coin reward 1. A received option only updates selectedMoney, without a
         * redraw.
         */
        private fun onWithdrawItemClick(
            fragment: CgybMineFragment,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position2: Int
        ) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            if ((fragment.withdrawAdapter.data[position2] as ExtractConfig).id == -999) {
                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode("", ""), KvCache.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")))
                jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
                fragment.updateTaskProgress(86, 1)
            } else {
                if ((fragment.withdrawAdapter.data[position2] as ExtractConfig).received) {
                    fragment. selectedMoney = (fragment.withdrawAdapter.data[position2] as ExtractConfig).money
                    return
                }
                // Only options not yet received change selection, so the tapped one becomes the
                // single selected open option.
                for ((index, item) in fragment.withdrawAdapter.data.withIndex()) {
                    val extractConfig = item as ExtractConfig
                    if (!extractConfig.received) {
                        extractConfig.selected = index == position2
                        if (extractConfig.selected) {
                            fragment.selectedMoney = extractConfig.money
                        }
                    }
                }
                fragment.withdrawAdapter.notifyDataSetChanged()
                fragment.ingotsAdapter?.data?.let {
                    for (item in it) {
                        val cards: ExtractCards = item as ExtractCards
                        if (!cards.received) {
                            cards.selected= false
                        }
                    }
                }
                fragment.ingotsAdapter?.notifyDataSetChanged()
                // The cash list takes over: ingot selection is cleared, the ingot tips are hidden
                // and sound 4 plays.
                fragment.cardsChanged= false
                fragment.hideIngotsViews()
                SoundManager.playSound(4)
                // A missing cache value counts as 1, so the banner shows and the view is redrawn
                // unless another value is stored.
                if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1) {
                    fragment.mViewBind.withdrawBanner.visibility = View.VISIBLE
                    if ((fragment.withdrawAdapter.data[position2] as ExtractConfig).type == 1) {
                        fragment.canWithdraw = true
                    } else {
                        fragment.canWithdraw = true
                    }
                    fragment.bannerVisible = 2
                    fragment.updateWithdrawView()
                } else {
                    fragment.bannerVisible = 0
                    fragment.mViewBind.withdrawBanner.visibility = View.GONE
                }

            }
        }

        /**
         * Counts the ingot text from the old held count to the new one, stores the new count and
         * refetches the ingot withdraw config.
         */
        private fun updateYuanbaoText(fragment: CgybMineFragment, videoBean: VideoReportResponse) {
            fragment.animateText(fragment.loginRetries, videoBean.userHaveYuanbao, fragment.mViewBind.tvYuanbao)
            fragment.loginRetries = videoBean.userHaveYuanbao
            fragment.requestHomeViewModel.getIngotsWithdrawConfig()
        }

        /**
         * Stores the bean, then continues only when ingots cannot be extracted and feature 13 is
         * off. Example: 0.5 extractable ingots with the default flag returns at once.
         */
        private fun onLowGiftBeanChanged(f: CgybMineFragment, bean: LowGiftYuanBaoBean?) {
            f.lowGiftBean = bean
            if (!(!canExtractIngots(f) && FeatureFlags.isFeatureDisabled13())) return
            if (bean == null) {
                // Without a bean, the stored low gift type chooses the ad, the ingot tips are
                // refreshed and the options are refetched.
                isWithdrawableTaskType(f, f.requestMineViewModel.getLowGiftType())
                f.ingotsWithdraw?.let { f.showAmount(it.canExtractYuanBaoNum) }
                f.requestMineViewModel.requestMineWithdrawConfig()
            } else {
                val template = bean.lowGiftYuanBaoTemplate
                val isActive = template != null && template.activitySwitch == 1

                // An active template with rewardStatus 0 opens the lottery. Otherwise type 1
                // refetches options and other types go through isWithdrawableTaskType, the same as
                // when the template is off.
                if (isActive) {
                    if (bean.rewardStatus == 0) {
                        f.showLotteryDialog(bean)
                    } else {
                        if (bean.type == 1) {
                            f.requestMineViewModel.requestMineWithdrawConfig()
                        } else {
                            isWithdrawableTaskType(f, bean.type)
                        }
                    }
                } else {
                // 模板关闭或为空 → 根据 type 展示
                    if (bean.type == 1) {
                        f.requestMineViewModel.requestMineWithdrawConfig()
                    } else {
                        isWithdrawableTaskType(f, bean.type)
                    }
                }
            }
        }

        /**
         * Accessors for other classes: the login dialog, answerCount and selectedMoney2.
         */
        fun getWxLoginDialog(fragment: CgybMineFragment): WxLoginDialog? = fragment.wxLoginDialog
        fun getLoginType(fragment: CgybMineFragment): Int = fragment.answerCount
        fun getExtractMoney(fragment: CgybMineFragment): Double = fragment.selectedMoney2


        /**
         * The welfare data is not read; the option list is only redrawn.
         */
        private fun onWelfareUpdated(
            mine: CgybMineFragment,
            data: AnswerWelfareBean?,
        ) {
            mine.withdrawAdapter.notifyDataSetChanged()
        }

        /**
         * Hands the cards to ingotsAdapter through oΟOoο, takes selectedMoney2 from the selected
         * card or 0.0, and refreshes the tips. A cached value of 1 shows the ingot layout, and a
         * missing value hides it. A null list changes nothing.
         */
        private fun onCardsLoaded(
            mine: CgybMineFragment,
            cards: MutableList<ExtractCards>?,
        ) {
            if (cards != null) {
                mine.ingotsAdapter?.oΟOoο(cards)
                mine.selectedMoney2 = mine.ingotsAdapter?.data?.find { cards -> cards.selected }?.money ?: 0.0
                mine.ingotsWithdraw?.canExtractYuanBaoNum?.let { mine.showAmount(it) }
                if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 1) {
                    mine.mViewBind.ingotsWithdrawLayout.setVisibility(View.VISIBLE)
                } else {
                    mine.mViewBind.ingotsWithdrawLayout.setVisibility(View.GONE)
                }
            }
        }

        /**
         * Hands the options to withdrawAdapter through oΟOoο, requests a layout pass and refetches
         * the ingot config; with feature 31 off it also posts that the list has loaded.
         */
        private fun onExtractConfigLoaded(
            mine: CgybMineFragment,
            configs: MutableList<ExtractConfig>?,
        ) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + configs)
            if (configs != null) {
                ExtractConfig().id = -999
                mine.withdrawAdapter.oΟOoο(configs)
                mine.mViewBind.rvWithdraw.requestLayout()
                mine.requestHomeViewModel.getIngotsWithdrawConfig()
                if (FeatureFlags.isFeatureDisabled31()) {
                    appEventModel().withdrawListLoaded().value = true
                }
            }
        }

        /**
         * Empty or null codes are ignored by TextUtils.isEmpty. A code is bound only after this
         * fragment started the login and while a cached flag is unset, and both login flags are
         * reset so the code is used once.
         */
        private fun onWxLoginResult(mine: CgybMineFragment, code: String) {
            if (!TextUtils.isEmpty(code)) {
                if (mine.wxLoginDialog != null && mine.wxLoginDialog != null) {
                    mine.wxLoginDialog!!.dismiss()
                }
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + code
                )
                if (mine.adLoaded2 && !KvCache.getBoolean(StringDecoder.decode("", ""))) {
                    mine.loginViewModel.bindWx(code, mine.hasLoaded)
                    mine.hasLoaded = false
                    mine.adLoaded2 = false
                }
            }
        }

        /**
         * Counts the cash text from cachedAmount up to the reported cash.
         */
        private fun onVideoReportLoaded(mine: CgybMineFragment, report: VideoReportResponse) {
            mine.animateCountUp(mine.cachedAmount.toFloat(), report.userHaveCashNum.toFloat(), mine.mViewBind.tvCash)
        }



        private fun getHomeViewModel( fragment: CgybMineFragment): RequestHomeViewModel {
            return fragment.requestHomeViewModel
        }


        /**
         * Type 1 shows the slot 45 ad; type 3 shows slot 42, or slot 31 when 42 has no config;
         * other types show nothing.
         */
        private fun isWithdrawableTaskType(fragment: CgybMineFragment, i: Int) {
                if (i != 1) {
                    if (i == 3) {
                        if (AdConfigManager.getInstance().findAdConfig(42) == null) {
                            fragment.updateTaskProgress(31, 0)
                        } else {
                            fragment.updateTaskProgress(42, 0)
                        }
                    }
                } else {
                    fragment.updateTaskProgress(45, 0)
                }
            }

        /**
         * True only when a cached flag (default true) holds, ingot data exists and at least 0.3
         * can be extracted. Example: 0.29 gives false.
         */
        private fun canExtractIngots(fragment: CgybMineFragment): Boolean {
            return (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true) && fragment.ingotsWithdraw != null && fragment.ingotsWithdraw?.canExtractYuanBaoNum!! >= 0.3 )
        }

        /**
         * Shows or hides the bar, text, icon and label together. Example: 75 sets the bar to 75
         * and highlights "75%" in the text.
         */
        private fun showProgress(fragment: CgybMineFragment, show: Boolean, progress: Int) {
            if (show) {
                // 展示进度条并设置进度值
                fragment.mViewBind.progressBar.visibility = View.VISIBLE
                fragment.mViewBind.progressText.visibility = View.VISIBLE
                fragment.mViewBind.progressIcon.visibility = View.VISIBLE
                fragment.mViewBind.progressLabel.visibility = View.VISIBLE
                fragment.mViewBind.progressBar.progress = progress
                val share_text_info = "$progress" + "%"
                val sourceString = StringDecoder.decode("", "") + share_text_info
                fragment.mViewBind.progressText.text = TextFormatter.highlightBold(sourceString, share_text_info, StringDecoder.decode("", ""))

            } else {
                // 隐藏进度条和文本（进度条隐藏时文本也应隐藏）
                fragment.mViewBind.progressBar.visibility = View.GONE
                fragment.mViewBind.progressText.visibility = View.GONE
                fragment.mViewBind.progressIcon.visibility = View.GONE
                fragment.mViewBind.progressLabel.visibility = View.GONE
            }
        }

        // Animates the reward icons from the last child to the first, then clears the container.
        private fun startRewardAnimation(fragment: CgybMineFragment, scene: Int) {
            try {
                // Same timing as startCountdown; passing scene reaches the five-argument overload,
                // so the icon at index 0 ends as coins_order.
                object : CountDownTimer(2525L, 138L) {
                    private var index = fragment.mViewBind.rewardContainer.childCount - 1
                    override fun onFinish() {
                        val activity = fragment.activity
                        if (activity == null || activity.isFinishing) return
                        fragment.mViewBind.rewardGroup.visibility = View.INVISIBLE
                        fragment.mViewBind.rewardContainer.removeAllViews()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        LogUtils.dTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + millisUntilFinished)
                        try {
                            if (index >= 0) {
                                val view: ImageView = fragment.mViewBind.rewardContainer?.getChildAt(index) as ImageView
                                fragment.playFlyAnimation(fragment.mViewBind.rewardContainer, view, fragment.mViewBind.rewardBg, index, scene)
                                index--
                            }
                        } catch (e: Throwable) {
                            LogUtils.dTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
                        }
                    }
                }.start()
            } catch (e: Exception) {
                LogUtils.e(StringDecoder.decode("", "") + e.message)
            }
        }

        /**
         * Shows the held ingot count, stores the bean and records the count as the starting value
         * for later gain and count animations.
         */
        private fun applyIngotsWithdraw(fragment: CgybMineFragment, bean: IngotsWithdrawBean) {

            fragment.mViewBind.yuanBaoText.setText(bean.userHaveYuanBaoNum.toString())
            fragment.ingotsWithdraw = bean
            fragment.loginRetries = bean.userHaveYuanBaoNum
        }

        /**
         * Shows loading only if the flag is still set, meaning the withdraw result has not arrived
         * within 500 ms.
         */
        private fun showLoadingIfNeeded(ref: Ref.BooleanRef, fragment: CgybMineFragment, it: Long?) {
            if (ref.element) {
                AdHelper.showLoading(fragment.requireActivity(), 1)
            }
        }

        /**
         * Runs 2500 ms after a scene 4 reward and shows the slot 44 ad.
         */
        private fun updateProgressAfterDelay(fragment: CgybMineFragment, l: Long?) {

            fragment.updateTaskProgress(44, 0)
        }

        /**
         * On new login info it refetches account, options, low gift and ingot data, refreshes from
         * cached user info, sets the cash text and condition fields, reports enabled items and
         * redraws the withdraw view.
         */
        private fun applyLoginInfo(fragment: CgybMineFragment, data: UserLoginInfo) {
            val cachedToken =  KvCache.getStringOrEmpty(StringDecoder.decode("", ""))
            LogUtils.dTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + cachedToken)
            fragment.requestUserInfoModel.getUserAccountInfo()
            fragment.requestMineViewModel.requestMineWithdrawConfig()
            fragment.requestMineViewModel.getLowGiftYuanBaoConfig(1)
            fragment.requestHomeViewModel.getIngotsWithdrawConfig()
            val cachedUserInfo =  KvCache.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java)
            cachedUserInfo?.let { fragment.refreshUserInfo(it) }
            fragment.mViewBind.cashText.text =
                com.blankj.utilcode.util.SpanUtils().append("${data.userHaveCashNum}").append(StringDecoder.decode("", "")).setSpans(AbsoluteSizeSpan(20, true)).create()
            fragment.accountType = data.userInfoVo?.id.toString()
            // cachedAmount comes from here and from applyCurrentCash, whichever ran last.
            fragment.cachedAmount = data.userHaveCashNum.toDouble()
            fragment.currentStep = data.userLevel
            fragment.answerProgress = data.userRightAnswerDay
            fragment.extractStatus = data.userContinuationLoginDay
            fragment.reportEnabledItems()
            fragment.updateWithdrawView()

        }

        /**
         * Same Alipay auth as launchAlipayAuth, but it always binds with 1 and does not close the
         * login dialog.
         */
        private fun handleAlipaySign(fragment: CgybMineFragment, bean: AliSignBean) {
            AlipayAuthHelper.authenticate(fragment.requireActivity(), bean.url, object : AlipayAuthHelper.AuthCallback {
                override fun onResult(success: Boolean, result: PayResult?) {
                    fragment.loginViewModel.bindAlipay(result?.authCode.toString(), 1)
                    fragment.requestConfig(StringDecoder.decode("", ""))
                }

                override fun onError(code: String?, msg: String?) {
                    fragment.paramMap.clear()
                    fragment.paramMap.put( StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    if (code.equals(StringDecoder.decode("", ""))) {
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), fragment.paramMap)
                    } else {
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), fragment.paramMap)
                    }
                }
            })
        }

        /**
         * Stores the reward and clears the pending flag. A zero yuanBao stops here. Otherwise the
         * gain text is the new count minus the held one, for example 150 - 120 shows "+30".
         */
        private fun applyAdReward(fragment: CgybMineFragment, data: AdRewardResponse) {
            fragment.adRewardResponse = data
            fragment.adRewardPending = false
            if (data.yuanBao != 0) {

                fragment.mViewBind.gainText.setText("+" + (data.userHaveYuanBaoNum - fragment.loginRetries))
                if (data.adPlace == 86 || data.adPlace == 77) {
                    // For places 86 and 77, scene 4 reports with the count before the reward and
                    // shows the slot 44 ad after 2500 ms. Other scenes mark the reward pending and
                    // report with the held count.
                    if (data.scene == 4) {
                        fragment.cashRatio = AppStateHelper.getStoredAmount()
                        fragment.requestHomeViewModel.shortVideo2Report(fragment.cashRatio, data.yuanBao, data.userHaveYuanBaoNum - data.yuanBao, 4)
                        RxTimer.timer(2500L).subscribe({ l -> updateProgressAfterDelay(fragment, l) }, { })
                    } else {
                        fragment.adRewardPending = true
                        if (data.adPlace == 86 || data.adPlace == 77) {
                            fragment.requestHomeViewModel.shortVideo2Report(fragment.cashRatio, data.yuanBao, fragment.loginRetries, 3)
                        }

                    }
                }
            }
        }

        /**
         * Stores the new cash, sets the cash text and refreshes the balance tip from it.
         */
        private fun applyCurrentCash(fragment: CgybMineFragment, bean: CurrentCashBean) {
            fragment.cachedAmount = bean.money.toDouble()
            fragment.mViewBind.cashText.text = com.blankj.utilcode.util.SpanUtils().append("${bean.money}").append(StringDecoder.decode("", "")).setSpans(AbsoluteSizeSpan(20, true)).create()
            fragment.updateBalanceText()
        }

        /**
         * The Boolean is not read; the withdraw options are fetched again.
         */
        private fun onLoginStateChanged(fragment: CgybMineFragment, it: Boolean?) {

            fragment.requestMineViewModel.requestMineWithdrawConfig()
        }




        /**
         * Hides the view when its end animation finishes.
         */
        private class TipsAnimationListener(private var view: View) : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                this.view.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        }



        /**
         * Alipay switch off hides the Alipay views and clears adRewardFlag. Switch on with the low
         * gift activity lets two cached flags drive the Alipay and low gift views when media
         * access is on. Switch on without it shows Alipay and sets adRewardFlag to the negation of
         * todayAliPayStatus.
         */
        private fun onWithdrawInfoLoaded(
            fragment: CgybMineFragment, bean: MineWithdrawBean
        ) {
            fragment.mineWithdraw = bean
            if (bean.aliPayExtractSwitch) {
                if (bean.lowGiftYuanBaoActivitySwitch == 1) {
                    if (FeatureFlags.isMediaAccessEnabled()) {
                        val kv = KvCache
                        if (kv.getBoolean(
                                StringDecoder.decode(
                                    "",
                                    ""
                                )
                            )
                        ) {
                            fragment.mViewBind.layoutAlipayWithdraw.visibility = android.view.View.VISIBLE
                            AppStatsUtil.trackEvent(
                                StringDecoder.decode(
                                    "",
                                    ""
                                )
                            )
                        } else {
                            fragment.mViewBind.layoutAlipayWithdraw.visibility = android.view.View.GONE
                        }

                        if (kv.getBoolean(
                                StringDecoder.decode(
                                    "",
                                    ""
                                )
                            )
                        ) {
                            fragment.mViewBind.layoutLowGift.visibility = android.view.View.VISIBLE
                        } else {
                            fragment.mViewBind.layoutLowGift.visibility = android.view.View.GONE
                        }
                    }
                    fragment.mViewBind.layoutAlipayTips.visibility = android.view.View.GONE
                    fragment.adRewardFlag = false
                } else {
                    fragment.mViewBind.layoutAlipayWithdraw.visibility = android.view.View.VISIBLE
                    AppStatsUtil.trackEvent(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                    if (bean.todayAliPayStatus) {
                        fragment.adRewardFlag = false
                        fragment.mViewBind.layoutAlipayTips.visibility = android.view.View.GONE
                    } else {
                        fragment.adRewardFlag = true
                        fragment.mViewBind.layoutAlipayTips.visibility = android.view.View.GONE
                    }
                }
            } else {
                fragment.mViewBind.layoutAlipayWithdraw.visibility = android.view.View.GONE
                fragment.mViewBind.layoutAlipayTips.visibility = android.view.View.GONE
                fragment.adRewardFlag = false
            }
        }

        /**
         * Stores the new level both in the field and in KvCache, which onResume reads back.
         */
        private fun onCashLevelChanged(fragment: CgybMineFragment, level: Int) {
            Logger.info(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + level
            )
            fragment.cachedCashLevel = level
            val kv = KvCache
            kv.putInt(
                StringDecoder.decode(
                    "",
                    ""
                ), level
            )
        }

    }
}
