/*
 * Runs the "mine" screen: it shows the user's cash and yuanbao balances and two grids of
 * withdrawal tiers, one of cash tiers (withdrawAdapter) and one of yuanbao cards (ingotsAdapter).
 * It also shows progress toward the selected tier's conditions and plays reward animations.
 * initView builds both grids and fires the first requests. createObserver then wires LiveData from
 * the request view models and the app-wide shared view model to handlers that store values in
 * fields and redraw. A withdraw click goes to handleWithdrawClick, which either starts account
 * binding or shows ad place 41 or calls requestLottery. The server answer reaches
 * handleWithdrawResult, which picks a dialog by result code and requests fresh configs. The
 * adShown flag records which grid holds the live selection, and most companion functions take the
 * fragment as a parameter and serve as observer bodies.
 */
package com.peltenia.ptphoto.ui.fragment.me.ttdnj

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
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
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvetor.ad.utils.DensityUtil
import com.elvetor.yyplat.util.DimensionUtil
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appSharedViewModel
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.ext.setupRecyclerView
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
import com.peltenia.ptphoto.databinding.FragmentTtdnjMineBinding
import com.peltenia.ptphoto.ui.activity.WebActivity
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.ui.widget.GuideView
import com.peltenia.ptphoto.ui.widget.SpaceItemDecoration
import com.peltenia.ptphoto.ui.widget.dialog.DoubleRewardCallback
import com.peltenia.ptphoto.ui.widget.dialog.DoubleRewardDialog
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryCallback
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.LWithdrawSucDialog
import com.peltenia.ptphoto.ui.widget.dialog.NotEnoughBalanceCallback
import com.peltenia.ptphoto.ui.widget.dialog.NotEnoughBalanceCallbackCopy
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawConditionsNotMetDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawConfirmDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawErrorDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawNotEnoughBalanceDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawSucCallback
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawSucConfirmCallback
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
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * Implements WithdrawTipsDialog.OnBackCallback; onBack sends the shared tab LiveData back to
 * Tab.HOME.
 */
class TtdnjMineFragment : BaseFragment1<MineViewModel, FragmentTtdnjMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    /**
     * Fragment-scoped through viewModels(). Supplies the cash tier configs, the yuanbao card list,
     * the explain text and both low-gift beans observed in createObserver. getMineRequestViewModel
     * exposes it to companion callers.
     */
    internal val requestMineViewModel: RequestMineViewModel by viewModels()

    /**
     * Source of account info, the withdrawal call, the Alipay signature, extract records and
     * addAliAccount; several of its LiveData results are observed inline where they are requested.
     */
    internal val userInfoModel: RequestUserInfoModel by viewModels()

    private val cacheKey: String = StringDecoder.decode("", "")

    /**
     * Days of right answers, filled from login info and user info and overwritten by the shared
     * videoCount value. updateExtractInfo compares it first against the selected tier's
     * answerCondition.
     */
    private var answerCount = 0

    /**
     * Set from the shared currentCash value in onCurrentCashLoaded, which also redraws tvCash.
     */
    internal var cashBalance: Double = 0.0

    /**
     * Holds the user level (set by requestUserInfo and setRewardLevel). updateExtractInfo compares
     * it with userLevelCondition.
     */
    private var adRewardTimes = 0

    /**
     * Daily cap on ad-reward claims. It is compared with a KvCache counter whose key starts with
     * today's date string, and onRtaTypeChanged replaces it with the shared rtaTypeChanged value;
     * the default is 10.
     */
    internal var maxCount = 10

    private var ingotsPage = 0

    /**
     * Last MineWithdrawBean passed to updateWithdrawSwitches.
     */
    private var withdrawBean: MineWithdrawBean? = null

    /**
     * Latest low-gift bean from getLowGiftYuanBao. requestLottery reads its template's
     * activitySwitch to turn activity 7 into 8.
     */
    private var lowGiftYuanBaoBean: LowGiftYuanBaoBean? = null

    internal var cardCount = 0

    private var cardIndex = 0

    /**
     * Money of the selected yuanbao card. The withdraw handler compares it with
     * canExtractYuanBaoNum and passes it on as the withdrawal amount.
     */
    internal var selectedMoney = 0.0

    /**
     * cardStatus of the last handleWithdrawClick: 1 for the Alipay button, 2 for the WeChat one.
     * It is passed to bindAlipay and replayed by submitPendingWithdrawal.
     */
    private var cardPosition = 0

    /**
     * Reused parameter map; each user clears it before filling it, so no keys leak from one
     * tracked event into another.
     */
    private val extraParams: MutableMap<String, String> = HashMap()

    internal val requestHomeViewModel: RequestHomeViewModel by viewModels()

    /**
     * lateinit and only assigned in initView, so setupClickListeners and every handler that
     * touches it must run after initView.
     */
    private lateinit var withdrawAdapter: MineWithdrawAdapter

    /**
     * Rebuilt from scratch on each submitEnabledTypes call.
     */
    private val cashTypeKeys = arrayListOf<String>()

    /**
     * User's cash balance, from login info and user info. It is compared with selectedMoney2 both
     * for the cash withdraw button and for the progress shown by updateExtractInfo.
     */
    private var cashAmount: Double = 0.0

    private var extractCount: Int = 0

    private var extractCount2: Int = 0

    /**
     * Passed to the settings screen in the navigation bundle; it is overwritten with the id's
     * string form whenever user info arrives.
     */
    private var currentUserId : String = StringDecoder.decode("", "")

    /**
     * Backing list handed to MineWithdrawAdapter in initView.
     */
    private var extractConfigs: ArrayList<ExtractConfig>? = null

    private var extractCards: ArrayList<ExtractCards>? = null

    /**
     * Last known yuanbao count. It is the start value for the count animation and the base for
     * "+N" texts, and refreshSelectedCard converts it at 10000 per unit of money.
     */
    internal var lastYuanBao = 0

    /**
     * Set by updateWithdrawSwitches. When true, Alipay withdrawals add 0.01 to the amount and
     * requestLottery sends 1 in its fourth argument.
     */
    internal var activityOpen = false

    /**
     * Snapshot of AppStateHelper.getStoredAmount(), passed to DoubleRewardDialog and
     * shortVideo2Report and returned by getYuanBaoPrice.
     */
    internal var cashBalance2: Double = 0.0

    /**
     * Money of the selected cash tier, refreshed by updateExtractInfo and onExtractItemClick and
     * compared with cashAmount before a cash withdrawal.
     */
    internal var selectedMoney2: Double = 0.0

    /**
     * Last AdRewardResponse. onVideoReportLoaded reads it to open the double-reward dialog while
     * isAdPending is set.
     */
    private var adReward: AdRewardResponse? = null

    internal var videoReport: VideoReportResponse? = null

    private var isWithdrawing = false

    /**
     * Latest yuanbao withdraw info; it stays null until the shared ingotsWithdraw LiveData
     * delivers. A null value makes checkIngotsWithdrawable false and stops the yuanbao withdraw
     * path early.
     */
    private var ingotsWithdrawInfo: IngotsWithdrawBean? = null

    /**
     * Nullable in type but assigned in initView, together with withdrawAdapter.
     */
    private var ingotsAdapter: MineIngotsWithdrawAdapter? = null

    private var hasCashLoaded = false

    /**
     * Only one login dialog is kept; showWxLoginDialog dismisses any earlier one before creating a
     * new one.
     */
    private var wxLoginDialog: WxLoginDialog? = null

    /**
     * Only one lottery dialog is kept; showLotteryResult dismisses the old one first.
     */
    private var lotteryDialog: IngotsLotteryDialog? = null

    /**
     * Set by handleAdReward for non-scene-4 rewards on place 22. It tells onVideoReportLoaded to
     * show the double-reward dialog instead of the reward animation, and is cleared once used.
     */
    private var isAdPending = false

    private var isRefreshing = false

    private var isFirstLoad = true

    private var disposable: Disposable? = null

    private var balance = 0.0

    /**
     * Passed to bindWx in onWxLoginCode: true when the WeChat login began in handleWithdrawClick,
     * false when it began in handleLoginState.
     */
    private var bindWxFlag = false

    /**
     * Set just before WechatLogin starts. onWxLoginCode binds only while it is set and then clears
     * it, so a code that arrives with it unset is not bound here.
     */
    private var isWxLoginRequested = false

    private var ingotsWithdrawBean: IngotsWithdrawBean? = null

    private var adRewardResponse: AdRewardResponse? = null

    private var userYuanBaoNum = 0

    private var withdrawType = 0

    private val logTag = StringDecoder.decode("", "")

    private val requestConfigViewModel: RequestConfigViewModel by viewModels()

    /**
     * Provides bindWx and bindAlipay plus the typeLiveData and withdrawalLiveData streams that
     * resume a pending withdrawal.
     */
    private val loginViewModel: RequestLoginViewModel by viewModels()

    private var isCardSelected = false

    private val messageList = ArrayList<String>()

    private var hasLazyLoaded = false

    /**
     * true while the yuanbao-card grid holds the selection (onCardClick, onCardsUpdated), false
     * after a cash tier is picked (onExtractItemClick). The withdraw button handler picks its path
     * by this flag.
     */
    private var adShown = false


    /**
     * Backing list handed to MineIngotsWithdrawAdapter in initView.
     */
    private var extractCardList = ArrayList<ExtractCards>()

    private var pageIndex = 0

    private var currentAmount = 0.0

    private var lowGiftYuanBao: LowGiftYuanBaoBean? = null

    private var totalAmount = 0.0

    var viewCache34: MutableMap<Int, View>? = null

    private val decodedText = StringDecoder.decode("", "")


    private var isReady = false

    // 初始设为极大值，确保不会误触发广告弹窗
    private var minAdMoney = 9999999.9

    private var loginDays = 0

    private var pendingStatus = 0

    private var latestCount = 0

    private var videoReportResponse: VideoReportResponse? = null

    private var currentIndex = 0

    private var pendingRefresh = false

    private var currentState = 0

    private val fixedText = StringDecoder.decode("", "")

    private lateinit var ttdnjMineSkinAdapter: MineWithdrawAdapter

    // 提现数值
    private var ttdnjToCashAmount: Double = 0.0

    private var ttdnjNewAddAmount: Double = 0.0

    /**
     * Together with ttdnjToCashAmount, ttdnjIngotsPage and cardPosition, it holds the arguments of
     * the last handleWithdrawClick so submitPendingWithdrawal can replay the request after ad 41.
     */
    private var ttdnjCurrentCardNum = 0

    private var ttdnjSpendYuanBao = 0

    private val ttdnjViewModel: MineViewModel by viewModels()

    private val ttdnjIngotsToCashViewModel: MineViewModel by viewModels()

    private var ttdnjWithdrawPermission : IngotsWithdrawBean? = null

    /**
     * Reused parameter map for the events tracked in handleWithdrawClick; it is cleared before
     * each use.
     */
    private val ttdnjRtaTypeMap = mutableMapOf<String, String>()

    private var ttdnjHasRequestedData = false

    private var ttdnjIsActivityShown = false

    private var ttdnjIsWithdrawing = false

    private var ttdnjTencentReportDisposable: Disposable? = null

    private var ttdnjIsCashLoadedFromServer = false

    /**
     * Card id of the pending withdrawal; getRewardLevel returns it.
     */
    private var ttdnjIngotsPage =0

    private var cashMoney: Double = 0.0

    val zoneInfo: Int = 0

    private var selectedIndex = 0

    private var tabIndex = 0

    private var ingotsBalance = 0.0

    private val textConstant = StringDecoder.decode("", "")

    // 开关打开且可提现元宝数不少于 0.3 时才可提现
    private fun checkIngotsWithdrawable(): Boolean {
        // getBooleanWithDefault treats an unset key as on. Example: with the flag unset, 0.25
        // exchangeable gives false and 0.3 gives true.
        if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)){
            if (ingotsWithdrawInfo != null && ingotsWithdrawInfo?.canExtractYuanBaoNum!! >= 0.3) {
                return true
            }
            return false
        }else{
            return false
        }
    }

    private fun logCacheKey() {
        LogUtils.ΟoΟΟo(cacheKey, StringDecoder.decode("", ""))
    }

    /**
     * Maps a low-gift type to an ad place. Type 1 shows place 45, and type 3 shows place 42 when
     * it is configured, otherwise 31. Any other type does nothing, and an unconfigured place is
     * dropped inside showRewardAd.
     */
    private fun navigateByType(type: Int) {
        when (type) {
            1 -> refreshWithParams(45, 0)
            3 -> {
                val adInfo2 = AdConfigManager.getInstance().findAdConfig(42)
                if (adInfo2 == null) {
                    refreshWithParams(31, 0)
                } else {
                    refreshWithParams(42, 0)
                }
            }
            else -> { }
        }
    }

    private fun startCountdown(num: Int) {
        // 总时间 2525 毫秒，每隔 138 毫秒触发一次回调
        try {
            // onTick fires about every 138 ms, and each tick flies one child of cardLayout from
            // the last index down. Ten children are used up after about ten ticks, and later ticks
            // find childIndex below 0 and do nothing. childIndex is read once, when the timer
            // object is built, so children added afterwards are not animated.
            val countDownTimer = object : CountDownTimer(2525L, 138L) {
                // 计算要获取的子布局索引，初始为最大索引
                private var childIndex = mViewBind.cardLayout.childCount - 1

                // 当计时结束时的回调方法
                override fun onFinish() {
                    // 确保 Fragment 是附加到 Activity 状态
                    val hostActivity: Activity? = activity
                    if (hostActivity != null && !hostActivity.isFinishing) {
                        mViewBind.cardAnimContainer.visibility = View.INVISIBLE
                        // Emptying cardLayout lets the next run start clean, with childIndex
                        // recomputed from a fresh child count.
                        mViewBind.cardLayout.removeAllViews()

                    }
                }

                // 每隔 138 毫秒调用一次的回调方法
                override fun onTick(millisUntilFinished: Long) {
                    LogUtils.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + millisUntilFinished)
                    // Each tick has its own catch, so a failing child does not stop the timer. The
                    // decrement comes after the call, so a child whose cast or animation throws is
                    // tried again on every later tick.
                    try {
                        // 检查是否还有可用的子布局
                        if (childIndex >= 0) {
                            // 获取当前要处理的子布局 ImageView
                            val image = mViewBind.cardLayout?.getChildAt(childIndex) as ImageView
                            // 执行子布局的动画
                            playFlyAnimation(mViewBind.cardLayout, image, mViewBind.ivLight, childIndex, num)
                            // 减少索引，准备处理下一个子布局
                            childIndex--
                        }
                    } catch (e: Throwable) {
                        LogUtils.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
                    }
                }
            }

            // 启动计时器
            countDownTimer.start()
        }catch (e: Exception){
            LogUtils.ΟoΟΟo(StringDecoder.decode("", "") + e.message)
        }
    }

    // region ===== 金币相关方法 =====
    /**
     * 收到微信登录code后关闭弹窗，并在需要时绑定微信
     */
    private fun onWxLoginCode(code: String) {
        // An empty code changes nothing, not even the dialog.
        if (!TextUtils.isEmpty(code)) {
            wxLoginDialog?.dismiss()
            u3bfOu3bfu39f0.ΟoΟΟo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + code
            )
            // Binding needs both a login started from this fragment and the cached boolean being
            // false; clearing both flags afterwards stops a later code from binding a second time.
            if (isWxLoginRequested
                && !KvCache.getBoolean(StringDecoder.decode("", ""))
            ) {
                val model = loginViewModel
                model.bindWx(code, bindWxFlag)
                bindWxFlag = false
                isWxLoginRequested = false
            }
        }
    }

    /**
     * 播放激励广告
     */
    private fun showRewardAd(id: Int, from: Int, yuanbao: Int, isShow: Boolean, ingots: Int) {
        // Looks up the ad config for the place id and hands it to AdHelper with a
        // TtdnjMineAdCallback built from the arguments and this fragment.
        val config = AdConfigManager.getInstance().findAdConfig(id)
        // A missing config or a non-positive adId shows nothing and creates no callback. Callers
        // that must continue anyway, such as the withdrawal flow, check for a null place-41 config
        // themselves and call requestLottery directly.
        if (null == config || config.adId <= 0) return
        AdHelper.showAdById(
            activity, config.adPlace,
            TtdnjMineAdCallback(isShow, this, yuanbao, from, ingots, config, id)
        )
    }

    /**
     * 获取屏幕位置
     * @param view
     * @return
     */
    private fun getScreenLocation(view: View): IntArray? {
        // The array is always returned, filled with the view's absolute screen x and y, so the !!
        // in the animation methods never meets null.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

    /**
     * 上报rtastatus
     */
    private fun loadRtaStatus(type: String) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        requestConfigViewModel.getRtaInfo(object :
            RequestConfigViewModel.RtaStatusCallback {
            override fun onSuccess(bean: RtaBean) {
                extraParams.clear()
                extraParams[StringDecoder.decode(
                    "",
                    ""
                )] = type
                extraParams[StringDecoder.decode(
                    "",
                    ""
                )] = bean?.rtaStatus.toString()
                AppStatsUtil.trackEventWithParams(
                    StringDecoder.decode("", ""),
                    extraParams
                )
                extraParams[StringDecoder.decode(
                    "",
                    ""
                )] = bean?.rtaStatus.toString()
                AppStatsUtil.trackEventWithParams(
                    StringDecoder.decode("", ""),
                    extraParams
                )
            }

            override fun onFailed(msg: String?) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
        })
    }

    /**
     * 元宝提现信息返回后刷新元宝数量与可兑换金额
     */
    private fun onIngotsWithdrawLoaded(bean: IngotsWithdrawBean) {
        // All three branches build text of the same shape. It is "<owned>=" followed by
        // TextFormatter.format of the exchangeable amount at 20sp in one decoded color, then a
        // decoded suffix in another color. Only the decoded strings passed in can differ.
        if (FeatureFlags.isCoinStyle()) {
            val view = mViewBind.tvYuanBaoExchange
            val utils = SpanUtils()
            utils.append("${bean.userHaveYuanBaoNum}=")
            utils.append(TextFormatter.format(bean.canExtractYuanBaoNum.toString()).toString())
            utils.setSpans(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                AbsoluteSizeSpan(20, true)
            )
            utils.append(StringDecoder.decode("", ""))
            utils.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
            view.text = utils.create()
        } else if (!FeatureFlags.isCashStyle() && !FeatureFlags.isIngotStyle()) {
            val view = mViewBind.tvYuanBaoExchange
            val utils = SpanUtils()
            utils.append("${bean.userHaveYuanBaoNum}=")
            utils.append(TextFormatter.format(bean.canExtractYuanBaoNum.toString()).toString())
            utils.setSpans(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                AbsoluteSizeSpan(20, true)
            )
            utils.append(StringDecoder.decode("", ""))
            utils.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
            view.text = utils.create()
        } else {
            val view = mViewBind.tvYuanBaoExchange
            val utils = SpanUtils()
            utils.append("${bean.userHaveYuanBaoNum}=")
            utils.append(TextFormatter.format(bean.canExtractYuanBaoNum.toString()).toString())
            utils.setSpans(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                AbsoluteSizeSpan(20, true)
            )
            utils.append(StringDecoder.decode("", ""))
            utils.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
            view.text = utils.create()
        }
        // The view shows the raw count, for example "12000", while the exchange line shows the
        // formatted money value.
        mViewBind.tvYuanBaoNum.text = bean.userHaveYuanBaoNum.toString()
        // Caching the bean here is what checkIngotsWithdrawable, the withdraw button handler and
        // the onMoneySelected callers read later.
        ingotsWithdrawInfo = bean
        // Becomes the base for the next "+N" reward text and the start value of the yuanbao count
        // animation.
        lastYuanBao = bean.userHaveYuanBaoNum
        updateCashHint(bean.canExtractYuanBaoNum)
    }

    /**
     * 提现结果返回后重新选中第一个未领取的档位，并清除元宝卡的选中状态
     */
    private fun onExtractResult(result: Boolean?) {
        // Runs when the shared refreshResult fires after a withdrawal.
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        // While the yuanbao path can withdraw, the grids keep their current selection and nothing
        // below runs.
        if (checkIngotsWithdrawable()) {
            return
        }
        // Posted so the scroll runs after the pending layout pass, once anchorView.top has its
        // measured value.
        mViewBind.contentView.post { scrollToRewardSection() }
        if (withdrawAdapter.data == null) {
            return
        }
        // firstIndex is -1 when every tier is received; then no tier is selected and selectedMoney
        // keeps its old value. Example: received flags [true, false, false] give firstIndex 1, so
        // only the second tier becomes selected.
        val firstIndex = withdrawAdapter.data!!.indexOfFirst { !it.received }
        withdrawAdapter.data.forEachIndexed { index, config ->
            if (!config.received) {
                config.selected = index == firstIndex
                if (config.selected) {
                    selectedMoney = config.money
                }
            }
        }
        withdrawAdapter.notifyDataSetChanged()
        // Clearing the unreceived cards' selection leaves the cash tier as the only selected item.
        ingotsAdapter?.data?.forEachIndexed { _, cards ->
            if (!cards.received) {
                cards.selected = false
            }
        }
        ingotsAdapter?.notifyDataSetChanged()
        isCardSelected = false
        resetState()
        // updateExtractInfo needs the selection made above, so it must run after the loops.
        updateExtractInfo()
    }

    /**
     * 低价礼物元宝活动开启且未领奖时展示抽奖结果，否则按类型展示奖励
     */
    private fun onLowGiftYuanBaoLoaded(bean: LowGiftYuanBaoBean) {
        // Handles the "Other" variant of the low-gift bean delivered by getLowGiftYuanBaoOther.
        val lowGiftYuanBaoOtherTemplate = bean.lowGiftYuanBaoOtherTemplate
        if (lowGiftYuanBaoOtherTemplate != null && lowGiftYuanBaoOtherTemplate.activitySwitch == 1) {
            if (bean.rewardStatus == 0) {
                // Copies the bean's Other config, template and reward list into a new
                // LowGiftYuanBaoBean, each passed twice, with rewardStatus, type and
                // userRewardStatus. The lottery dialog thus receives the Other data in both
                // constructor slots.
                showLotteryResult(
                    LowGiftYuanBaoBean(
                        bean.lowGiftYuanBaoOtherConfig,
                        bean.lowGiftYuanBaoOtherTemplate, bean.lowGiftYuanBaoOtherRewardList,
                        bean.lowGiftYuanBaoOtherConfig, bean.lowGiftYuanBaoOtherTemplate,
                        bean.lowGiftYuanBaoOtherRewardList, bean.rewardStatus, bean.type,
                        bean.userRewardStatus
                    )
                )
            } else {
                // Already rewarded, or the Other activity is off: falls back to the ad chosen by
                // type.
                navigateByType(bean.type)
            }
        } else {
            navigateByType(bean.type)
        }
    }

    // 开始动画
    private fun playFlyAnimation(
        llPlayContainer: RelativeLayout,
        ivTreasureBox: ImageView,
        ivYb: ImageView,
        yuanBao: Int,
        ingots: Int
    ) {
        // The container is made visible for each icon; FlyAnimationListener hides it when that
        // icon's flight ends.
        llPlayContainer.visibility = View.VISIBLE
        val treasureBoxLocation = getScreenLocation(ivTreasureBox)!!
        val ingotsLocation = getScreenLocation(ivYb)!!
        // Two properties of ivTreasureBox, named by decoded strings, run together for 1180 ms from
        // the box's screen x and y to those of ivYb. yuanBao receives startCountdown's child
        // index, and ingots receives its num.
        val flyXAnim = ObjectAnimator.ofFloat(
            ivTreasureBox, StringDecoder.decode("", ""),
            treasureBoxLocation[0].toFloat(), ingotsLocation[0].toFloat()
        )
        flyXAnim.duration = 1180L
        val flyYAnim = ObjectAnimator.ofFloat(
            ivTreasureBox, StringDecoder.decode("", ""),
            treasureBoxLocation[1].toFloat(), ingotsLocation[1].toFloat()
        )
        flyYAnim.duration = 1180L
        val set = AnimatorSet()
        set.playTogether(flyXAnim, flyYAnim)
        set.start()
        // The listener is added after start(), so it misses the start callback, which it ignores
        // anyway, but still receives the end.
        set.addListener(FlyAnimationListener(yuanBao, llPlayContainer, ivTreasureBox))
    }

    /**
     * Banner广告
     */
    private fun showBannerAd() {
        // Place 12 is shown with no banner callback; an unconfigured place shows nothing.
        val config = AdConfigManager.getInstance().findAdConfig(12)
        if (config != null) {
            AdHelper.showAd(mActivity, config, null as AdHelper.AdBannerCallback?)
        }
    }


    /**
     * 动画监听类
     */
    class FlyAnimationListener(
        val yuanBao: Int,
        private val llPlayContainer: RelativeLayout, val ivTreasureBox: ImageView
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {

        }

        /**
         * Every icon's set has its own listener, and playFlyAnimation sets the container VISIBLE
         * again at each new start. Visibility therefore follows the most recent start or end among
         * the overlapping flights.
         */
        override fun onAnimationEnd(animation: Animator) {
            llPlayContainer.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }

    // endregion

    internal fun updateExtractInfo() {
        // Returns without touching any view while no tier is selected, for example before the
        // first config list arrives.
        val adapter = withdrawAdapter ?: return
        val data = adapter.data ?: return
        val selectedItem = data.firstOrNull { it.selected } ?: return
        selectedMoney2 = selectedItem.money
        // 更新按钮文本
        mViewBind.tvExtract.text = StringDecoder.decode("", "")
        // 更新进度条标题
        val targetMoney = selectedItem.money
        mViewBind.tvExtractTitle.text = selectedItem.title
        // 更新进度条进度
        if (cashAmount < targetMoney) {
            if (selectedItem.showProgress == 1) {
                showProgress(true, (cashAmount * 100 / targetMoney).toInt())
            } else {
                showProgress(false)
            }
            mViewBind.tvConditionTarget.text =
                StringDecoder.decode(
                    "",
                    ""
                ) + TextFormatter.formatSignificant(targetMoney.toString()) + ""
            mViewBind.tvConditionCurrent.text =
                StringDecoder.decode(
                    "",
                    ""
                ) + cashAmount + ""
        } else {
            val requiredAnswers = selectedItem.answerCondition
            val requiredDays = selectedItem.continuityLoginDayCondition
            val requiredLevel = selectedItem.userLevelCondition
            // Money reached: the three conditions are checked in the order answers, login days
            // (cardIndex), level (adRewardTimes). The first unmet one drives the bar and both
            // texts, using integer division; example: 3 of 5 answer days gives 60%.
            if (answerCount < requiredAnswers || cardIndex < requiredDays || adRewardTimes < requiredLevel) {
                if (selectedItem.showProgress == 1) {
                    showProgress(
                        true,
                        if (answerCount < requiredAnswers) {
                            (answerCount * 100 / requiredAnswers)
                        } else if (cardIndex < requiredDays) {
                            (cardIndex * 100 / requiredDays)
                        } else {
                            (adRewardTimes * 100 / requiredLevel)
                        }
                    )
                } else {
                    showProgress(false)
                }
                val conditionText =
                    if (answerCount < requiredAnswers) {
                        StringDecoder.decode(
                            "",
                            ""
                        ) + requiredAnswers + ""
                    } else if (cardIndex < requiredDays) {
                        StringDecoder.decode("", "") + requiredDays + ""
                    } else {
                        StringDecoder.decode("", "") + requiredLevel + StringDecoder.decode(
                            "",
                            ""
                        )
                    }
                mViewBind.tvConditionTarget.text =
                    StringDecoder.decode("", "") + conditionText
                val progressText =
                    if (answerCount < requiredAnswers) {
                        (StringDecoder.decode(
                            "",
                            ""
                        ) + answerCount + "")
                    } else if (cardIndex < requiredDays) StringDecoder.decode(
                        "",
                        ""
                    ) + cardIndex + ""
                    else adRewardTimes.toString() + ""
                mViewBind.tvConditionCurrent.text =
                    StringDecoder.decode("", "") + progressText
            } else {
                // All conditions met: the bar is full. The texts show the first non-zero
                // requirement in the order level, days, answers, or the money figures when all
                // three are zero, which is the reverse of the order used above.
                if (selectedItem.showProgress == 1) {
                    showProgress(true, 100)
                } else {
                    showProgress(false)
                }
                if (requiredLevel != 0) {
                    mViewBind.tvConditionTarget.text =
                        StringDecoder.decode("", "") + requiredLevel + ""
                    mViewBind.tvConditionCurrent.text =
                        StringDecoder.decode("", "") + adRewardTimes + ""
                } else if (requiredDays != 0) {
                    mViewBind.tvConditionTarget.text =
                        StringDecoder.decode("", "") + requiredDays + ""
                    mViewBind.tvConditionCurrent.text =
                        StringDecoder.decode("", "") + cardIndex + ""
                } else if (requiredAnswers != 0) {
                    mViewBind.tvConditionTarget.text =
                        StringDecoder.decode("", "") + requiredAnswers + ""
                    mViewBind.tvConditionCurrent.text =
                        StringDecoder.decode("", "") + answerCount + ""
                } else {
                    mViewBind.tvConditionTarget.text =
                        StringDecoder.decode("", "") +
                                TextFormatter.formatSignificant(targetMoney.toString()) + ""
                    mViewBind.tvConditionCurrent.text =
                        StringDecoder.decode("", "") + cashAmount + ""
                }
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        }
    }

    // Observer callback for the low-gift ingot result
    private fun onLowGiftYuanBaoChanged(bean: LowGiftYuanBaoBean?) {
        // The bean is stored before any branch runs, so requestLottery sees the latest template
        // even when this method returns early.
        lowGiftYuanBaoBean = bean
        // While the yuanbao path can withdraw, the screen scrolls to the withdraw section and may
        // show the guide; low-gift handling is skipped.
        if (checkIngotsWithdrawable()) {
            scrollToWithdraw()
        } else {
            // A null bean uses the view model's stored low-gift type for the ad, refreshes the
            // cash hint and requests the cash tier config again.
            if (bean == null) {
                navigateByType(requestMineViewModel.getLowGiftType())
                ingotsWithdrawInfo?.let { onMoneySelected(it.canExtractYuanBaoNum) }
                requestMineViewModel.requestMineWithdrawConfig()
                return
            }
            val template = bean.lowGiftYuanBaoTemplate
            // With the activity on, an unrewarded bean opens the lottery. Type 1 only reloads the
            // tier config, and every other type shows the ad for that type.
            if (template != null && template.activitySwitch == 1) {
                if (bean.rewardStatus == 0) {
                    showLotteryResult(bean)
                } else if (bean.type == 1) {
                    requestMineViewModel.requestMineWithdrawConfig()
                } else {
                    navigateByType(bean.type)
                }
            } else if (bean.type == 1) {
                requestMineViewModel.requestMineWithdrawConfig()
            } else {
                navigateByType(bean.type)
            }
            // Type 4 leaves the suggestion layout and the cash hint as they are.
            if (bean.type != 4) {
                if (bean.lowGiftYuanBaoTemplate?.suggestionSwitch == 1) {
                    AppStatsUtil.trackEvent(EventKeys.LOW_GIFT_SUGGESTION_SHOW)
                    mViewBind.layoutSuggestion.visibility = View.VISIBLE
                } else {
                    mViewBind.layoutSuggestion.visibility = View.GONE
                }
                ingotsWithdrawInfo?.let { onMoneySelected(it.canExtractYuanBaoNum) }
            }
        }
    }

    /**
     * progress defaults to 0 and is used only when the views are shown.
     */
    private fun showProgress(isShow: Boolean, progress: Int = 0) {
        mViewBind.apply {
            if (isShow) {
                progressExtract.visibility = View.VISIBLE
                tvProgress.visibility = View.VISIBLE
                viewProgressStart.visibility = View.VISIBLE
                viewProgressEnd.visibility = View.VISIBLE
                progressExtract.progress = progress
                val spanProgress = "$progress%"
                val finalSpanProgress = StringDecoder.decode("", "") + spanProgress
                // Example: progress 60 highlights "60%" inside the decoded prefix followed by
                // "60%".
                tvProgress.text = TextFormatter.highlightPart(
                    finalSpanProgress,
                    spanProgress,
                    StringDecoder.decode("", "")
                )
            } else {
                progressExtract.visibility = View.GONE
                tvProgress.visibility = View.GONE
                viewProgressStart.visibility = View.GONE
                viewProgressEnd.visibility = View.GONE
            }
        }

    }

    // Animates the child icons one per tick, starting from the last one
    private fun startCountdownAnimation() {
        // Same 2525 ms / 138 ms pacing as startCountdown, but it moves children of oο0Oo toward
        // ooοοo via playMoveAnimation. On finish it also hides ΟoΟΟo and attaches
        // common_scale_view to OO0oO.
        try {
            object : CountDownTimer(2525, 138) {
                /**
                 * Read once when the timer is built, so only children present at that moment are
                 * moved.
                 */
                private var index = mViewBind.oο0Oo.childCount - 1
                override fun onFinish() {
                    val currentActivity = activity ?: return
                    if (currentActivity.isFinishing) return
                    mViewBind.ΟoΟΟo.visibility = View.INVISIBLE
                    val anim =
                        AnimationUtils.loadAnimation(currentActivity, R.anim.common_scale_view)
                    mViewBind.OO0oO.animation = anim
                    mViewBind.oο0Oo.removeAllViews()
                }

                override fun onTick(millisUntilFinished: Long) {
                    try {
                        // Once index drops below 0, the remaining ticks until 2525 ms do nothing.
                        if (index >= 0) {
                            playMoveAnimation(
                                mViewBind.oο0Oo,
                                mViewBind.oο0Oo?.getChildAt(index) as ImageView,
                                mViewBind.ooοοo,
                                index,
                            )
                            index--
                        }
                    } catch (e: Throwable) {
                        u3bfOu3bfu39f0.oOΟoo(
                            StringDecoder.decode(
                                "",
                                "",
                            ), StringDecoder.decode(
                                "",
                                "",
                            ) + e.message,
                        )
                    }
                }
            }.start()
        } catch (e: Exception) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", "") + e.message)
        }
    }

    /**
     * Plays the end-of-tips animation on target, and RewardAnimationListener sets target GONE when
     * it finishes.
     */
    internal fun startRewardAnimation(target : View){

        val startAnimation = AnimationUtils.loadAnimation(
            activity,
            R.anim.fragment_home_reward_tips_anim_end
        )
        startAnimation.setAnimationListener(RewardAnimationListener(target))
        target.startAnimation(startAnimation)
    }

    private class RewardAnimationListener(val target: View) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {

        }

        /**
         * The listener keeps a strong reference to target until the animation ends.
         */
        override fun onAnimationEnd(animation: Animation?) {
            target.visibility = View.GONE

        }

        override fun onAnimationRepeat(animation: Animation?) {

        }

    }

    private fun setupClickListeners() {
        // setOnclickNoRepeat ignores repeated taps; this handler opens the withdrawal record
        // screen and plays sound 4.
        setOnclickNoRepeat(mViewBind.withdrawRecordButton) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            nav().navigateAction(com.tjym.cmsrbfq.R.id.action_mainfragment_to_withdrawRecordFragment)
            SoundManager.playSound(4)
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }

        setOnclickNoRepeat(mViewBind.settingButton) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

            // The settings screen gets currentUserId, pageIndex, extractCount2 and extractCount
            // under decoded keys; the settingEntry handler below sends the same bundle.
            nav().navigateAction(
                com.tjym.cmsrbfq.R.id.action_mainfragment_to_settingFragment, Bundle().apply {
                    putString(StringDecoder.decode("", ""), currentUserId)
                    putInt(StringDecoder.decode("", ""), pageIndex)
                    putInt(StringDecoder.decode("", ""), extractCount2)
                    putInt(StringDecoder.decode("", ""), extractCount)
                }
            )
            SoundManager.playSound(4)
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }

        setOnclickNoRepeat(mViewBind.complaintButton, mViewBind.complaintButton2) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            AppStatsUtil.trackEvent(EventKeys.complaintEvent)
            nav().navigateAction(com.tjym.cmsrbfq.R.id.action_mainfragment_to_complaintFragment)
            SoundManager.playSound(4)
        }

        // With media access off, these three entries open the login choice dialog instead of
        // settings.
        setOnclickNoRepeat(mViewBind.settingEntry1, mViewBind.settingEntry2, mViewBind.settingEntry3) {
            if (!FeatureFlags.isMediaAccessEnabled()) {
                showWxLoginDialog()
                return@setOnclickNoRepeat
            }
            SoundManager.playSound(4)

            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

            nav().navigateAction(
                com.tjym.cmsrbfq.R.id.action_mainfragment_to_settingFragment, Bundle().apply {
                    putString(StringDecoder.decode("", ""), currentUserId)
                    putInt(StringDecoder.decode("", ""), pageIndex)
                    putInt(StringDecoder.decode("", ""), extractCount2)
                    putInt(StringDecoder.decode("", ""), extractCount)
                }
            )
        }

        // The lambda given to withdrawAdapter.oOοοΟ forwards adapter, view and position to
        // onExtractItemClick; ingotsAdapter does the same with onCardClick.
        withdrawAdapter.oOοοΟ { adapter, view, position ->
            onExtractItemClick(this, adapter, view, position)
        }

        ingotsAdapter?.oOοοΟ { adapter, view, position ->
            onCardClick(adapter, view, position)
        }

        // One handler, with a 1000 ms interval, serves both withdraw buttons; it branches on which
        // view was tapped and on adShown.
        setOnclickNoRepeat(mViewBind.tvAlipayWithdraw, mViewBind.wechatButton, interval = 1000L) {
            SoundManager.playSound(4)
            // With media access off, a tap only starts account binding. The Alipay button needs
            // AppStateHelper.checkCachedFlag(), the WeChat button needs ou39fu3bfOu39f.OoοOO with
            // a decoded argument, and otherwise the matching not_install_* string is shown.
            if (!FeatureFlags.isMediaAccessEnabled()) {
                if (it == mViewBind.tvAlipayWithdraw) {
                    if (AppStateHelper.checkCachedFlag()) {
                        handleLoginState(1)
                    } else {
                        ToastUtils.OΟOΟΟ(com.tjym.cmsrbfq.R.string.not_install_alipay_tips)
                    }
                } else {
                    if (com.blankj.utilcode.util.ou39fu3bfOu39f.OoοOO(StringDecoder.decode("", ""))) {
                        handleLoginState(2)
                    } else {
                        ToastUtils.OΟOΟΟ(com.tjym.cmsrbfq.R.string.not_install_wechat_tips)
                    }
                }
                return@setOnclickNoRepeat
            }
            // adShown means the yuanbao-card grid holds the selection, so this branch withdraws
            // against ingotsWithdrawInfo; the else branch withdraws against the cash tiers.
            if (adShown) {
                // A second tap within 1500 ms, or no yuanbao info or template yet, ends the
                // handler without a request.
                if (TimeUtil.shouldThrottle(1500L)) return@setOnclickNoRepeat
                if (ingotsWithdrawInfo == null) return@setOnclickNoRepeat
                if (ingotsWithdrawInfo?.yuanBaoTemplate == null) return@setOnclickNoRepeat
                if (it.id == com.tjym.cmsrbfq.R.id.tv_alipay_withdraw) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                } else {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }
                // The first unreceived card must be selected while the low gift activity or its cached flag is on
                if ((lowGiftYuanBao != null && lowGiftYuanBao?.lowGiftYuanBaoTemplate != null && lowGiftYuanBao?.lowGiftYuanBaoTemplate?.activitySwitch == 1 || KvCache.getBoolean(
                        StringDecoder.decode("", "")
                    )) && ingotsAdapter!!.data.firstOrNull { !it.received }?.selected == false
                ) {
                    // Instead of withdrawing, the first unreceived card is selected and
                    // selectedMoney follows it, and the handler returns, so the user must tap
                    // again.
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    val index = ingotsAdapter!!.data.indexOf(
                        ingotsAdapter!!.data.filter { !it.received }.first()
                    )
                    if (index != -1) {
                        ingotsAdapter?.apply {
                            for (i in data.withIndex()) {
                                if (!data[i.index].received) {
                                    data[i.index].selected = i.index == index
                                    if (data[i.index].selected) {
                                        selectedMoney = data[i.index].money
                                    }
                                }
                            }
                        }
                        ingotsAdapter?.notifyDataSetChanged()
                    }
                    return@setOnclickNoRepeat
                }
                // Example: 0.5 exchangeable against a 1.0 card opens the not-enough dialog instead
                // of a request.
                if (ingotsWithdrawInfo?.canExtractYuanBaoNum!! < selectedMoney) {
                    WithdrawNotEnoughBalanceDialog(requireContext(), NotEnoughBalanceCallbackCopy(this)).show()
                    AppStatsUtil.trackEvent(EventKeys.withdrawNotEnough)
                } else {
                    val selected = ingotsAdapter?.data?.find { it.selected }
                    if (it.id == com.tjym.cmsrbfq.R.id.tv_alipay_withdraw) {
                        // With the Alipay activity open, 0.01 is added to the amount sent, so a
                        // 1.0 card requests 1.01.
                        if (activityOpen) {
                            selected?.let { it1 -> handleWithdrawClick(selectedMoney + 0.01, 7, it1.id, 1) }
                        } else {
                            selected?.let { it1 -> handleWithdrawClick(selectedMoney, 7, it1.id, 1) }
                        }
                    } else {
                        // Yuanbao withdrawals send activity 7 and cash withdrawals send 3, each
                        // with the selected item's id. The last argument is 1 for the Alipay
                        // button and 2 for WeChat.
                        selected?.let { it1 -> handleWithdrawClick(selectedMoney, 7, it1.id, 2) }
                    }
                }
            } else {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // Cash path: it is throttled like the yuanbao path and does nothing while the tier
                // list is empty.
                if (TimeUtil.shouldThrottle(1500L)) return@setOnclickNoRepeat
                if (withdrawAdapter.data == null) return@setOnclickNoRepeat
                if (withdrawAdapter.data.isEmpty()) return@setOnclickNoRepeat
                // Example: a cash balance of 0.8 against a 1.0 tier opens the not-enough dialog
                // and plays sound 10.
                if (cashAmount < selectedMoney2) {
                    WithdrawNotEnoughBalanceDialog(requireContext(), NotEnoughBalanceCallback(this)).show()
                    SoundManager.playSound(10)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                } else {
                    val selected = withdrawAdapter.data.find { it.selected }
                    extractCardList.clear()
                    if (it.id == com.tjym.cmsrbfq.R.id.tv_alipay_withdraw) {
                        if (activityOpen) {
                            selected?.let { it1 ->
                                handleWithdrawClick(
                                    selectedMoney2 + 0.01, 3, it1.id, 1
                                )
                            }
                        } else {
                            selected?.let { it1 ->
                                handleWithdrawClick(
                                    selectedMoney2, 3, it1.id, 1
                                )
                            }
                        }

                    } else {
                        selected?.let { it1 -> handleWithdrawClick(selectedMoney2, 3, it1.id, 2) }
                    }
                }
            }
            isWithdrawing = true
        }

        setOnclickNoRepeat(mViewBind.adRewardImage) {
            // The key is today's date string plus a decoded suffix, so the counter starts again
            // each day. A tap when the count is at or above maxCount only plays the sound.
            val key = "${TimeUtil.getNowTimeString()}${StringDecoder.decode("", "")}"
            if (KvCache.getIntWithDefault(
                    key, 0
                ) < maxCount) {
                // Place 22 with slot 1 is passed through refreshWithParams to showRewardAd.
                refreshWithParams(22, 1)
                YoYoApplication.instance.homePress = HomePress.ad_motivational_video_redbag
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
            SoundManager.playSound(4)
        }

        // The icon state is set once here: greyed out when today's count has reached maxCount,
        // bouncing otherwise.
        if (KvCache.getIntWithDefault(
                "${TimeUtil.getNowTimeString()}${StringDecoder.decode("", "")}", 0
            ) >= maxCount) {
            mViewBind.adRewardImage.setImageResource(com.tjym.cmsrbfq.R.drawable.ttdnj_icon_mine_recive_disable)
        } else {
            ViewAnimations.startBounce(mViewBind.adRewardImage)
        }

        mViewBind.lowGiftText.text = StringDecoder.decode("", "")
        mViewBind.ingotsText.text =
            StringDecoder.decode("", "")

    }

    private fun onLotteryRequested(result: Boolean?) {
        // Same rule as handleWithdrawClick. Without a place-41 config the stored withdrawal is
        // sent at once; with one, the ad is shown first.
        if (AdConfigManager.getInstance().findAdConfig(41) == null) {
            // 未配置该广告位，直接触发请求，跳过弹窗
            submitPendingWithdrawal()
        } else {
            // 已配置该广告位，正常显示广告弹窗
            this.refreshWithParams(41, 0)
        }
    }

    private fun startAliAuth(bean: AliSignBean) {
        AlipayAuthHelper.authenticate(requireActivity(), bean.url, object : AlipayAuthHelper.AuthCallback {
            override fun onResult(success: Boolean, result: PayResult?) {
                if (wxLoginDialog != null) {
                    wxLoginDialog?.dismiss()
                }
                if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
                    loginViewModel.bindAlipay(result?.authCode.toString(), cardPosition)
                }
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            }

            override fun onError(code: String, msg: String) {
                extraParams.clear()
                extraParams.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                if (code.contains(StringDecoder.decode("", ""))) {
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), extraParams)
                } else {
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), extraParams)
                }
            }
        })
    }

    private fun onMoneySelected(money: Double) {
        AppStateHelper.findMaxCardMoneyAtMost(money)
        u3bfOu3bfu39f0.ΟoΟΟo(
            cacheKey,
            StringDecoder.decode("","") + money + StringDecoder.decode("","") + minAdMoney + StringDecoder.decode("","") + adShown
        )
        // All three must hold: a positive amount, the amount at or above minAdMoney, and the
        // yuanbao grid selected. Example: 1.2 with minAdMoney at 9999999.9 gives false, so the
        // cash hint is hidden.
        val needAd = money > 0 && money >= minAdMoney && adShown
        if (!needAd) {
            resetState()
        } else if (FeatureFlags.isMediaAccessEnabled()) {
            KvCache.getBoolean(StringDecoder.decode("",""))
        }
    }

    private fun resetState() {
        // Stops the bounce before hiding the hint so the animation does not keep running on a
        // hidden view.
        ViewAnimations.stopAnimation(mViewBind.ivCashHint)
        mViewBind.ivCashHint.visibility = View.GONE
    }

    private fun showRewardIcons() {

        // 先清空容器，防止重复添加（重要！）
        mViewBind.rewardContainer.removeAllViews()

        val location = IntArray(2)
        mViewBind.rewardAnchor.getLocationInWindow(location)

        // Ten icons are stacked at rewardAnchor's window position, shifted 70dp right when
        // rewardBadge is visible. Only one countdown is then started for all of them.
        for (i in 0 until 10) {
            val btn = ImageView(context)
            btn.setBackgroundResource(R.drawable.home_red_reward_packed)
            val x = location[0].toFloat() + if(mViewBind.rewardBadge.visibility == View.VISIBLE) DimensionUtil.dp2px(context,70f) else 0
            val y = location[1].toFloat()
            btn.x = x
            btn.y = y
            mViewBind.rewardContainer.addView(btn) // 显式添加
        }

        // 只需要调用一次倒计时，它内部会循环触发
        startCountdownAnimation()
    }

    /**
     * 进度条UI逻辑
     */
    private fun updateProgress(isShow:Boolean,progress: Int) {
        // Shows or hides the four progress views together; the text highlights "<progress>%" in
        // bold after a decoded prefix.
        if(isShow){
            mViewBind.progressBar.visibility = View.VISIBLE
            mViewBind.progressText.visibility = View.VISIBLE
            mViewBind.progressIcon.visibility = View.VISIBLE
            mViewBind.progressHint.visibility = View.VISIBLE

            mViewBind.progressBar.progress = progress

            val percentStr = "$progress%"
            val fullText = StringDecoder.decode("","") + percentStr

            mViewBind.progressText.text = TextFormatter.highlightBold(fullText, percentStr, StringDecoder.decode("",""))
        }else{
            mViewBind.progressBar.visibility = View.GONE
            mViewBind.progressText.visibility = View.GONE
            mViewBind.progressIcon.visibility = View.GONE
            mViewBind.progressHint.visibility = View.GONE
        }
    }

    private fun refreshSelectedCard() {
        // Without card data there is nothing to show; with no selected card the panel keeps its
        // old content.
        if (ingotsAdapter?.data == null) return
        // 找到当前选中的卡片，更新提示区域
        val selectedCard = ingotsAdapter?.data?.find { it.selected }
        if (selectedCard != null){
            selectedMoney = selectedCard.money
            mViewBind.moneyHint.setText(StringDecoder.decode("",""))
            val cardNeedMoney = selectedCard.money
            // 10000 yuanbao count as one unit of money; for example 5000 gives 0.5.
            val currentCashRmb = lastYuanBao / 10000.0
            mViewBind.rewardHint.setText("")

            // 判断当前人民币是否足够打开这张
            if (currentCashRmb < cardNeedMoney) {

                // --- 不够状态（进度条生效） ---

                // 计算进度比例：current / need
                val progress = (lastYuanBao / 100.0 / cardNeedMoney).toInt()

                // 更新进度条
                updateProgress(true, progress)

                // The progress above equals lastYuanBao / 10000 / need * 100, truncated. For
                // example, 5000 yuanbao toward a 1.0 card gives 50%, and the text shows the card
                // amount and 0.5.
                mViewBind.cashText.setText(StringDecoder.decode("","") + TextFormatter.formatSignificant(cardNeedMoney.toString()) + StringDecoder.decode("",""))

                mViewBind.balanceText.setText(StringDecoder.decode("","") + TextFormatter.formatSignificant(currentCashRmb.toString()) + "")

            } else {

                // --- 足够状态（进度条满） ---

                mViewBind.cashText.setText(StringDecoder.decode("","") + TextFormatter.formatSignificant(cardNeedMoney.toString()) + StringDecoder.decode("",""))

                mViewBind.balanceText.setText(StringDecoder.decode("","") + TextFormatter.formatSignificant(currentCashRmb.toString()) + "")

                updateProgress(true, 100)

            }
        }
    }

    private fun requestUserInfo(info: UserLoginInfo) {
        val cachedValue = KvCache.getString(StringDecoder.decode("",""))
        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("",""), StringDecoder.decode("","") + cachedValue)

        // Four requests go out before the views are filled from info; the cached UserInfoVo22
        // profile is bound in between.
        userInfoModel.getUserAccountInfo()

        requestMineViewModel.requestMineWithdrawConfig()

        requestMineViewModel.getLowGiftYuanBaoConfig(1)
        requestHomeViewModel.getIngotsWithdrawConfig()
        bindUserInfo(KvCache.getObject(StringDecoder.decode("",""), UserInfoVo22::class.java))

        mViewBind.goldText.text = SpanUtils()
            .append(info.userHaveCashNum.toString())
            .append(StringDecoder.decode("",""))
            .setSpans(AbsoluteSizeSpan(20, true))
            .create()
        mViewBind.nicknameText.text = info.userInfoVo?.nickName
        currentUserId = info.userInfoVo?.id.toString()
        mViewBind.levelText.setText(info.userLevel.toString())

        // Stores the values updateExtractInfo compares; they take effect on its next call.
        cashAmount = info.userHaveCashNum.toDouble()
        adRewardTimes = info.userLevel
        answerCount = info.userRightAnswerDay
        loginDays = info.userContinuationLoginDay
        submitEnabledTypes()
    }

    private fun scrollToRewardSection() {
        // Scrolls so anchorView sits 50dp below the top of the scroll view.
        mViewBind.scrollView.scrollTo(
            0,
            mViewBind.anchorView.top - DimensionUtil.dp2px(context, 50f)
        )
    }

    private fun submitEnabledTypes() {
        // Each of three cached booleans that is true adds one key, so the list holds zero to three
        // entries.
        cashTypeKeys.clear()
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            cashTypeKeys.add(StringDecoder.decode("", ""))
        }
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            cashTypeKeys.add(StringDecoder.decode("", ""))
        }
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            cashTypeKeys.add(StringDecoder.decode("", ""))
        }
        // With two keys a and b, addUserBehavior receives "a<sep>b", where sep is a decoded
        // separator; with none, no request is sent.
        if (cashTypeKeys.size > 0) {
            val sb = StringBuilder()
            for (key in cashTypeKeys) {
                if (sb.isNotEmpty()) {
                    sb.append(StringDecoder.decode("", ""))
                }
                sb.append(key)
            }
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + sb)
            requestHomeViewModel.addUserBehavior(sb.toString())
        }
    }

    private fun scrollToWithdraw() {
        // Scrolls to the withdraw section and, 500 ms later, shows the guide if the fragment is
        // still resumed; the delay lets the scroll and the grid layout settle first.
        if (checkIngotsWithdrawable()) {
            mViewBind.scrollView.scrollTo(0, mViewBind.withdrawSection.top)
            // Without withdrawable yuanbao, ad place 45 is shown only when the view model has
            // stored request ids.
            mViewBind.scrollContent.postDelayed({
                showGuideIfResumed(this@TtdnjMineFragment)
            }, 500)
        } else if (requestMineViewModel.getRequestIds().size > 0) {
            refreshWithParams(45, 0)
        }
    }

    internal fun drawIngotIcons(yuanBao: Int) {
        mViewBind.ingotsContainer.removeAllViews()
        val anchorPos = IntArray(2)
        mViewBind.ingotsAnchor.getLocationInWindow(anchorPos)
        // Ten icons are stacked 20dp left of ingotsAnchor and half its measured height above it;
        // startCountdown then animates cardLayout's children with yuanBao as its num.
        for (i in 0 until 10) {
            val icon = ImageView(context)
            icon.setBackgroundResource(R.drawable.home_ingots)
            icon.x = anchorPos[0] - DimensionUtil.dp2px(context, 20f).toFloat()
            icon.y = anchorPos[1] - (mViewBind.ingotsAnchor.measuredHeight / 2).toFloat()
            mViewBind.ingotsContainer.addView(icon)
        }
        startCountdown(yuanBao)
    }

    private fun updateCashHint(currentIngot: Double) {
        val suggestedFetchCash = AppStateHelper.findMinCardMoneyAbove(currentIngot)
        val allSpecialCash = AppStateHelper.findMaxCardMoneyAtMost(currentIngot)
        val lastBounceDate = KvCache.getInt(
            TimeUtil.getNowTimeString() + StringDecoder.decode("", ""), 0)
        // The hint bounces only while suggestedFetchCash is positive, allSpecialCash is exactly
        // 0.0 and today's counter is under maxCount; any other case stops and hides it.
        if (suggestedFetchCash > 0 && allSpecialCash == 0.0 && lastBounceDate < maxCount) {
            //从小于最小档位变成了达到第一档门槛
            mViewBind.ivCashHint.visibility = View.VISIBLE
            ViewAnimations.startBounce(mViewBind.ivCashHint)
        } else {
            ViewAnimations.stopAnimation(mViewBind.ivCashHint)
            mViewBind.ivCashHint.visibility = View.GONE
        }
        // else: 已达档位或无档位可提
    }

    //动画 from 到 动画监听 业务逻辑.
    private fun animateCashValue(from: Float, to: Float, tvHongbaoNum: TextView) {
        // Counts tvHongbaoNum from from to to over 1 s linearly, formatting each frame through
        // updateBalanceText.
        tvHongbaoNum.clearAnimation() // 停止之前的动画
        val animator = ValueAnimator.ofFloat(from, to).apply {
            this.duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                updateBalanceText(tvHongbaoNum, animation)
            }
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {


                    mViewBind.cashAnimView.visibility = View.GONE
                    mViewBind.cashAnimMask.visibility =  View.GONE
                    // At the end, both overlay views are hidden and the floored target is
                    // published as a CurrentCashBean with true as its second argument.
                    appViewModel().currentCash().value =
                        CurrentCashBean(
                            TextFormatter.formatFloor((to.toDouble())).toDouble(),
                            true)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })

        }
        animator.start()
    }

    private  fun onCardClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        val currentList = ingotsAdapter?.data
        // A received card, or a null list, ends the click with no change.
        val isCardReceived = currentList?.get(position)?.received?:false
        if (isCardReceived) return  // 已领取卡片，点击无效
        // Marks the yuanbao grid as the live selection for the withdraw button.
        adShown = true
        // 点击当前项，更新选中状态
        ingotsAdapter?.data?.forEachIndexed { index, item ->
            item.selected = (index == position)
            if( item.selected ) {
                selectedMoney = item.money
                if(!item.received) {
                    ingotsWithdrawInfo?.let { onMoneySelected(it.canExtractYuanBaoNum) }
                }else{
                    resetState()
                }
            }
        }
        ingotsAdapter?.notifyDataSetChanged()

        // 2. 同样处理withdrawAdapter（提现列表）
        withdrawAdapter.data.forEachIndexed { index, item ->
            if (!item.received) {
                // Deselects the unreceived cash tiers so that only one grid shows a selection.
                item.selected = false
            }
        }
        withdrawAdapter.notifyDataSetChanged()

        SoundManager.playSound(4)


        // The panel shows when the cached int equals 1, and a missing key counts as 1 here.
        val hasWithdrawBtn = KvCache.getInt(StringDecoder.decode("", ""), 1) == 1
        if(hasWithdrawBtn) {
            mViewBind.llExtraPanel.visibility = View.VISIBLE
            refreshSelectedCard()
        }else{
            mViewBind.llExtraPanel.visibility = View.GONE
        }

    }

    private fun onCountChanged(count: Int) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + count)
        // pendingRefresh decides whether a new count also redraws the card panel.
        latestCount = count
        if (pendingRefresh) {
            refreshSelectedCard()
        }
    }

    private fun startAliSign(aliSignBean: AliSignBean) {
        AlipayAuthHelper.authenticate(requireActivity(), aliSignBean.url, object : AlipayAuthHelper.AuthCallback {
            // Each onResult binds Alipay with the returned auth code as a string and cardStatus 1.
            // onError tracks one of two events depending on the code's decoded prefix.
            override fun onResult(success: Boolean, result: PayResult?) {
                loginViewModel.bindAlipay(result?.authCode.toString(),1)
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            }
            override fun onError(resultCode: String, msg: String) {
                extraParams.clear()
                extraParams[StringDecoder.decode("", "")] =
                    StringDecoder.decode("", "")
                if (resultCode.startsWith(StringDecoder.decode("", ""))) {
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), extraParams)
                } else {
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), extraParams)
                }
            }
        })
    }

    /** Shows the dialog that fits the server's answer to a withdrawal request. */
    private fun handleWithdrawResult(
        isWithdrawing: Ref.BooleanRef,
        defaultType: Ref.IntRef,
        cash: Double,
        extractType: Int,
        cashType: Int,
        result: WithdrawalResult
    ) {
        // This is the same BooleanRef that the 500 ms timer reads. Clearing it first keeps the
        // loading view from appearing for a fast answer, and dismissLoading closes it when it is
        // already shown.
        isWithdrawing.element = false
        AdHelper.dismissLoading()
        // The type starts as the activity id sent (3, 7 or 8) and is replaced by the server's type
        // when positive. Example: requested 7 with result.type 0 stays 7, and result.type 9 makes
        // it 9.
        var type = defaultType.element
        if (result.type > 0) {
            type = result.type
        }
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + type)

        // One request id per result, from the hash of the time and a random number. It is shared
        // by the preGet call below and by every dialog callback built in this method.
        val requestId = (System.currentTimeMillis().toString() + "_" + Math.random()).hashCode()
        // Server type 9 preloads low-gift config scene 4; every other type preloads scene 3, both
        // without showing it.
        if (result.type == 9) {
            requestMineViewModel.preGetLowGiftYuanBaoConfig(4, requestId, false)
        } else {
            requestMineViewModel.preGetLowGiftYuanBaoConfig(3, requestId, false)
        }
        // Branches are chosen by result codes given as decoded strings; an unmatched code shows no
        // dialog but still reaches the failure tracking below.
        when (result.code) {
            // First code: an attribution report, then a confirm dialog whose confirm opens
            // WithdrawSucDialog. Place 42 is shown, then yuanbao, tier, account and record data
            // are requested again and updateRewardBadges(false) runs.
            StringDecoder.decode("", "") -> {
                AttributionReporter.sendAttributionSimple(requireContext(), 100118, true)
                WithdrawConfirmDialog(
                    requireContext(),
                    cash,
                    extractType == 1,
                    object : WithdrawConfirmDialog.ConfirmActionListener {
                        override fun onConfirm(checked: Boolean) {
                            val withdrawSucDialog = WithdrawSucDialog(
                                requireContext(),
                                cash,
                                extractType == 1,
                                Tab.MINE,
                                WithdrawSucConfirmCallback(this@TtdnjMineFragment, requestId)
                            )
                            withdrawSucDialog.show()

                            // homePress marks the success dialog while it is open and returns to
                            // mine_fragment on dismiss.
                            YoYoApplication.instance.homePress = HomePress.payment_succeed_dialog
                            withdrawSucDialog.setOnDismissListener {
                                YoYoApplication.instance.homePress = HomePress.mine_fragment
                            }
                            if (extractType == 1) {
                                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                            } else {
                                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                            }
                        }
                    }
                ).show()
                showMineAd()
                if (extractType == 1) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                } else {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }

                requestHomeViewModel.getIngotsWithdrawConfig()
                requestMineViewModel.requestMineWithdrawConfig()
                userInfoModel.getUserAccountInfo()
                userInfoModel.getExtractRecord(1, true)
                updateRewardBadges(false)
            }

            // Second code: place 42 first, then a confirm dialog leading to LWithdrawSucDialog.
            // Server type 7 also preloads scene 3 with a fresh id, and the same four refresh
            // requests follow.
            StringDecoder.decode("", "") -> {
                showMineAd()
                WithdrawConfirmDialog(
                    requireContext(),
                    cash,
                    extractType == 1,
                    object : WithdrawConfirmDialog.ConfirmActionListener {
                        override fun onConfirm(checked: Boolean) {
                            if (result.type == 7) {
                                val hashCode = (System.currentTimeMillis().toString() + "_" + Math.random()).hashCode()
                                requestMineViewModel.preGetLowGiftYuanBaoConfig(3, hashCode, false)
                            }
                            LWithdrawSucDialog(
                                requireContext(),
                                cash,
                                extractType == 1,
                                WithdrawSucCallback(this@TtdnjMineFragment, result, requestId)
                            ).show()
                            AppStatsUtil.trackEvent(EventKeys.WITHDRAW_SUCCESS_DIALOG)
                        }
                    }
                ).show()
                requestHomeViewModel.getIngotsWithdrawConfig()
                requestMineViewModel.requestMineWithdrawConfig()
                userInfoModel.getUserAccountInfo()
                userInfoModel.getExtractRecord(1, true)
            }

            // Third code: appendInfo is split on a decoded separator and each part is highlighted
            // inside msg. Without appendInfo the plain msg is shown.
            StringDecoder.decode("", "") -> {
                val splitResult = result.appendInfo?.split(StringDecoder.decode("", ""))
                val highlightedContent = if (splitResult != null) {
                    TextFormatter.highlightKeywordList(
                        result.msg,
                        StringDecoder.decode("", ""),
                        splitResult
                    )
                } else {
                    SpannableString(result.msg)
                }
                WithdrawConditionsNotMetDialog(
                    requireContext(),
                    highlightedContent!!,
                    0,
                    object : WithdrawConditionsNotMetDialog.WithdrawCallback {
                        override fun confirm() {
                            // Confirm switches to the home tab. Close shows place 42 when a cached
                            // flag is set, or else asks for low-gift scene 3 with true as the last
                            // argument.
                            appViewModel.mainTabChangeEvent.value = Tab.HOME
                            if (type == 3) {
                                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                            }
                        }

                        override fun close() {
                            if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                                refreshWithParams(42, 0)
                            } else {
                                requestMineViewModel.preGetLowGiftYuanBaoConfig(3, requestId, true)
                            }
                        }
                    }
                ).show()
            }

            // Fourth code: confirm calls navigateWithDefault, which shows ad place 12 with
            // cashType and extractType as the from and yuanbao arguments. Close follows the same
            // rule as the third code.
            StringDecoder.decode("", "") -> {
                WithdrawConditionsNotMetDialog(
                    requireContext(),
                    SpannableString(result.msg),
                    1,
                    object : WithdrawConditionsNotMetDialog.WithdrawCallback {
                        override fun confirm() {
                            navigateWithDefault(12, cashType, extractType, true)
                            if (type == 3) {
                                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                            }
                        }

                        override fun close() {
                            if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                                refreshWithParams(42, 0)
                            } else {
                                requestMineViewModel.preGetLowGiftYuanBaoConfig(3, requestId, true)
                            }
                        }
                    }
                ).show()
            }

            // These codes show the error dialog once the confirm dialog is accepted
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") -> {
                // Five codes share this branch: a confirm dialog whose confirm opens
                // WithdrawErrorDialog with the message, plus the place-12 banner.
                WithdrawConfirmDialog(
                    requireContext(),
                    cash,
                    extractType == 1,
                    object : WithdrawConfirmDialog.ConfirmActionListener {
                        override fun onConfirm(checked: Boolean) {
                            WithdrawErrorDialog(
                                requireContext(),
                                SpannableString(result.msg),
                                extractType,
                                WithdrawErrorCallback(defaultType, this@TtdnjMineFragment, requestId)
                            ).show()
                        }
                    }
                ).show()
                showBannerAd()
            }
        }

        // Any code other than the first branch's counts as a failure, tracked with a separate
        // event when the type is 7.
        if (result.code != StringDecoder.decode("", "")) {
            if (type == 7) {
                AppStatsUtil.trackEvent(EventKeys.TYPE7_WITHDRAW_FAILED)
            } else {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
        }
    }

    /** Animates the yuanbao count from the last known value to the new one. */
    private fun updateYuanbaoDisplay(response: VideoReportResponse) {
        // The animation reads the old lastYuanBao before it is replaced, so the count runs from
        // the previous value to the new one.
        animateTextNumber(lastYuanBao, response.userHaveYuanbao, mViewBind.tvYuanBao)
        lastYuanBao = response.userHaveYuanbao
        requestHomeViewModel.getIngotsWithdrawConfig()
    }

    internal fun handleWithdrawClick(ingotsNum: Double, cardNum: Int, ingotsPage: Int, cardStatus: Int) {
        // Stores all four arguments first, so submitPendingWithdrawal can send the same request
        // after ad 41 finishes.
        ttdnjToCashAmount = ingotsNum
        ttdnjCurrentCardNum = cardNum
        ttdnjIngotsPage = ingotsPage
        cardPosition = cardStatus
        // cardStatus 1 is the Alipay button. While the cached boolean is false, the Alipay
        // signature and bindAlipay flow runs instead of a withdrawal.
        if (cardStatus == 1) {
            if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
                // When checkCachedFlag() fails, only an event and a toast follow. Otherwise the
                // flag is tracked with the rta type and the card kind (one decoded value for
                // cardNum 3, another for the rest), and the signature is requested.
                if (!AppStateHelper.checkCachedFlag()) {
                    ttdnjRtaTypeMap.clear()
                    ttdnjRtaTypeMap[StringDecoder.decode("", "")] = StringDecoder.decode("", "")

                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), ttdnjRtaTypeMap)
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                } else {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    // trackEventWithParams 开始
                    ttdnjRtaTypeMap.clear()
                    ttdnjRtaTypeMap[StringDecoder.decode("", "")] = YoYoApplication.instance.rtaType.toString()
                    ttdnjRtaTypeMap[StringDecoder.decode("", "")] =
                        if (cardNum == 3) StringDecoder.decode("", "") else StringDecoder.decode("", "")

                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), ttdnjRtaTypeMap)
                    // trackEventWithParams 结束

                    userInfoModel.aliSignature().observe(this) { aliSignBean -> startAliSign(aliSignBean) }
                }
            } else {
                // Once the flag is set: without a place-41 config the withdrawal is sent at once,
                // otherwise the ad is shown first.
                if (AdConfigManager.getInstance().findAdConfig(41) == null) {
                    requestLottery(ingotsNum, cardNum, ingotsPage, cardStatus)
                } else {
                    refreshWithParams(41,0)
                }
            }
        } else {
            // WeChat path: the same ad-or-send rule applies once its cached flag is set.
            if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                if (AdConfigManager.getInstance().findAdConfig(41) == null) {
                    requestLottery(ingotsNum, cardNum, ingotsPage, cardStatus)
                } else {
                    refreshWithParams(41,0)
                }
            } else {
                // The flag is not set yet: WeChat login starts with bindWxFlag true, and
                // onWxLoginCode binds when the code returns.
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))

                //点击微信登录
                isWxLoginRequested = true
                bindWxFlag = true
                WechatLogin.loginWithWechat(requireActivity())
            }
        }
    }

    //数值实时更新展示动画
    private fun animateTextNumber(start:Int,end:Int,view:TextView){
        // Steps whole numbers linearly over 1 s. Example: 1000 to 1500 moves about 500 per second
        // and ends on 1500.
        view.clearAnimation()
        ValueAnimator.ofInt(start,end).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener {
                animator ->
                view.text = (animator as ValueAnimator).animatedValue.toString()
            }
            start()
        }
    }

    internal fun showDoubleRewardDialog(data: AdRewardResponse) {
        // The stored amount is read again for each dialog rather than reusing an older
        // cashBalance2.
        cashBalance2 = AppStateHelper.getStoredAmount()
        DoubleRewardDialog(requireContext(),cashBalance2 ,data.yuanBao, DoubleRewardCallback(data, this)).show()
    }

    private fun showWxLoginDialog() {
        // Dismisses any earlier login dialog. The new one's two buttons call handleLoginState with
        // 1 for Alipay and 2 for WeChat.
        wxLoginDialog?.dismiss()
        wxLoginDialog = WxLoginDialog(requireContext(), object : WxLoginDialog.LoginCallback {
            override fun onAlipayLogin() {
                handleLoginState(1)
            }

            override fun onWxLogin() {
                handleLoginState(2)
            }

        })
        wxLoginDialog?.show()
    }

    internal fun showRewardTips(view: View, isCashAnimation: Boolean) {
        mViewBind.ttdnjRewardMask.visibility = View.VISIBLE
        mViewBind.ttdnjRewardContent.visibility = View.VISIBLE
        // With the cash icon the value text is 20sp; without it the text is 48sp.
        if (isCashAnimation){
            mViewBind.ttdnjRewardCashIcon.visibility = View.VISIBLE
            mViewBind.ttdnjRewardValue.textSize = 20f
        }else{
            mViewBind.ttdnjRewardCashIcon.visibility = View.GONE
            mViewBind.ttdnjRewardValue.textSize = 48f
        }

        // 加载飘字动画
        val animation: Animation = AnimationUtils.loadAnimation(
            activity,
            R.anim.fragment_home_reward_tips_anim
        )
        view.visibility = View.VISIBLE
        // 开始执行动画
        view.startAnimation(animation)

        // The listener is set after startAnimation but before the first frame. The view is hidden
        // 1 s after the animation ends.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                view.postDelayed({ view.visibility = View.GONE }, 1000)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    internal fun showLotteryResult(wrapper: LowGiftYuanBaoBean?) {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + lotteryDialog)
        lotteryDialog?.dismiss()
        // The lottery callback gets the same wrapper together with this fragment.
        lotteryDialog = IngotsLotteryDialog(requireContext(), wrapper!!, IngotsLotteryCallback(wrapper, this))
        lotteryDialog?.show()
        // Only when the dialog is actually showing, types 1, 2 and 3 call addAliAccount with 10,
        // 11 and 12; other types send nothing.
        if (lotteryDialog?.isShowing == true) {
            if (wrapper.type == 1) {
                userInfoModel.addAliAccount(10)
            } else if (wrapper.type == 2) {
                userInfoModel.addAliAccount(11)
            } else if (wrapper.type == 3) {
                userInfoModel.addAliAccount(12)
            }
        }
    }

    private fun handleLoginState(withdrawType: Int) {
        // 1 requests the Alipay signature and starts startAliSign. Any other value starts WeChat
        // login with bindWxFlag false.
        if (withdrawType == 1) {
            userInfoModel.aliSignature().observe(this@TtdnjMineFragment) { aliSignBean -> startAliSign(aliSignBean) }
        } else {
            isWxLoginRequested = true
            bindWxFlag = false
            WechatLogin.loginWithWechat(requireActivity())
        }
    }

    private fun onCurrentCashLoaded(fragment: TtdnjMineFragment, bean: CurrentCashBean) {
        // Stores the money, then writes tvCash from a SpanUtils chain over the amount and a
        // decoded suffix at 20sp.
        fragment.cashBalance = bean.money
        fragment.mViewBind.tvCash.text = SpanUtils().apply {
            ΟΟoΟ0(bean.money.toString())
            ΟΟoΟ0(StringDecoder.decode("", ""))
            OoοOO(AbsoluteSizeSpan(20, true))
        }.oΟοOΟ()
    }

    private fun showMineAd() {
        // Place 42 is shown with no callback when it is configured.
        val bean: AdConfigBean? = AdConfigManager.getInstance().findAdConfig(42)
        if (bean != null) {
            AdHelper.showAd(mActivity, bean, null as AdHelper.AdBannerCallback?)
        }
    }

    private fun requestLottery(moneyAmount: Double, activityId: Int, reason: Int, failReason: Int) {
        // Callers pass (amount, cardNum, card id, cardStatus), so activityId is 7 or 3, reason is
        // the card id and failReason is the button (1 for Alipay). The test flag is set only for
        // Alipay while the activity is open.
        val shouldTestActivity = activityOpen && failReason == 1

        // 活动 7 在礼包开关打开或已记录时改为 8
        val finalActivityId = Ref.IntRef()
        finalActivityId.element = activityId
        // Activity 7 becomes 8 when the low-gift template's switch is on or the cached flag is
        // set; 3 is sent unchanged.
        if (activityId == 7) {
            val shouldShowActivity8 = (lowGiftYuanBaoBean?.lowGiftYuanBaoTemplate?.activitySwitch == 1 ||
                    KvCache.getBoolean(StringDecoder.decode("", "")))
            if (shouldShowActivity8) {
                finalActivityId.element = 8
            }
        }

        // Stays true until handleWithdrawResult clears it. The loading view appears only if no
        // answer has arrived 500 ms after the request.
        val delayEntry = Ref.BooleanRef()
        delayEntry.element = true
        RxTimer.timer(500L)
            .subscribe { l -> onDelayedLoginCheck(delayEntry, this, l) }

        // Sends amount, final activity id, button, test flag and card id. The answer goes to
        // handleWithdrawResult together with the amount, button and card id.
        userInfoModel.userWithdrawal(
            moneyAmount, 
            finalActivityId.element, 
            failReason, 
            if (shouldTestActivity) 1 else 0, 
            reason
        ).observe(this@TtdnjMineFragment) { result ->
            handleWithdrawResult(delayEntry, finalActivityId, moneyAmount, failReason, reason, result)
        }
    }

    /**
     * Same 1180 ms screen-to-screen flight as playFlyAnimation, for the view given, toward
     * targetView.
     */
    private fun playMoveAnimation(layout: RelativeLayout, view: ImageView, targetView: ImageView, index: Int) {
        layout.visibility = View.VISIBLE
        val start = getScreenLocation(view)!!
        val end = getScreenLocation(targetView)!!
        val animator = ObjectAnimator.ofFloat(view,
            StringDecoder.decode("", ""), start[0].toFloat(), end[0].toFloat())
        animator.duration = 1180L
        val animator2 = ObjectAnimator.ofFloat(view,
            StringDecoder.decode("", ""), start[1].toFloat(), end[1].toFloat())
        animator2.duration = 1180L
        val set = AnimatorSet()
        set.playTogether(animator, animator2)
        set.start()
        // Hides layout when this view's flight ends.
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                layout.visibility = View.GONE
            }
        })
    }

    private fun onIngotsCardsLoaded(fragment: TtdnjMineFragment, list: List<ExtractCards>?) {
        // A null list leaves the grid as it was.
        if (list != null) {
            fragment.ingotsAdapter?.oΟOoο(list)
            fragment.mViewBind.recyclerViewIngots.requestLayout()
            val selectedCard = fragment.ingotsAdapter?.data?.firstOrNull { it.selected }
            // selectedMoney follows the first selected card, or 0.0 when the server marks none.
            fragment.selectedMoney = selectedCard?.money ?: 0.0
            fragment.ingotsWithdrawInfo?.let {
                fragment.onMoneySelected(it.canExtractYuanBaoNum)
            }
            // Here a missing key counts as 0, which hides the panel; onCardClick instead counts a
            // missing key as 1.
            if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 1) {
                fragment.mViewBind.llExtraPanel.visibility = View.VISIBLE
            } else {
                fragment.mViewBind.llExtraPanel.visibility = View.GONE
            }
        }
    }

    private fun onRefreshTimer(fragment: TtdnjMineFragment, l: Long?) {
        fragment.refreshWithParams(44, 0)
    }

    /**
     * Replays the arguments stored by the last handleWithdrawClick; it is used once ad 41 is done
     * or when that place has no config.
     */
    internal fun submitPendingWithdrawal() = requestLottery(ttdnjToCashAmount, ttdnjCurrentCardNum, ttdnjIngotsPage, cardPosition)

    /**
     * Shows ad adScene with from 0, yuanbao 0, isShow false, and slotOverride passed as the ingots
     * argument.
     */
    fun refreshWithParams(adScene: Int, slotOverride: Int) {
        showRewardAd(adScene, 0, 0, false, slotOverride)
    }

    private fun updateRewardBadges(skipTracking: Boolean) {
        val kv = KvCache
        val savedCount = kv.getInt(StringDecoder.decode("", ""))
        // The thresholds add up. Example: a saved count of 25 fires the 5, 10 and 20 events; true
        // picks the _ON events and false the _OFF ones.
        if (savedCount >= 5) {
            if (skipTracking) {
                AppStatsUtil.trackEvent(EventKeys.EVENT_5_ON)
            } else {
                AppStatsUtil.trackEvent(EventKeys.EVENT_5_OFF)
            }
        }
        if (savedCount >= 10) {
            if (skipTracking) {
                AppStatsUtil.trackEvent(EventKeys.EVENT_10_ON)
            } else {
                AppStatsUtil.trackEvent(EventKeys.EVENT_10_OFF)
            }
        }
        if (savedCount >= 20) {
            if (skipTracking) {
                AppStatsUtil.trackEvent(EventKeys.EVENT_20_ON)
            } else {
                AppStatsUtil.trackEvent(EventKeys.EVENT_20_OFF)
            }
        }
        if (savedCount >= 50) {
            if (skipTracking) {
                AppStatsUtil.trackEvent(EventKeys.EVENT_50_ON)
            } else {
                AppStatsUtil.trackEvent(EventKeys.EVENT_50_OFF)
            }
        }

        // The eCPM average is reported by reportEcpmLevel when the request answers, after the
        // saved tier event below.
        requestHomeViewModel.getUserEcpmAvg().observe(this@TtdnjMineFragment) {
            reportEcpmLevel(skipTracking, it)
        }

        val savedTier = kv.getInt(StringDecoder.decode("", ""))
        // Tiers 0, 1 and 2 have their own events, and any value of 3 or more shares the last one.
        when {
            savedTier == 0 -> {
                if (skipTracking) {
                    AppStatsUtil.trackEvent(EventKeys.EVENT_0_ON)
                } else {
                    AppStatsUtil.trackEvent(EventKeys.EVENT_0_OFF)
                }
            }
            savedTier == 1 -> {
                if (skipTracking) {
                    AppStatsUtil.trackEvent(EventKeys.EVENT_1_ON)
                } else {
                    AppStatsUtil.trackEvent(EventKeys.EVENT_1_OFF)
                }
            }
            savedTier == 2 -> {
                if (skipTracking) {
                    AppStatsUtil.trackEvent(EventKeys.EVENT_2_ON)
                } else {
                    AppStatsUtil.trackEvent(EventKeys.EVENT_2_OFF)
                }
            }
            savedTier >= 3 -> {
                if (skipTracking) {
                    AppStatsUtil.trackEvent(EventKeys.EVENT_3_ON)
                } else {
                    AppStatsUtil.trackEvent(EventKeys.EVENT_3_OFF)
                }
            }
        }
    }

    private fun bindUserInfo(userInfoVo: UserInfoVo22?) {
        activity?.let {
            // Skipped while detached. The avatar is loaded at 130×130 px as a circle; a null
            // profile loads a null model, which Glide answers with the wx_default_head_view error
            // drawable.
            Glide.with(it)
                .load(userInfoVo?.headImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(130, 130)
                .placeholder(R.drawable.wx_default_head_view)
                .error(R.drawable.wx_default_head_view)
                .transform(CircleCropTransform())
                .into(mViewBind.ivAvatar)
        }
        mViewBind.tvCount.text = StringDecoder.decode("", "") + KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) + ""
        // With media access off, a decoded placeholder nickname at 12sp replaces the real one.
        if (!FeatureFlags.isMediaAccessEnabled()) {
            mViewBind.tvNickName.text = SpanUtils().apply {
                ΟΟoΟ0(StringDecoder.decode("", ""))
                OoοOO(AbsoluteSizeSpan(12, true))
            }.oΟοOΟ()
        } else {
            mViewBind.tvNickName.text = userInfoVo?.nickName
        }
        currentUserId = userInfoVo?.id.toString()
        userInfoModel.getUserAccountInfo()
    }

    private fun showGuideIfResumed(fragment: TtdnjMineFragment) {
        // Only a resumed fragment shows the guide, since a delayed call may arrive after the user
        // has left.
        if (fragment.isResumed) {
            fragment.mViewBind.guideLayout.visibility = View.VISIBLE
            val firstItem = Ref.ObjectRef<View?>()
            // Position 0 has no view until the grid lays it out; in that case nothing is posted
            // and the guide stays empty.
            firstItem.element = fragment.mViewBind.recyclerViewIngots.layoutManager?.findViewByPosition(0)
            firstItem.element?.post { showGuide(firstItem, fragment) }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The grid scrolls with the outer scroll view rather than on its own.
        mViewBind.recyclerViewCash.setNestedScrollingEnabled(false)

        extractConfigs = ArrayList()
        extractCardList = ArrayList()

        extractConfigs?.clear()
        // Both adapters keep the lists created just above, and each grid has three columns with
        // 2-unit spacing.
        val withdrawAdapter = MineWithdrawAdapter(extractConfigs!!)
        this.withdrawAdapter = withdrawAdapter
        val ingotsAdapter = MineIngotsWithdrawAdapter(extractCardList!!)
        this.ingotsAdapter = ingotsAdapter
        mViewBind.recyclerViewCash
            .setupRecyclerView(
                GridLayoutManager(context, 3),
                withdrawAdapter
            )
        mViewBind.recyclerViewCash.addItemDecoration(
            SpaceItemDecoration(2)
        )
        mViewBind.recyclerViewIngots
            .setupRecyclerView(
                GridLayoutManager(context, 3),
                ingotsAdapter
            )
        mViewBind.recyclerViewIngots.addItemDecoration(
            SpaceItemDecoration(2)
        )


        // First requests for the tiers, the yuanbao info and the Other low-gift config; their
        // answers arrive through the observers set in createObserver.
        requestMineViewModel.requestMineWithdrawConfig()
        requestHomeViewModel.getIngotsWithdrawConfig()
        requestMineViewModel.getLowGiftYuanBaoOtherConfig()

        // Must come after both adapters exist, because it registers item clicks on them.
        setupClickListeners()
    }

    override fun createObserver() {
        // Observers scoped to the fragment use observeInFragment or observe(this). The user info,
        // ad reward and video report streams use viewLifecycleOwner, so they stop when the view is
        // destroyed.
        appSharedViewModel().wxLoginResult.observeInFragment(this) {
            onWxLoginCode(it)
        }
        appSharedViewModel().wxLoginChanged.observeInFragment(this) { isLogin ->
            onWxLoginChanged(this, isLogin)
        }
        // A new type value resumes a pending withdrawal by the same rule as onLotteryRequested.
        loginViewModel.typeLiveData.observe(this) { ingots ->
            onIngotsLoaded(this, ingots)
        }
        loginViewModel.withdrawalLiveData.observe(this) { isLogin ->
            onLotteryRequested(isLogin)
        }
        appSharedViewModel().cardsUpdated.observeInFragment(this) { startLoginResult ->
            onCardsUpdated(this, startLoginResult)
        }
        appSharedViewModel().refreshResult.observeInFragment(this) { startLoginResult ->
            onExtractResult(startLoginResult)
        }
        appSharedViewModel().rewardStateChanged.observeInFragment(this) { notInStartLifecycle ->
            refreshOnLogin(this, notInStartLifecycle)
        }
        appSharedViewModel().userLoginInfo.observeInFragment(this) {
            requestUserInfo(it)
        }

        // Each user info update refreshes the nickname (a placeholder when media access is off), a
        // cached count, the id and the cash texts. It then stores level, answers and login days
        // and redraws the tier progress.
        userInfoModel.userInfo
            .observeWithOwner(viewLifecycleOwner) { userInfo: CommonUserInfo ->
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), "${StringDecoder.decode("", "")}$userInfo")
                if (!FeatureFlags.isMediaAccessEnabled()) {
                    mViewBind.mineTabName.text =
                        SpanUtils().ΟΟoΟ0(StringDecoder.decode("", "")).OoοOO(AbsoluteSizeSpan(12, true))
                            .oΟοOΟ()
                } else {
                    mViewBind.mineTabName.text = userInfo.userInfoVo?.nickName
                }
                mViewBind.mineCoinTypeTabName2.text =
                    StringDecoder.decode("", "") + KvCache.getIntWithDefault(
                        StringDecoder.decode("", ""), 0
                    ) + ""
                currentUserId = "${userInfo.userInfoVo?.id}"
                mViewBind.mineCoinTypeTabName3.text = SpanUtils().ΟΟoΟ0("${userInfo.userHaveCashNum}")
                    .ΟΟoΟ0(StringDecoder.decode("", ""))
                    .OoοOO(AbsoluteSizeSpan(20, true)).oΟοOΟ()
                mViewBind.mineCoinTypeTabName3II.text =
                    TextFormatter.formatFloor(userInfo.userHaveCashNum)
                // Set before updateExtractInfo runs so that the cash comparison uses the new
                // balance.
                cashAmount = userInfo.userHaveCashNum
                setRewardLevel(this, userInfo.userLevel)
                answerCount = userInfo.userRightAnswerDay
                loginDays = userInfo.userContinuationLoginDay
                updateExtractInfo()
            }

        requestMineViewModel.getMineWithdraw().observe(this) { bean ->
            updateWithdrawSwitches(this, bean)
        }
        requestMineViewModel.getExtractConfigs().observe(this) { configs ->
            updateWithdrawList(this, configs)
        }

        requestMineViewModel.getExtractCardList().observe(this) { cards ->
            onIngotsCardsLoaded(this, cards)
        }

        requestMineViewModel.getExtractExplainText().observe(this) { agreement ->
            setAgreementText(this, agreement)
        }

        requestMineViewModel.getLowGiftYuanBao().observe(this) { lowGiftYuanBao ->
            onLowGiftYuanBaoChanged(lowGiftYuanBao)
        }

        requestMineViewModel.getLowGiftYuanBaoOther().observe(this) { lowGiftYuanBaoOther ->
            lowGiftYuanBaoOther?.let { onLowGiftYuanBaoLoaded(it) }
        }

        appSharedViewModel().ingotsWithdraw.observeInFragment(this) { ingotsWithdrawBean: IngotsWithdrawBean? ->
            ingotsWithdrawBean?.let { onIngotsWithdrawLoaded(it) }
        }
        appSharedViewModel().currentCash.observeInFragment(this) {
            onCurrentCashLoaded(this, it)
        }
        appSharedViewModel().ingotsCount.observeInFragment(this) {
            onCountChanged(it)
        }
        appSharedViewModel().rtaTypeChanged.observeInFragment(this) {
            onRtaTypeChanged(this, it)
        }

        // Overwrites the answer count that updateExtractInfo compares, without redrawing at once.
        appSharedViewModel().videoCount.observeInFragment(this) {
            answerCount = it
        }

        // Ad rewards update the "+N" text and may report a short-video result; the report answer
        // then goes to onVideoReportLoaded.
        requestHomeViewModel.adReward.observe(this.viewLifecycleOwner) {
            handleAdReward(this, it)
        }

        requestHomeViewModel.videoReport.observe(this.viewLifecycleOwner) {
            onVideoReportLoaded(this, it)
        }

        // Any non-null shared low-gift bean opens the lottery dialog directly.
        appSharedViewModel().lowGiftBean.observeInFragment(this) {
            onLowGiftYuanBaoLoaded(this, it)
        }
    }

    override fun lazyLoadData() {
        // Binds the cached profile when data first loads, before any server info arrives.
        val cached = KvCache.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java)
        bindUserInfo(cached)
        hasLazyLoaded = true

    }

    override fun onDestroy() {
        super.onDestroy()
        // disposable is released only when the host activity is finishing, not when the fragment
        // is only detached.
        val isActivityFinish = activity?.isFinishing == true
        if (isActivityFinish) {
            disposable?.dispose()
            disposable = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Tracking is switched off while paused and on again in onResume.
        com.peltenia.ptphoto.network.FeatureFlags.setTrackingEnabled(false)
        val isActivityFinishing = activity?.isFinishing == true
        if (isActivityFinishing) {
            disposable?.dispose()
            disposable = null
        }
    }

    override fun onResume() {
        super.onResume()
        // homePress is set to mine_fragment whenever this screen is resumed. The yubiBg event is
        // tracked only while that view is visible.
        com.peltenia.ptphoto.network.FeatureFlags.setTrackingEnabled(true)
        YoYoApplication.instance.homePress = HomePress.mine_fragment
        if (mViewBind.yubiBg.isVisible) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))

    }

    fun navigateWithDefault(
        defaultTabId: Int,
        defaultRank: Int,
        defaultIsContinuous: Int,
        defaultIsSureLogin: Boolean
    ) {
        // Maps onto showRewardAd as (place, from, yuanbao, isShow), with ingots 0.
        showRewardAd(defaultTabId, defaultRank, defaultIsContinuous, defaultIsSureLogin, 0)

    }

    override fun onBack() {
        // Returning from WithdrawTipsDialog switches the shared tab to HOME.
        appSharedViewModel().tabLiveData.setValue(Tab.HOME)
    }

    /**
     * Calls the callback for each value, for the given owner's lifetime.
     */
    fun <T> MutableLiveData<T>.observeWithOwner(owner: LifecycleOwner, callback: (T) -> Unit) {
        observe(owner) { value -> callback(value) }
    }

    companion object {

        /**
         * Stores the bean, then sets the Alipay button's visibility and activityOpen from three
         * server switches and two cached flags.
         */
        private fun updateWithdrawSwitches(t3AdWxFragment: TtdnjMineFragment, data: MineWithdrawBean) {
            t3AdWxFragment.withdrawBean = data
            // Alipay switch off: the Alipay button is hidden and activityOpen is false.
            if(data.aliPayExtractSwitch) {
            // Low-gift activity on: activityOpen is false. With media access enabled, each button
            // shows only when its cached flag is set, and the one left shows its own background.
            if (data.lowGiftYuanBaoActivitySwitch == 1) {
                if (FeatureFlags.isMediaAccessEnabled()) {
                    if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                        t3AdWxFragment.mViewBind.ivWithdrawAlipay.visibility = View.VISIBLE
                        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    } else {
                        t3AdWxFragment.mViewBind.ivWithdrawAlipay.visibility = View.GONE
                        t3AdWxFragment.mViewBind.ivWithdrawWechat.setImageResource(R.drawable.ttdnj_bg_withdrawal_type_wechat)
                    }

                    if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                        t3AdWxFragment.mViewBind.ivWithdrawWechat.visibility = View.VISIBLE
                    } else {
                        t3AdWxFragment.mViewBind.ivWithdrawWechat.visibility = View.GONE
                        t3AdWxFragment.mViewBind.ivWithdrawAlipay.setImageResource(R.drawable.ttdnj_bg_withdrawal_type_alipay)
                    }
                }
                t3AdWxFragment.activityOpen = false
            } else {
                // Activity off: the Alipay button shows, and activityOpen is true until Alipay has
                // been used today.
                t3AdWxFragment.mViewBind.ivWithdrawAlipay.visibility = View.VISIBLE
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                if (data.todayAliPayStatus) {
                    t3AdWxFragment.activityOpen = false
                } else {
                    t3AdWxFragment.activityOpen = true
                }
            }
            }else{
            t3AdWxFragment.mViewBind.ivWithdrawAlipay.visibility = View.GONE
            t3AdWxFragment.activityOpen = false
            }
        }

        private fun refreshOnLogin(pagerAdapterT2: TtdnjMineFragment, result: Boolean?) {
            // Re-requests low-gift scene 1 and account info, and redraws progress at once with the
            // values already held.
            pagerAdapterT2.requestMineViewModel.getLowGiftYuanBaoConfig(1)
            pagerAdapterT2.userInfoModel.getUserAccountInfo()
            pagerAdapterT2.updateExtractInfo()
        }

        private fun updateBalanceText(tv: TextView, animator: ValueAnimator) {
            // The animated Float is turned to text and parsed back to Double before
            // TextFormatter.formatFloor.
            val v = animator.getAnimatedValue().toString().toDouble()
            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + v)
            tv.setText(
                TextFormatter.formatFloor(
                    v
                ) + ""
            )
        }

        private fun updateTextFromAnimator(textView: TextView, it: ValueAnimator) {
            val value: String = it.getAnimatedValue().toString()
            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + value)
            textView.setText(value)
        }

        private fun onExtractCount2Changed(pagerAdapterT2: TtdnjMineFragment, integer: Int) {
            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + integer)
            pagerAdapterT2.extractCount2 = integer
            KvCache.putInt(StringDecoder.decode("", ""), integer)
        }


        private fun onCardsUpdated(fragment: TtdnjMineFragment, b: Boolean?) {
            AppStatsUtil.trackEvent(StringDecoder.decode("",""))
            // The scroll is posted so that it runs after the grids lay out.
            fragment.mViewBind.ΟΟoΟO.post {
                scrollToTargetView(fragment)
            }

            // Selects the first unreceived card. If every card is received the index is -1:
            // nothing changes and adShown keeps its value.
            val filter = fragment.ingotsAdapter?.data?.filter { !it.received }
            val allIndexOf = fragment.ingotsAdapter?.data?.indexOf(filter?.firstOrNull()) ?: -1
            if (allIndexOf != -1) {
                fragment.ingotsAdapter?.data?.forEachIndexed { i, cards ->
                    cards.selected = false
                    if (i == allIndexOf) {
                        cards.selected = true
                        fragment.selectedMoney = cards.money
                        if (cards.received.not()) {
                            fragment.ingotsWithdrawInfo?.let {
                                fragment.onMoneySelected(it.canExtractYuanBaoNum)
                            }
                        } else {
                            fragment.resetState()
                        }
                    }
                }
                fragment.ingotsAdapter?.notifyDataSetChanged()
                fragment.withdrawAdapter.data.forEach {
                    if (!it.received) it.selected = false
                }
                fragment.withdrawAdapter.notifyDataSetChanged()
                // The yuanbao grid now holds the selection for the withdraw button.
                fragment.adShown = true
            }

        }

        private fun setAgreementText(fragment: TtdnjMineFragment, s: String) {
            // A decoded marker becomes a line break before the link text is looked for.
            val text = s.replace(StringDecoder.decode("", ""), "\n")
            if (text.contains(StringDecoder.decode("", ""))) {
                val spannableString = SpannableString(text)
                val startIndex = text.indexOf(StringDecoder.decode("", ""))
                // The clickable span always covers 4 characters from the first match of the
                // decoded link text; tapping it opens WebActivity with two decoded extras.
                val endIndex = startIndex + 4
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent(fragment.mActivity, WebActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        fragment.mActivity.startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor(StringDecoder.decode("", ""))
                        // Keeps the link's decoded color and drops the underline.
                        ds.isUnderlineText = false
                    }
                }
                spannableString.setSpan(
                    clickableSpan,
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                fragment.mViewBind.ο0οοO.text = spannableString
                fragment.mViewBind.ο0οοO.movementMethod = LinkMovementMethod.getInstance()
            } else {
                fragment.mViewBind.ο0οοO.text = text
            }
        }

        private fun onIngotsLoaded(fragment: TtdnjMineFragment, integer: Int?) {
            // Like onLotteryRequested: the pending withdrawal is sent directly without a place-41
            // config, or after the ad with one.
            if (AdConfigManager.getInstance().findAdConfig(41)==null) {
                fragment.submitPendingWithdrawal()
            }else{
                fragment.refreshWithParams(41,0)
            }
        }

        private fun onDelayedLoginCheck(ref: Ref.BooleanRef,fragment: TtdnjMineFragment, aLong: Long?) {
            // Shows the loading view only if no withdrawal answer has cleared the flag within 500
            // ms.
            if (ref.element) {
                AdHelper.showLoading(fragment.requireActivity(), 1)
            }
        }

        private fun updateCashView(
            fragment: TtdnjMineFragment,
            it: VideoReportResponse,
        ) {
            // Counts ooO0O from the cash held before the report to the report's cash value.
            fragment.animateCashValue(
                fragment.cashAmount.toFloat(),
                it.userHaveCashNum.toFloat(),
                fragment.mViewBind.ooO0O,
            )
        }



        private fun onWxLoginChanged(fragment: TtdnjMineFragment, value: Boolean?) {
            // Any login change requests the mine withdraw config again, which redraws the withdraw
            // buttons.
            fragment.requestMineViewModel.requestMineWithdrawConfig()
        }

        private fun handleAdReward(fragment: TtdnjMineFragment, result: AdRewardResponse) {
            fragment.adReward = result
            // Cleared on every reward, then set again below only for non-scene-4 place-22 rewards.
            fragment.isAdPending = false
            if (result.yuanBao != 0) {
                // Example: 12000 yuanbao after the reward with lastYuanBao 10000 shows "+2000". A
                // reward of 0 yuanbao changes nothing else.
                fragment.mViewBind.rewardCountText.setText(
                    "+" + (result.userHaveYuanBaoNum - fragment.lastYuanBao)
                )
                if (result.adPlace == 22) {
                    // Scene 4 reports the stored amount, the reward and the count before the
                    // reward, then shows place 22 again with slot 4 after 2500 ms.
                    if (result.scene == 4) {
                        val retryCount = AppStateHelper.getStoredAmount()
                        fragment.cashBalance2 = retryCount
                        fragment.requestHomeViewModel.shortVideo2Report(
                            retryCount,
                            result.yuanBao,
                            result.userHaveYuanBaoNum - result.yuanBao,
                            4
                        )
                        RxTimer.timer(2500)
                            .subscribe { fragment.refreshWithParams(22, 4) }
                    } else {
                        // Other scenes mark a pending reward and report scene 3 with lastYuanBao.
                        // The report's answer then opens the double-reward dialog.
                        fragment.isAdPending = true
                        if (result.adPlace == 22) {
                            fragment.requestHomeViewModel.shortVideo2Report(
                                fragment.cashBalance2,
                                result.yuanBao,
                                fragment.lastYuanBao,
                                3
                            )
                        }
                    }
                }
            }
        }

        private fun onExtractItemClick(
            fragment: TtdnjMineFragment,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            // The item is read before the received check, so even a tap on a received tier updates
            // selectedMoney2.
            val item = fragment.withdrawAdapter.data[position] as ExtractConfig
            // Selecting an unreceived tier clears the unreceived cards' selection and sets adShown
            // to false, which routes the next withdraw tap through the cash path.
            if (!item.received) {
                var idx = 0
                for (o in fragment.withdrawAdapter.data) {
                    val config = o as ExtractConfig
                    if (!config.received) {
                        config.selected = idx == position
                        if (config.selected) {
                            fragment.selectedMoney2 = config.money
                        }
                    }
                    idx++
                }
                fragment.withdrawAdapter.notifyDataSetChanged()
                val ingotsAdapter = fragment.ingotsAdapter
                if (ingotsAdapter != null) {
                    for (o in ingotsAdapter.data) {
                        val card = o as ExtractCards
                        if (!card.received) {
                            card.selected = false
                        }
                    }
                }
                val ingotsAdapter2 = fragment.ingotsAdapter
                if (ingotsAdapter2 != null) {
                    ingotsAdapter2.notifyDataSetChanged()
                }
                fragment.adShown = false
                fragment.resetState()
                SoundManager.playSound(4)
                // A missing key counts as 1, so the withdraw layout is shown and redrawn unless
                // the cached value says otherwise.
                if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1) {
                    fragment.mViewBind.withdrawLayout.visibility = View.VISIBLE
                    fragment.updateExtractInfo()
                } else {
                    fragment.mViewBind.withdrawLayout.visibility = View.GONE
                }
            } else {
                // Only the amount is taken; no selection changes and no list is redrawn.
                fragment.selectedMoney2 = item.money
            }
        }

        private fun dispatchLiveDataCallback(
            noArgCallback: (Any?) -> Unit,
            liveData: MutableLiveData<*>,
            data: Any?
        ) {
            try {
                noArgCallback(data)
            } catch (e: Exception) {
                // On failure, reset a boolean flag declared on the LiveData's superclass
                val field = liveData.javaClass.superclass.getDeclaredField(StringDecoder.decode("", ""))
                field.isAccessible = true
                field.setBoolean(liveData, false)
            }
        }

        private fun showGuide(targetView: Ref.ObjectRef<View?>, fragment: TtdnjMineFragment) {
            // The drawing rect starts at (0,0) in the view's own coordinates and is moved to
            // screen coordinates. Example: 300×200 at screen (40,900) gives left 40, top 900,
            // right 340, bottom 1100.
            val rect = Rect()
            targetView.element?.getDrawingRect(rect)
            val pos = IntArray(2)
            targetView.element!!.getLocationOnScreen(pos)
            rect.left = pos[0]
            rect.right += pos[0]
            rect.top = pos[1]
            rect.bottom += pos[1]
            val lp = fragment.mViewBind.guideAnchor.layoutParams as RelativeLayout.LayoutParams
            // The guide anchor sits 37dp from the left and 20dp below the first card's bottom
            // edge.
            lp.setMargins(
                DensityUtil.dp2px(fragment.context, 37f),
                rect.bottom + DensityUtil.dp2px(fragment.context, 20f),
                0, 0
            )
            fragment.mViewBind.guideAnchor.layoutParams = lp
            fragment.mViewBind.guideView.setTargetView(
                targetView.element!!,
                object : GuideView.GuideListener {
                    override fun finish() {}
                    override fun onDismiss() {
                        // Dismissing the guide, like tapping skip, writes false to its cached flag
                        // and hides the skip button.
                        KvCache.putBoolean(StringDecoder.decode("", ""), false)
                        fragment.mViewBind.guideSkip.visibility = View.GONE
                    }
                },
                true
            )
            fragment.mViewBind.guideView.show()
            // Skip also flies the yuanbao icons with lastYuanBao when the cached int, with 1 as
            // its default, is 1.
            setOnclickNoRepeat(fragment.mViewBind.guideSkip) {
                KvCache.putBoolean(StringDecoder.decode("", ""), false)
                fragment.mViewBind.guideView.dismiss()
                fragment.mViewBind.guideSkip.visibility = View.GONE
                if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1) {
                    val views = ArrayList<View>()
                    val recyclerViewIngots = fragment.mViewBind.recyclerViewIngots
                    for (i in 0 until recyclerViewIngots.childCount) {
                        views.add(recyclerViewIngots.getChildAt(i))
                    }
                    fragment.drawIngotIcons(fragment.lastYuanBao)
                }
            }
        }


        fun setRewardLevel(fragment: TtdnjMineFragment, level: Int) {
            // Stores the level that updateExtractInfo compares with userLevelCondition.
            fragment.adRewardTimes = level
        }

        private fun updateWithdrawList(
            fragment: TtdnjMineFragment,
            cardList: MutableList<ExtractConfig>?,
        ) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + cardList)
            // A null list keeps the current tiers; otherwise the adapter gets the new list and
            // progress is redrawn.
            if (cardList != null) {
                fragment.withdrawAdapter.oΟOoο(cardList)
                fragment.mViewBind.recyclerViewCash.requestLayout()
                fragment.updateExtractInfo()
            }
        }


        private fun onVideoReportLoaded(
            fragment: TtdnjMineFragment,
            videoReportResponse: VideoReportResponse,
        ) {
            fragment.videoReport =videoReportResponse
            // A pending reward opens the double-reward dialog instead of the animation, but only
            // when an AdRewardResponse was stored.
            if (fragment.isAdPending){
                fragment.adReward?.let {
                    fragment.showDoubleRewardDialog(fragment.adReward!!)
                    fragment.isAdPending = false
                }
            }else{
                fragment.cashBalance2 = AppStateHelper.getStoredAmount()
                // The animation runs only when the server sets isShowAnima; otherwise only the
                // stored amount is refreshed.
                if ( videoReportResponse.isShowAnima){
                    fragment.showRewardTips(fragment.mViewBind.ttdnjRewardTipsLayout, true)
                    // Gained yuanbao is computed before updateYuanbaoDisplay replaces lastYuanBao
                    // 2500 ms later. Example: 10000 to 12000 passes 2000.
                    fragment.drawIngotIcons(videoReportResponse.userHaveYuanbao - fragment.lastYuanBao)
                    fragment.showRewardIcons()
                    SoundManager.playSound(0)
                    SoundManager.playSound(5)
                    // The 2500 ms delays let the 2525 ms icon timers nearly finish before the
                    // yuanbao and cash numbers start counting.
                    fragment.mViewBind.tvYuanBao.postDelayed({
                        fragment.updateYuanbaoDisplay(videoReportResponse)
                    },2500)
                    fragment.mViewBind.ttdnjRewardValue.text = "+" + TextFormatter.formatFloor(videoReportResponse.userHaveCashNum - fragment.ttdnjNewAddAmount) + ""

                    fragment.mViewBind.ttdnjRewardValue.postDelayed({
                        updateCashView(fragment, videoReportResponse)
                    }, 2500)
                }
            }
          }

        private fun onRtaTypeChanged(fragment: TtdnjMineFragment, typeValue: Int) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + typeValue)
            // The shared value replaces the daily ad-reward cap used by the reward icon and the
            // cash hint.
            fragment.maxCount = typeValue
        }


        fun onLoginStateChanged(fragment: TtdnjMineFragment, loginContent: Boolean) {
            // true fires the _ON badge and eCPM events; false fires the _OFF ones.
            fragment.updateRewardBadges(loginContent)
        }

        fun getMineRequestViewModel(fragment: TtdnjMineFragment): RequestMineViewModel {
            return fragment.requestMineViewModel
        }

        /**
         * Give other classes the stored amount and the pending card id.
         */
        fun getYuanBaoPrice(fragment:TtdnjMineFragment) = fragment.cashBalance2
        fun getRewardLevel(fragment:TtdnjMineFragment) = fragment.ttdnjIngotsPage

        private fun scrollToTargetView(fragment: TtdnjMineFragment) {
            // Scrolls straight to withdrawSection's top with no offset, unlike
            // scrollToRewardSection.
            fragment.mViewBind.scrollView.scrollTo(0,fragment.mViewBind.withdrawSection.top)
        }

        private fun onLowGiftYuanBaoLoaded(
            fragment: TtdnjMineFragment,
            lowGiftYuanBaoBean: LowGiftYuanBaoBean?,
        ) {
            // A null bean is ignored.
            lowGiftYuanBaoBean?.let {
                fragment.showLotteryResult(it)
            }
        }

        // 按平均 ecpm 所在区间上报埋点
        private fun reportEcpmLevel(showPointers: Boolean,
            data: EcpmAvgBean,
        ) {
            // Buckets: 0, 1–10, 11–20, 21–35, then 36–50, since 35 is already taken by the bucket
            // before, and above 50. A negative average sends no event. Example: 35 fires level 3
            // and 36 fires level 4.
            if (data.userEcpmAvg == 0) {
                if (showPointers) {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_LEVEL_0_SHOWN)
                } else {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_LEVEL_0_HIDDEN)
                }
            } else if (data.userEcpmAvg in 1..10) {

                if (showPointers) {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_LEVEL_1_SHOWN)
                } else {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_LEVEL_1_HIDDEN)
                }
            } else if (data.userEcpmAvg in 11..20) {

                if (showPointers) {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_LEVEL_2_SHOWN)
                } else {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_LEVEL_2_HIDDEN)
                }
            } else if (data.userEcpmAvg in 21..35) {
                if (showPointers) {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_LEVEL_3_SHOWN)
                } else {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_LEVEL_3_HIDDEN)
                }
            } else if (data.userEcpmAvg in 35..50) {
                if (showPointers) {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_LEVEL_4_SHOWN)
                } else {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_LEVEL_4_HIDDEN)
                }
            } else if (data.userEcpmAvg > 50) {
                if (showPointers) {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_LEVEL_5_SHOWN)
                } else {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_LEVEL_5_HIDDEN)
                }
            }
        }

    }
}
