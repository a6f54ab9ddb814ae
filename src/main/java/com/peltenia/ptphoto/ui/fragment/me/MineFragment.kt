/*
 * Drives the user's own tab: it shows the cash balance and ingot count, lists cash withdrawal
 * options and ingot withdrawal cards in two grids, and runs withdrawals through login or account
 * binding, reward ads and result dialogs. Data comes in through the LiveData streams registered in
 * createObserver. Their handlers copy values into fields such as balance, ingotsTotal,
 * currentCount and coinCount, then redraw the progress panel. cashTipCount picks that panel:
 * loadWithdrawInfo for ingot cards, loadMineData for cash options. A withdraw click checks cached
 * thresholds, stores the request through handleWithdraw, and reaches submitWithdrawal either at
 * once or after a login callback or a slot 41 ad; handleWithdrawResult then picks the dialog from
 * the server code.
 */
package com.peltenia.ptphoto.ui.fragment.me

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvetor.ad.utils.DensityUtil
import com.elvetor.yyplat.util.DimensionUtil
import com.hjq.shape.view.ShapeTextView
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.eventViewModel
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
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.ui.activity.WebActivity
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.ui.widget.GuideView
import com.peltenia.ptphoto.ui.widget.SpaceItemDecoration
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
import java.lang.reflect.Field
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * Implements WithdrawTipsDialog.OnBackCallback so that dialog can send the user back to the home
 * tab through onBack. Most state lives in mutable fields shared by click handlers, observers and
 * the companion helpers, so any new path must keep cashTipCount, eligible and the selected flags
 * of both adapters consistent.
 */
class MineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    /**
     * Fragment-scoped view model that supplies withdrawal configs, ingot cards, the explanation
     * text and low gift data. It is internal so the companion helpers and dialog callbacks can
     * reach it.
     */
    internal val requestMineViewModel: RequestMineViewModel by viewModels()

    /**
     * Supplies user info, account refreshes, withdrawal requests, withdrawal records and the
     * Alipay signature used to start binding.
     */
    internal val requestUserInfoModel: RequestUserInfoModel by viewModels()

    /**
     * Supplies ingot withdrawal info, ad reward and video report results, and takes short video
     * reports and user behaviour submissions.
     */
    internal val requestHomeViewModel: RequestHomeViewModel by viewModels()

    /**
     * Binds WeChat codes and Alipay auth codes. Its typeLiveData and withdrawalLiveData trigger
     * onRewardChanged, which resumes a withdrawal that was waiting for a binding.
     */
    private val requestLoginViewModel: RequestLoginViewModel by viewModels()

    /**
     * Used only by requestRtaStatusFor to fetch the RTA status that is reported after an Alipay
     * auth result.
     */
    private val configViewModel: RequestConfigViewModel by viewModels()

    /** 用户现金余额 */
    internal var balance = 0.0

    /** 当前选中的现金提现档位 */
    internal var cashBalance: Double = 0.0

    /** 当前选中的元宝提现卡 */
    internal var cashBalance2 = 0.0

    /**
     * While true, the user-info, ingot-count and withdraw-list observers skip redrawing the
     * progress panel. onRewardVideoClosed clears it once it has reloaded the ingot panel.
     */
    private var cashAmount = false

    /**
     * Amount passed to DoubleRewardDialog and shortVideo2Report. It is reread from AppStateHelper
     * before use and can also be written through the static setCashAmount2.
     */
    internal var cashAmount2 = 0.0

    /**
     * Selects the active progress panel: 1 after an ingot card click (loadWithdrawInfo), 2 after a
     * cash option click (loadMineData), 0 when the cached tip flag hides the panel. Observers that
     * branch on it send every value other than 1 to loadMineData.
     */
    internal var cashTipCount: Int = 0

    // the withdrawal waiting for login or for the ad before it: amount, type, extract id, pay type
    internal var amount = 0.0

    /**
     * Written only by handleWithdraw and read back by submitPendingWithdrawal and
     * onWithdrawConfirmed. Because of this, a withdrawal interrupted by an ad or a login is still
     * submitted with the values from the original click. Here it holds the withdrawal type, 3 for
     * cash options and 7 for ingot cards.
     */
    internal var adCount = 0

    /**
     * Holds the id of the selected card or config that handleWithdraw receives; submitWithdrawal
     * sends it as the extract id.
     */
    internal var ecpmRankLevel = 0

    /**
     * Pay type of the pending withdrawal: the Alipay button passes 1 and the WeChat button passes
     * 2. It also goes to bindAlipay and to onRewardChanged when withdrawalLiveData fires.
     */
    internal var actionType: Int = 0

    /**
     * Loaded from KvCache on every resume and updated by the rtaTypeChanged stream. Withdraw
     * clicks compare it with a cached minimum, and it is also passed to the settings screen.
     */
    private var ecpmRank = 0

    /** 答对题数 */
    private var currentCount = 0

    /** 看视频数 */
    private var coinCount: Int = 0

    /** 用户等级 */
    private var extractStatus = 0

    /** 连续登录天数 */
    private var adRewardCount = 0

    /**
     * Last value received from the ingot count event. After a successful withdrawal it is written
     * to KvCache when coinSyncEnabled is set.
     */
    private var ingotsCount: Int = 0

    /**
     * The user's ingot total, set from ingot withdraw info. It is the start value of the count
     * animation, and loadWithdrawInfo divides it by 10000.0 to compare it with card money, so
     * 25000 ingots count as 2.5.
     */
    internal var ingotsTotal = 0

    /**
     * Gates every condition check on withdraw clicks and the conditional progress branches: a
     * check whose requirement is unmet is still skipped while this is false. onExtractItemClick
     * sets it to whether the clicked option has type 1.
     */
    private var canWithdraw = false

    /**
     * True while an ingot card is the selection, which sends withdraw clicks to the ingot path
     * with type 7. False while a cash option is selected, which uses the cash path with type 3.
     */
    private var eligible = false

    /**
     * When true, an Alipay submission (payType 1) sends withAlipayTask as 1. onWithdrawInfoLoaded
     * sets it when the Alipay switch is on, the low gift activity is off and today's Alipay status
     * is false.
     */
    private var hasLoaded = false

    /**
     * When set, the Alipay button submits the selected amount plus 0.01 instead of the exact
     * amount.
     */
    internal var alipayBound = false

    /**
     * When set, a successful withdrawal writes the ingot count and related counters to KvCache.
     */
    private var coinSyncEnabled = false

    /**
     * Set in lazyLoadData. Until then, onIngotsCountChanged stores the count but does not redraw
     * any progress panel.
     */
    private var dailyWithdrawLimit = false

    /** 每天可看视频领奖励的上限 */
    internal val dailyLimit = 10

    /** 每天可领取的小红包上限 */
    private val smallRedPackageLimit: Int = dailyLimit

    /**
     * User id text taken from user info. `id.toString()` on a null user gives the text "null", not
     * a Kotlin null.
     */
    private var inviteCode: String? = null

    /**
     * Last tips text shown by setTipsText, kept after its separators have been turned into line
     * breaks.
     */
    private var lastMessage: String? = null

    /**
     * Cleared on every ad reward result and set again only for ad place 22 with a scene other than
     * 4.
     */
    private var isRefreshing = false

    /**
     * When set, the next video report opens the double reward dialog for adRewardInfo instead of
     * playing the reward animations, then the flag is cleared.
     */
    private var pendingAdReward: Boolean = false

    /**
     * Refreshed from AppStateHelper on each video report that is not consumed by the double reward
     * path.
     */
    private var storedCashAmount: Double = 0.0

    /**
     * Subtracted from the reported cash to build the "+x" increase text; with 0.0 the text shows
     * the whole reported cash.
     */
    private var previousCashAmount: Double = 0.0

    private var awaitingWxCode = false // a received WeChat code is only used for login while this is set

    private var wxLoginFlag = false // passed along with the WeChat code on login

    /**
     * Backing list for the cash option adapter, created empty in initView.
     */
    private var extractConfigs: ArrayList<ExtractConfig>? = null

    /**
     * Backing list for the ingot card adapter, created empty in initView.
     */
    private var extractCards: ArrayList<ExtractCards>? = null

    /**
     * Created in initView. loadMineData checks isInitialized so a call that comes before initView
     * returns instead of throwing.
     */
    private lateinit var withdrawAdapter: MineWithdrawAdapter

    /**
     * Nullable, so every use goes through ?. and a missing adapter turns clicks and refreshes into
     * no-ops.
     */
    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null

    /**
     * Latest ingot withdraw info. Its canExtractYuanBaoNum is compared with the selected card
     * money, and a null value blocks ingot withdrawals at the click.
     */
    private var ingotsWithdrawInfo: IngotsWithdrawBean? = null

    /**
     * Latest cash withdraw info, kept after onWithdrawInfoLoaded has set the Alipay views.
     */
    private var mineWithdrawInfo: MineWithdrawBean? = null

    /**
     * Latest low gift data. When its template's activitySwitch is 1, withdraw clicks force the
     * first unclaimed ingot card and type 7 is submitted as type 8.
     */
    private var lowGiftYuanBaoBean: LowGiftYuanBaoBean? = null

    /**
     * Last video report response, stored before any reward animation is chosen.
     */
    internal var videoReportInfo: VideoReportResponse? = null

    /**
     * Last ad reward response, kept so onVideoReport can open the double reward dialog for it.
     */
    private var adRewardInfo: AdRewardResponse? = null

    /**
     * At most one login dialog is kept: a new one dismisses the old, and both a WeChat code and an
     * Alipay auth result dismiss it.
     */
    private var wxLoginDialog: WxLoginDialog? = null

    /**
     * The previous lottery dialog is dismissed before a new one is created, so only one is showing
     * at a time.
     */
    private var ingotsLotteryDialog: IngotsLotteryDialog? = null

    /**
     * Shared map for event parameters. Each place that fills it clears it first, so entries from
     * an earlier event are not sent again.
     */
    internal val paramMap: MutableMap<String, String> = HashMap()

    /**
     * Rebuilt from cached flags on every reportMissingPermissions call.
     */
    private val missingPermissions = ArrayList<String>()

    /**
     * Disposed in onPause and onDestroy only when the activity is finishing.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * Reread from KvCache on every resume.
     */
    private var limit = 0

    /**
     * getLimit returns this value, which stays 0. It is separate from the limit field that is read
     * on resume.
     */
    private val withdrawLimitCount = 0

    /**
     * Returns an empty string while no user info has been bound yet.
     */
    private val uid: String
        get() = inviteCode ?: ""

    /**
     * Handles the server's answer to a withdrawal request: shows the matching
     * confirm, success, error or conditions dialog and records the outcome.
     */
    private fun handleWithdrawResult(
      withdrawing: Ref.BooleanRef,
      lastWithdrawType: Ref.IntRef,
      money: Double,
      payType: Int,
      moneyChoice: Int,
      result: WithdrawalResult
    ) {
      // Clearing the shared flag first stops the 500 ms tick in submitWithdrawal from showing a
      // loading view after the result has arrived. The dismiss then removes the loading view if
      // the tick already showed it.
      withdrawing.element = false
      AdHelper.dismissLoading()
      // A positive type from the server replaces the requested type. The result drives the final
      // event (7 records the limit event) and the type 3 events in the condition dialogs.
      var withdrawType = lastWithdrawType.element
      if (result.type > 0) {
        withdrawType = result.type
      }
      LogUtils.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + withdrawType)
      // Builds a per-result id from the current time and a random number. It links the low gift
      // config request to the success dialog callbacks created below.
      val requestId = "${System.currentTimeMillis()}_${Math.random()}".hashCode()
      // Type 9 asks for low gift config mode 4 and every other type asks for mode 3; in both cases
      // the last argument is false.
      if (result.type == 9) {
        requestMineViewModel.preGetLowGiftYuanBaoConfig(4, requestId, false)
      } else {
        requestMineViewModel.preGetLowGiftYuanBaoConfig(3, requestId, false)
      }
      val code = result.code
      // Each branch matches one server code text; a code that matches no branch shows no dialog
      // but still reaches the failure event below.
      when (code) {
        // Success path: report attribution event 100118, show the confirm dialog (its confirm
        // opens WithdrawSucDialog), play the slot 42 ad, then reload all balances and the first
        // page of records.
        StringDecoder.decode("", "") -> {
          AttributionReporter.sendAttributionSimple(requireContext(), 100118, true)
          val context = requireContext()
          val isWeChatWithdrawal = payType == 1
          // The confirm dialog receives payType == 1, which is true for the Alipay button.
          WithdrawConfirmDialog(context, money, isWeChatWithdrawal, object : WithdrawConfirmDialog.ConfirmActionListener {
            override fun onConfirm(confirmed: Boolean) {
              val dialog = WithdrawSucDialog(requireContext(), money, payType == 1, Tab.MINE, WithdrawSucConfirmCallback(this@MineFragment, requestId))
              dialog.show()
              // homePress marks the success dialog while it is open and is set back to
              // mine_fragment when it is dismissed.
              YoYoApplication.instance.homePress = (HomePress.payment_succeed_dialog)
              dialog.setOnDismissListener {
                YoYoApplication.instance.homePress = (HomePress.mine_fragment)
              }
              if (payType == 1) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
              } else {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
              }
            }
          }).show()
          // The ad is requested right after the confirm dialog is shown, not after the user
          // confirms.
          showRewardAd()
          if (payType == 1) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
          } else {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
          }
          // Reloads ingot and cash configs, account info and the first page of records, so the
          // grids show the option just claimed as received.
          requestHomeViewModel.getIngotsWithdrawConfig()
          requestMineViewModel.requestMineWithdrawConfig()
          requestUserInfoModel.getUserAccountInfo()
          requestUserInfoModel.getExtractRecord(1, true)
          updateRewardIcons(false)
          // Stores a success flag and the current ingot count, copies one cached int to another
          // key and resets a cached long to 0.
          if (coinSyncEnabled) {
            KvCache.putBoolean(StringDecoder.decode("", ""), true)
            KvCache.putInt(StringDecoder.decode("", ""), ingotsCount)
            val storedCount = KvCache.getInt(StringDecoder.decode("", ""))
            KvCache.putInt(StringDecoder.decode("", ""), storedCount)
            KvCache.putLong(StringDecoder.decode("", ""), 0L)
          }
        }

        // Second success variant: the ad plays first, and confirming opens LWithdrawSucDialog.
        // Unlike the first branch it does not call updateRewardIcons.
        StringDecoder.decode("", "") -> {
          showRewardAd()
          val context = requireContext()
          val isWeChatWithdrawal = payType == 1
          WithdrawConfirmDialog(context, money, isWeChatWithdrawal, object : WithdrawConfirmDialog.ConfirmActionListener {
            override fun onConfirm(confirmed: Boolean) {
              // A type 7 result asks for one more mode 3 low gift config with a new id of its own,
              // not with requestId.
              if (result.type == 7) {
                val hashCode = "${System.currentTimeMillis()}_${Math.random()}".hashCode()
                requestMineViewModel.preGetLowGiftYuanBaoConfig(3, hashCode, false)
              }
              // MineFragment13_1 and MineFragment17_1 callbacks get the fragment and requestId, so
              // their follow-up requests can be tied to this result.
              LWithdrawSucDialog(requireContext(), money, payType == 1, MineFragment17_1(this@MineFragment, result, requestId)).show()
              if (coinSyncEnabled) {
                KvCache.putBoolean(StringDecoder.decode("", ""), true)
                KvCache.putInt(StringDecoder.decode("", ""), ingotsCount)
                val storedCount = KvCache.getInt(StringDecoder.decode("", ""))
                KvCache.putInt(StringDecoder.decode("", ""), storedCount)
                KvCache.putLong(StringDecoder.decode("", ""), 0L)
              }
              // The success event is recorded only when the user confirms, not when the dialog
              // appears.
              AppStatsUtil.trackEvent(EventKeys.lWithdrawSuccess)
            }
          }).show()
          requestHomeViewModel.getIngotsWithdrawConfig()
          requestMineViewModel.requestMineWithdrawConfig()
          requestUserInfoModel.getUserAccountInfo()
          requestUserInfoModel.getExtractRecord(1, true)
        }

        // Conditions not met, with highlights: appendInfo is split on a separator and each piece
        // is highlighted in msg. A null appendInfo leaves msg as plain text.
        StringDecoder.decode("", "") -> {
          val appendInfo = result.appendInfo
          // Only the split pieces are passed as keywords; the separator itself is not highlighted.
          val list = appendInfo?.split(StringDecoder.decode("", ""))
          val spannable: SpannableString? = if (list != null) {
            TextFormatter.highlightKeywordList(result.msg, StringDecoder.decode("", ""), list)
          } else {
            SpannableString(result.msg)
          }
          // Mode 0 of the dialog: confirm moves the app to the home tab, so the user can go and
          // meet the condition there.
          WithdrawConditionsNotMetDialog(
            requireContext(),
            spannable!!,
            0,
            object : WithdrawConditionsNotMetDialog.WithdrawCallback {
              // Switching selectedTab on appViewModel is what moves the user to the home tab.
              override fun confirm() {
                appViewModel.selectedTab.value = Tab.HOME
                if (withdrawType == 3) {
                  AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }
              }

              // Close shows the slot 42 ad when a cached flag is set. Otherwise it requests a mode
              // 3 low gift config with the last argument true, and the lottery dialog then follows
              // through the lowGiftBean observer.
              override fun close() {
                if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                  showRewardAdSimple(42, 0)
                } else {
                  requestMineViewModel.preGetLowGiftYuanBaoConfig(3, requestId, true)
                }
              }
            }
          ).show()
        }

        // Mode 1 of the dialog shows msg without highlights. Its confirm plays a rewarded ad
        // instead of changing the tab.
        StringDecoder.decode("", "") -> {
          val spannable = SpannableString(result.msg)
          WithdrawConditionsNotMetDialog(
            requireContext(),
            spannable,
            1,
            object : WithdrawConditionsNotMetDialog.WithdrawCallback {
              override fun confirm() {
                // Calls showRewardAd with config 12, nameId = extract id, coin = pay type and
                // positive = true, so the ad callback knows which withdrawal to retry.
                updateWithdrawStats(12, moneyChoice, payType, true)
                if (withdrawType == 3) {
                  AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }
              }

              // Same close behaviour as the mode 0 dialog: slot 42 ad or a mode 3 low gift config
              // request.
              override fun close() {
                if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                  showRewardAdSimple(42, 0)
                } else {
                  requestMineViewModel.preGetLowGiftYuanBaoConfig(3, requestId, true)
                }
              }
            }
          ).show()
        }

        // Five error codes share one path: confirm dialog, then WithdrawErrorDialog with the
        // server message, plus the slot 12 ad.
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "") -> {
          val context = requireContext()
          val isWeChatWithdrawal = payType == 1
          WithdrawConfirmDialog(context, money, isWeChatWithdrawal, object : WithdrawConfirmDialog.ConfirmActionListener {
            override fun onConfirm(confirmed: Boolean) {
              val spannable = SpannableString(result.msg)
              // lastWithdrawType is passed by reference, so the error dialog callback reads the
              // type that was actually submitted, including a 7 turned into 8.
              WithdrawErrorDialog(requireContext(), spannable, payType, MineFragment13_1(lastWithdrawType, this@MineFragment, requestId)).show()
            }
          }).show()
          // The mine ad is requested right away, while the confirm dialog is open.
          showMineAd()
        }
      }
      // Compared against one success code text only. The other success variant and every error
      // still record a failure event, split by whether the type is 7.
      if (result.code != StringDecoder.decode("", "")) {
        if (withdrawType == 7) {
          AppStatsUtil.trackEvent(EventKeys.withdrawLimitReached)
        } else {
          AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
      }
    }


    /**
     * Only a non-null low gift bean opens the lottery dialog; null values from the event stream
     * are ignored.
     */
    private fun onLowGiftYuanBao(bean: LowGiftYuanBaoBean?) {
        if (bean != null) {
            showIngotsLotteryDialog(bean)
        }
    }

    /**
     * Ingot withdrawal counts as possible only when a cached flag (true by default when absent) is
     * on and at least 0.3 can be extracted. With 0.25 available, or with no ingot info yet, it
     * returns false.
     */
    private fun canExtractIngots(): Boolean {
        val z = true
        if (KvCache.getBoolean(StringDecoder.decode("", ""), true)) {
            if (ingotsWithdrawInfo != null && ingotsWithdrawInfo?.canExtractYuanBaoNum!! >= 0.3) {
                return z
            }
        }
        return false
    }

    /**
     * Caches the five server thresholds (video count, correct answers, online time, and the online
     * time and answers needed after a previous withdrawal). Withdraw clicks and both progress
     * panels read them back. A null bean leaves earlier values in place.
     */
    private fun onWithdrawCondition(bean: WithdrawlConditionBean?) {
        if (bean != null) {
            KvCache.put(StringDecoder.decode("", ""), bean.extractCheckConfigVO.videoNum)
            KvCache.put(StringDecoder.decode("", ""), bean.extractCheckConfigVO.correctAnswerNum)
            KvCache.put(StringDecoder.decode("", ""), bean.extractCheckConfigVO.onlineTime)
            KvCache.put(StringDecoder.decode("", ""), bean.extractCheckConfigVO.afterExtractOnlineTime)
            KvCache.put(StringDecoder.decode("", ""), bean.extractCheckConfigVO.afterExtractCorrectAnswerNum)
        }
    }

    /**
     * Refreshes cashAmount2 from AppStateHelper before opening the dialog. DoubleRewardListener
     * gets both the response and the fragment.
     */
    private fun showDoubleRewardDialog(data: AdRewardResponse) {
        cashAmount2 = AppStateHelper.storedAmount()
        DoubleRewardDialog(requireContext(), cashAmount2, data.yuanBao, DoubleRewardListener(data, this)).show()
    }

    /**
     * After the adapter takes the new list, cashBalance2 becomes the money of the selected card,
     * or 0.0 when none is selected. The extract indicator is then recomputed against it. A null
     * list changes nothing.
     */
    private fun onIngotsCards(list: List<ExtractCards>?) {
        if (list != null) {
            ingotsWithdrawAdapter?.oΟOoο(list)
            mViewBind.rvIngotsWithdraw.requestLayout()
            val selected = ingotsWithdrawAdapter?.data?.firstOrNull { it.selected }
            cashBalance2 = selected?.money ?: 0.0
            ingotsWithdrawInfo?.let { updateCanExtract(it.canExtractYuanBaoNum) }
            // A cached int of 1 shows the tip layout. Its default here is 0, unlike the card
            // click, where the default is 1.
            if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 1) {
                mViewBind.withdrawTipLayout.visibility = View.VISIBLE
            } else {
                mViewBind.withdrawTipLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Catches any exception from the observer block so it does not escape the LiveData dispatch.
     * In that case a boolean field on the LiveData superclass is set to false through reflection
     * before returning.
     */
    private fun <T> invokeObserverSafely(block: (T) -> Unit, liveData: MutableLiveData<T>, value: T) {
        try {
            block(value)
        } catch (e: Exception) {
            // On failure, clear a boolean field of the LiveData's superclass via reflection
            val declaredField: Field = liveData.javaClass.superclass
                .getDeclaredField(StringDecoder.decode("", ""))
            declaredField.isAccessible = true
            declaredField.setBoolean(liveData, false)
        }
    }

    /**
     * Counts are stored as they arrive; the progress panels pick them up on their next redraw.
     */
    private fun onCurrentCount(count: Int) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + count)
        currentCount = count
    }

    /**
     * Counts the text from start to end over 1000 ms with linear timing, writing whole numbers.
     * For 100 to 150, the text shows about 125 at 500 ms.
     */
    private fun animateNumber(start: Int, end: Int, textView: TextView) {
        textView.clearAnimation()
        val anim = ValueAnimator.ofInt(start, end).apply {
            duration = 1000L
            interpolator = LinearInterpolator()
            addUpdateListener {
                textView.text = it.animatedValue.toString()
            }
            this.start()
        }
    }

    /**
     * Runs when the login state changes. It reloads ingot config and account info, then redraws
     * the active panel: the ingot panel (which also sets hasLoaded), or the cash panel only while
     * cashAmount is false. With cashTipCount 0 nothing is redrawn.
     */
    private fun onRewardFinished(result: Boolean?) {
        requestHomeViewModel.getIngotsWithdrawConfig()
        requestUserInfoModel.getUserAccountInfo()
        if (cashTipCount == 1) {
            hasLoaded = true
            loadWithdrawInfo()
        } else if (cashTipCount == 2 && !cashAmount) {
            loadMineData()
        }
    }

    /**
     * Places ten ingot images 20 dp left of the ingot icon and half its height above it, then
     * starts the rain that flies them away one by one. times is forwarded to playCoinRain.
     */
    private fun showIngotsAnimation(times: Int) {
        mViewBind.coinRainLayout.removeAllViews()

        val location = IntArray(2)
        mViewBind.ingotsIcon.getLocationInWindow(location)

        repeat(10) {
            val views = ImageView(context).apply {
                setBackgroundResource(com.tjym.cmsrbfq.R.drawable.home_ingots)
            }

            val startX = location[0].toFloat() - DimensionUtil.dp2px(context, 20.0f)
            val startY = location[1].toFloat() - mViewBind.ingotsIcon.measuredHeight / 2
            views.x = startX
            views.y = startY

            mViewBind.coinRainLayout.addView(views)
        }

        playCoinRain(times)
    }

    /**
     * Clicks on claimed cards are ignored. Otherwise the clicked card becomes the only ingot
     * selection, unclaimed cash options are deselected, and eligible sends the next withdraw click
     * to the ingot path.
     */
    private fun onIngotsCardClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        if (ingotsWithdrawAdapter?.data?.get(position)?.received == true) {
            return
        }
        // Set before the loop because updateCanExtract inside it shows the indicator only while
        // eligible is true.
        eligible = true
        ingotsWithdrawAdapter?.data?.forEachIndexed { index, cards ->
            cards.selected = index == position
            if (cards.selected) {
                cashBalance2 = cards.money
                if (!cards.received) {
                    ingotsWithdrawInfo?.let { updateCanExtract(it.canExtractYuanBaoNum) }
                } else {
                    hideBalanceViews()
                }
            }
        }
        ingotsWithdrawAdapter?.notifyDataSetChanged()
        // Only unclaimed cash options are deselected; claimed ones keep their state.
        withdrawAdapter.data.forEachIndexed { _, config: ExtractConfig ->
            if (!config.received) {
                config.selected = false
            }
        }
        withdrawAdapter.notifyDataSetChanged()
        SoundManager.playSound(4)
        // With the cached tip flag absent (default 1) or set to 1, the ingot progress panel is
        // shown and filled. Any other value hides it and sets cashTipCount to 0.
        if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1) {
            mViewBind.withdrawTipLayout.visibility = View.VISIBLE
            cashTipCount = 1
            loadWithdrawInfo()
        } else {
            cashTipCount = 0
            mViewBind.withdrawTipLayout.visibility = View.GONE
        }
    }

    /**
     * Stores the report first. If a double reward is pending it consumes that path and stops.
     * Otherwise it plays tips, ingot rain and red packets when isShowAnima is set.
     */
    private fun onVideoReport(response: VideoReportResponse) {
        videoReportInfo = response
        if (pendingAdReward) {
            val reward = adRewardInfo
            if (reward != null) {
                showDoubleRewardDialog(reward)
                pendingAdReward = false
            }
            return
        }
        // Refreshed here so the stored amount read later matches the state after this report.
        storedCashAmount = AppStateHelper.getStoredAmount()
        if (response.isShowAnima) {
            showRewardTips(mViewBind.layoutRewardTips, true)
            // The rain uses the difference before ingotsTotal is updated, for example 1200 - 1000
            // = 200.
            showIngotsAnimation(response.userHaveYuanbao - ingotsTotal)
            showRedPackets()
            SoundManager.playSound(0)
            SoundManager.playSound(5)
            // After 2.5 s, once the rain is done, the count animates from the old total to the new
            // one. Only then is ingotsTotal replaced and the config reloaded.
            mViewBind.layoutIngots.postDelayed({
                animateNumber(ingotsTotal, response.userHaveYuanbao, mViewBind.tvYuanbaoCount)
                ingotsTotal = response.userHaveYuanbao
                requestHomeViewModel.getIngotsWithdrawConfig()
            }, 2500L)
            // The increase text is floored after subtracting previousCashAmount, and the cash
            // figure animates up after the same 2.5 s delay.
            mViewBind.tvCashIncrease.text =
                "+" + TextFormatter.formatFloor(response.userHaveCashNum - previousCashAmount) + ""
            mViewBind.tvCashIncrease.postDelayed({ updateCashDisplay(response) }, 2500L)
        }
    }

    /**
     * Animates the cash text from the current balance to the reported cash. The animation end
     * publishes the new value through appViewModel.currentCash.
     */
    private fun updateCashDisplay(response: VideoReportResponse) {
        val start = balance.toFloat()
        val end = response.userHaveCashNum.toFloat()
        val view: ShapeTextView = mViewBind.tvCash
        animateCashText(start, end, view)
    }

    /**
     * Only acts while cashAmount is set: it switches to the ingot panel, marks hasLoaded, redraws,
     * then clears cashAmount so later observer refreshes run again.
     */
    private fun onRewardVideoClosed(time: Long?) {
        if (cashAmount) {
            cashTipCount = 1
            hasLoaded = true
            loadWithdrawInfo()
            cashAmount = false
        }
    }

    /**
     * Scrolls so the withdraw section ends up 50 dp below the top of the scroll view.
     */
    private fun scrollToWithdrawSection() {
        mViewBind.scrollView.scrollTo(
            0,
            mViewBind.withdrawSection.top - DimensionUtil.dp2px(context, 50.0f)
        )
    }

    /**
     * Runs only while resumed. The guide is shown first and moved onto the first ingot card after
     * a post. If that card has no view yet, the guide stays visible at its previous position.
     */
    private fun showWithdrawGuide() {
        if (isResumed) {
            mViewBind.withdrawGuide.visibility = View.VISIBLE
            var firstItem: View? = mViewBind.rvIngotsWithdraw.layoutManager?.findViewByPosition(0)
            firstItem?.post {
                val item = firstItem ?: return@post
                mViewBind.withdrawGuide.x = item.x
                mViewBind.withdrawGuide.y = item.y
            }
        }
    }

    /**
     * Stores the response and clears isRefreshing. A zero yuanBao reward stops there. Otherwise
     * the "+n" text is set from the new total minus the current ingotsTotal.
     */
    private fun onAdRewardResult(response: AdRewardResponse) {
        adRewardInfo = response
        isRefreshing = false
        if (response.yuanBao != 0) {
            mViewBind.yuanBaoAddText.text = "+" + (response.userHaveYuanBaoNum - ingotsTotal)
            // Ad place 22 scene 4 reports the reward as type 4, with the count before the reward
            // (for example 1500 - 300 = 1200). After 2.5 s it requests another place 22 scene 4
            // ad, so these ads follow one another.
            if (response.adPlace == 22) {
                if (response.scene == 4) {
                    cashAmount2 = AppStateHelper.getStoredAmount()
                    requestHomeViewModel.shortVideo2Report(
                        cashAmount2, response.yuanBao,
                        response.userHaveYuanBaoNum - response.yuanBao, 4
                    )
                    RxTimer.timer(2500L).subscribe { showRewardAdSimple(22, 4) }
                } else {
                    // Other scenes mark a refresh in progress and report type 3 with the current
                    // ingotsTotal as the prior count.
                    isRefreshing = true
                    if (response.adPlace == 22) {
                        requestHomeViewModel.shortVideo2Report(cashAmount2, response.yuanBao, ingotsTotal, 3)
                    }
                }
            }
        }
    }

    /**
     * The float animated value goes through its text form to a Double before formatting, so each
     * frame shows formatted money.
     */
    private fun onCashAnimatorUpdate(view: TextView, animator: ValueAnimator) {
        val value = animator.animatedValue.toString().toDouble()
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + value)
        view.text = "${TextFormatter.formatMoney(value)}"
    }

    /**
     * Caches the rank so onResume can restore it after the fragment is recreated.
     */
    private fun onEcpmRankChanged(rank: Int) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + rank)
        ecpmRank = rank
        KvCache.put(StringDecoder.decode("", ""), rank)
    }

    /**
     * When ingots can be withdrawn, only the event is recorded. Otherwise the page scrolls to the
     * withdraw section and selects the first unclaimed cash option, for example index 1 for
     * claimed flags [true, false, false]. Ingot cards are deselected, eligible is set to false and
     * the cash panel is redrawn.
     */
    private fun onWithdrawRefresh(isFresh: Boolean) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        if (canExtractIngots()) {
            return
        }
        mViewBind.withdrawScroll.post { scrollToWithdrawSection() }

        withdrawAdapter.data ?: return

        // Preselect the first cash option that has not been received yet
        var selectedIndex = -1
        // First pass finds the index; the second pass applies it, so exactly one unclaimed option
        // ends up selected.
        withdrawAdapter.data.forEachIndexed { index, mineWithdrawBean ->
            if (!mineWithdrawBean.received && selectedIndex == -1) {
                selectedIndex = index
            }
        }

        withdrawAdapter.data.forEachIndexed { index, mineWithdrawBean ->
            if (!mineWithdrawBean.received) {
                mineWithdrawBean.selected = index == selectedIndex
                if (mineWithdrawBean.selected) {
                    cashBalance = mineWithdrawBean.money
                }
            }
        }
        withdrawAdapter.notifyDataSetChanged()

        // Deselects unclaimed ingot cards so the next withdraw click takes the cash path.
        ingotsWithdrawAdapter?.data?.forEachIndexed { index, it ->
            if (!it.received) {
                it.selected = false
            }
        }
        ingotsWithdrawAdapter?.notifyDataSetChanged()

        eligible = false 
        hideBalanceViews()
        loadMineData()
    }

    /**
     * On an auth result the login dialog closes and the auth code is bound with the pending
     * actionType, unless a cached flag shows a binding already exists. The RTA status is reported
     * after both outcomes of that check.
     */
    private fun startAlipayAuth(it: AliSignBean) {
        AlipayAuthHelper.authenticate(requireActivity(), it.url, object : AlipayAuthHelper.AuthCallback {
            override fun onResult(isSuccess: Boolean, result: PayResult?) {
                wxLoginDialog?.dismiss()
                // `authCode.toString()` on a null result sends the text "null".
                if (!KvCache.getBoolean(StringDecoder.decode("", ""))) requestLoginViewModel.bindAlipay(result?.authCode.toString(), actionType)
                requestRtaStatusFor(StringDecoder.decode("", ""))
            }

            // Errors only record an event; the parameter map gets one entry and the event name
            // depends on a prefix of the error text.
            override fun onError(result: String, fromKey: String) {
                paramMap.clear()
                paramMap[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                if (result.startsWith(StringDecoder.decode("", ""))) {
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), paramMap)
                } else {
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), paramMap)
                }
            }
        })
    }

    /**
     * Records a request event, then an event for a failed fetch or two events carrying the RTA
     * status on success.
     */
    private fun requestRtaStatusFor(from: String) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        val cfg = configViewModel
        cfg.getRtaInfo(object : RequestConfigViewModel.RtaStatusCallback {
            override fun onFailed(errorMsg: String?) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }

            override fun onSuccess(t: RtaBean) {
                paramMap.clear()
                paramMap[StringDecoder.decode("", "")] = from
                paramMap[StringDecoder.decode("", "")] = t?.rtaStatus.toString()
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), paramMap)
                // The map is not cleared between the two success events, so the second event
                // carries the first one's entries plus this one.
                paramMap[StringDecoder.decode("", "")] = t?.rtaStatus.toString()
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), paramMap)
            }
        })
    }

    /**
     * Updates balance as well as the label, so the next withdraw click and progress redraw use the
     * new cash. An AbsoluteSizeSpan of 20 dip is used in the label.
     */
    private fun onCurrentCashLoaded(bean: CurrentCashBean) {
        balance = bean.money
        val currentCashText = mViewBind.currentCashText
        val utils = SpanUtils()
        utils.ΟΟoΟ0(bean.money.toString())
        utils.ΟΟoΟ0(StringDecoder.decode("", ""))
        utils.OoοOO(AbsoluteSizeSpan(20, true))
        currentCashText.text = utils.oΟοOΟ()
    }

    private fun initClickListeners() {
        // 我的提现
        setOnclickNoRepeat(mViewBind.tvWithdrawRecord, mViewBind.ivWithdrawRecord) {
            // Each shortcut logs, navigates, plays click sound 4 and records an event; the order
            // between navigation and sound does not matter.
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            nav().navigateAction(R.id.action_mainfragment_to_withdrawRecordFragment)
            SoundManager.playSound(4)
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }

        // The settings screen gets the user id, level, ingot total and eCPM rank as bundle
        // arguments.
        setOnclickNoRepeat(mViewBind.tvSetting, mViewBind.ivSetting) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // uid gives an empty string when no user info has been bound.
            nav().navigateAction(
                R.id.action_mainfragment_to_settingFragment,
                Bundle().apply {
                    putString(StringDecoder.decode("", ""), uid)
                    putInt(StringDecoder.decode("", ""), extractStatus)
                    putInt(StringDecoder.decode("", ""), ingotsTotal)
                    putInt(StringDecoder.decode("", ""), ecpmRank)
                })
            SoundManager.playSound(4)
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }

        // 反馈与建议
        setOnclickNoRepeat(mViewBind.tvComplaint, mViewBind.ivComplaint) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            AppStatsUtil.trackEvent(EventKeys.FEEDBACK_CLICK)
            nav().navigateAction(R.id.action_mainfragment_to_complaintFragment)
            SoundManager.playSound(4)
        }

        // Avatar, nickname and id open settings only when media access is enabled; otherwise they
        // open the login dialog.
        setOnclickNoRepeat(mViewBind.ivAvatar, mViewBind.tvNickname, mViewBind.tvUserId) {
            if (!FeatureFlags.isMediaAccessEnabled()) {
                showWxLoginDialog()
            } else {
                SoundManager.playSound(4)
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                nav().navigateAction(
                    R.id.action_mainfragment_to_settingFragment,
                    Bundle().apply {
                        putString(StringDecoder.decode("", ""), uid)
                        putInt(StringDecoder.decode("", ""), extractStatus)
                        putInt(StringDecoder.decode("", ""), ingotsTotal)
                        putInt(StringDecoder.decode("", ""), ecpmRank)
                    })
            }
        }

        // Item clicks go to onExtractItemClick for cash options and onIngotsCardClick for ingot
        // cards.
        withdrawAdapter.oOοοΟ { adapter, view, position -> onExtractItemClick(this, adapter, view, position) }
        ingotsWithdrawAdapter?.oOοοΟ { adapter, view, position -> onIngotsCardClick(adapter, view, position) }

        // 微信提现，支付宝提现，点击事件
        setOnclickNoRepeat(mViewBind.tvAlipayWithdraw, mViewBind.tvWechatWithdraw, interval = 1000L) {
            // The 1000 ms interval passed to setOnclickNoRepeat keeps quick double taps from
            // starting two withdrawals.
            SoundManager.playSound(4)
            // Without media access, a withdraw tap only starts login: option 1 for the Alipay
            // button when AppStateHelper.checkCachedFlag is true, option 2 for WeChat when its app
            // is installed, and a toast otherwise.
            if (!FeatureFlags.isMediaAccessEnabled()) {
                if (it == mViewBind.tvAlipayWithdraw) {
                    if (AppStateHelper.checkCachedFlag())
                        onWxLoginOption(1)
                    else ToastUtils.OΟOΟΟ(R.string.not_install_alipay_tips)
                } else {
                    // AppUtils.isAppInstalled checks the package name given by
                    // StringDecoder.decode.
                    if (AppUtils.isAppInstalled(StringDecoder.decode("", ""))) {
                        onWxLoginOption(2)
                    } else {
                        ToastUtils.OΟOΟΟ(R.string.not_install_wechat_tips)
                    }
                }
                // This return skips updateRewardIcons at the end of the handler.
                return@setOnclickNoRepeat
            } else {
                // eligible picks the ingot path (type 7); otherwise the cash path (type 3) runs.
                if (eligible) {
                    // TimeUtil.shouldThrottle(1500) drops a second tap within 1.5 s on top of the
                    // listener's own interval.
                    if (TimeUtil.shouldThrottle(1500)) return@setOnclickNoRepeat
                    if (ingotsWithdrawInfo == null) return@setOnclickNoRepeat
                    // Without ingot info or its template, the tap is ignored and no event is
                    // recorded.
                    if (ingotsWithdrawInfo?.yuanBaoTemplate == null) {
                        return@setOnclickNoRepeat
                    }
                    // 微信提现/支付宝提现
                    if (it.id == R.id.tv_alipay_withdraw) {
                        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    } else AppStatsUtil.trackEvent(StringDecoder.decode("", ""))

                    //是否为有提现金额限制的活动
                    val isSpecialIncomeActivity =
                        lowGiftYuanBaoBean?.lowGiftYuanBaoTemplate?.activitySwitch == 1
                    // During the low gift activity, or while a cached key exists, only the first
                    // unclaimed card can be withdrawn. If another card is selected, a toast is
                    // shown, the first unclaimed card is selected, and the user must tap again.
                    if (isSpecialIncomeActivity || KvCache.contains(StringDecoder.decode("", ""))) {
                        val unreceivedCards =
                            ingotsWithdrawAdapter?.data!!.filter { card -> !card.received }
                        if (unreceivedCards.isNotEmpty() && !unreceivedCards.first().selected) {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))

                            // indexOf gives the position in the full list, which includes claimed
                            // cards, so it can differ from the position in unreceivedCards.
                            val withdrawIndex =
                                ingotsWithdrawAdapter?.data!!.indexOf(unreceivedCards.first())

                            if (withdrawIndex != -1) {
                                ingotsWithdrawAdapter?.data?.forEachIndexed { index, card ->
                                    if (!card.received) {
                                        card.selected = index == withdrawIndex
                                        if (card.selected) cashBalance2 = card.money
                                    }
                                }
                                ingotsWithdrawAdapter?.notifyDataSetChanged()
                            }
                            return@setOnclickNoRepeat
                        }
                    }
                    // Not enough ingots for the selected card opens the not-enough dialog and
                    // stops; for example, 0.8 available against a 1.0 card.
                    if (ingotsWithdrawInfo?.canExtractYuanBaoNum!! < cashBalance2) {
                        WithdrawNotEnoughBalanceDialog(requireContext(), NotEnoughBalanceCallbackAlt(this)).show()
                        AppStatsUtil.trackEvent(EventKeys.INGOTS_NOT_ENOUGH_SHOW)
                    } else {
                        // The cached flag chooses the rules after a previous withdrawal (ingots
                        // earned since then and online minutes) over the first-time rules
                        // (answers, rank, minutes). Each rule applies only while canWithdraw is
                        // true.
                        with(KvCache) {
                            if (getBoolean(StringDecoder.decode("", ""), false)) {
                                // Ingots earned since the last withdrawal: for 5200 now and 5000
                                // cached, 200 are counted against the cached minimum.
                                val todayExtractedCashyuanbao =
                                    (ingotsTotal) - getInt(StringDecoder.decode("", ""), 0)
                                // Online time is cached in seconds and divided by 60 to get
                                // minutes, so 1500 s counts as 25 minutes.
                                val todayExtractedCashmin =
                                    getInt(StringDecoder.decode("", ""), 0) / 60
                                // The toast shows how far short the user is, for example a minimum
                                // of 300 minus 200 earned gives 100.
                                if (todayExtractedCashyuanbao < getInt(StringDecoder.decode("", ""), 0) && canWithdraw) {
                                    val i =
                                        getInt(StringDecoder.decode("", ""), 0) - todayExtractedCashyuanbao
                                    ToastUtils.ΟΟoΟO("${StringDecoder.decode("", "")}${i}")
                                    return@setOnclickNoRepeat
                                }
                                // Minutes are compared as whole minutes; 25 of 30 required shows a
                                // shortfall of 5.
                                if (todayExtractedCashmin < getInt(StringDecoder.decode("", ""), 0) && canWithdraw) {
                                    val i = getInt(StringDecoder.decode("", ""), 0) - todayExtractedCashmin
                                    ToastUtils.ΟΟoΟO("${StringDecoder.decode("", "")}${i}${StringDecoder.decode("", "")}")
                                    return@setOnclickNoRepeat
                                }
                            } else {
                                // First-time path: correct answers today against a cached minimum;
                                // 3 of 5 shows 2 remaining.
                                if (currentCount < getInt(StringDecoder.decode("", ""), 0) && canWithdraw) {
                                    val i = getInt(StringDecoder.decode("", ""), 0) - currentCount
                                    ToastUtils.ΟΟoΟO("${StringDecoder.decode("", "")}${i}${StringDecoder.decode("", "")}")
                                    return@setOnclickNoRepeat
                                }
                                // The eCPM rank must reach a cached minimum; the toast shows the
                                // difference.
                                if (ecpmRank < getInt(StringDecoder.decode("", ""), 0) && canWithdraw) {
                                    val i = getInt(StringDecoder.decode("", ""), 0) - ecpmRank
                                    ToastUtils.ΟΟoΟO("${StringDecoder.decode("", "")}${i}")
                                    return@setOnclickNoRepeat
                                }
                                // The same online minute rule as the post-withdrawal path, read
                                // from the same kind of seconds value.
                                val todayExtractedCashmin =
                                    getInt(StringDecoder.decode("", ""), 0) / 60
                                if (todayExtractedCashmin < getInt(StringDecoder.decode("", ""), 0) && canWithdraw) {
                                    val i =
                                        getInt(StringDecoder.decode("", ""), 0) - todayExtractedCashmin
                                    ToastUtils.ΟΟoΟO("${StringDecoder.decode("", "")}${i}${StringDecoder.decode("", "")}")
                                    return@setOnclickNoRepeat
                                }
                            }
                        }
                        // The selected card supplies the extract id; with no card selected, no
                        // request is sent.
                        val currentSelectedItem = ingotsWithdrawAdapter?.data?.find { card -> card.selected }
                        if (it.id == R.id.tv_alipay_withdraw) {
                            // With alipayBound set, the Alipay button adds 0.01 to the amount, for
                            // example 1.0 becomes 1.01.
                            if (alipayBound) {
                                if (currentSelectedItem != null)
                                    handleWithdraw(cashBalance2 + 0.01, 7, currentSelectedItem.id, 1)
                            } else if (currentSelectedItem != null)
                                handleWithdraw(cashBalance2, 7, currentSelectedItem.id, 1)
                        } else if (currentSelectedItem != null)
                            // The WeChat button always sends the exact card money, with pay type
                            // 2.
                            handleWithdraw(cashBalance2, 7, currentSelectedItem.id, 2)
                    }
                } else {
                    // Cash path: the same checks as the ingot path, but against the cash balance
                    // and the selected cash option.
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    if (TimeUtil.shouldThrottle(1500)) return@setOnclickNoRepeat
                    // An empty or null option list ends the tap without a dialog or event.
                    if (withdrawAdapter.data == null) return@setOnclickNoRepeat
                    if (withdrawAdapter.data.isEmpty()) return@setOnclickNoRepeat
                    // For example, 0.6 in cash against a 1.0 option opens the not-enough dialog
                    // and plays sound 10.
                    if (balance < cashBalance) {
                        WithdrawNotEnoughBalanceDialog(requireContext(), NotEnoughBalanceCallback(this)).show()
                        SoundManager.playSound(10)
                        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    } else {
                        // The same cached-rule checks as the ingot path; a failing check shows a
                        // toast and ends the tap.
                        with(KvCache) {
                            if (getBoolean(StringDecoder.decode("", ""), false)) {
                                val todayExtractedCashyuanbao =
                                    ingotsTotal - getInt(StringDecoder.decode("", ""), 0)
                                val todayExtractedCashmin =
                                    getInt(StringDecoder.decode("", ""), 0) / 60
                                if (todayExtractedCashyuanbao < getInt(StringDecoder.decode("", ""), 0) && canWithdraw) {
                                    val i =
                                        getInt(StringDecoder.decode("", ""), 0) - todayExtractedCashyuanbao
                                    ToastUtils.ΟΟoΟO("${StringDecoder.decode("", "")}${i}")
                                    return@setOnclickNoRepeat
                                }
                                if (todayExtractedCashmin < getInt(StringDecoder.decode("", ""), 0) && canWithdraw) {
                                    val i =
                                        getInt(StringDecoder.decode("", ""), 0) - todayExtractedCashmin
                                    ToastUtils.ΟΟoΟO("${StringDecoder.decode("", "")}${i}${StringDecoder.decode("", "")}")
                                    return@setOnclickNoRepeat
                                }
                            } else {
                                if (currentCount < getInt(StringDecoder.decode("", ""), 0) && canWithdraw) {
                                    val i = getInt(StringDecoder.decode("", ""), 0) - currentCount
                                    ToastUtils.ΟΟoΟO("${StringDecoder.decode("", "")}${i}${StringDecoder.decode("", "")}")
                                    return@setOnclickNoRepeat
                                }
                                if (ecpmRank < getInt(StringDecoder.decode("", ""), 0) && canWithdraw) {
                                    val i = getInt(StringDecoder.decode("", ""), 0) - ecpmRank
                                    ToastUtils.ΟΟoΟO("${StringDecoder.decode("", "")}${i}")
                                    return@setOnclickNoRepeat
                                }
                                val todayExtractedCashmin =
                                    getInt(StringDecoder.decode("", ""), 0) / 60
                                if (todayExtractedCashmin < getInt(StringDecoder.decode("", ""), 0) && canWithdraw) {
                                    val i =
                                        getInt(StringDecoder.decode("", ""), 0) - todayExtractedCashmin
                                    ToastUtils.ΟΟoΟO("${StringDecoder.decode("", "")}${i}${StringDecoder.decode("", "")}")
                                    return@setOnclickNoRepeat
                                }
                            }
                        }
                        // The selected cash option supplies the extract id; with nothing selected,
                        // no request is sent.
                        val currentSelectedCard =
                            withdrawAdapter.data.find { config -> config.selected }
                        // Cleared here so handleWithdraw starts from an empty map.
                        paramMap.clear()
                        if (it.id == R.id.tv_alipay_withdraw) {
                            if (alipayBound) {
                                if (currentSelectedCard != null)
                                    // Cash withdrawals use type 3, and the same 0.01 extra applies
                                    // when alipayBound is set.
                                    handleWithdraw(cashBalance + 0.01, 3, currentSelectedCard.id, 1)
                            } else if (currentSelectedCard != null)
                                handleWithdraw(cashBalance, 3, currentSelectedCard.id, 1)
                        } else if (currentSelectedCard != null)
                            handleWithdraw(cashBalance, 3, currentSelectedCard.id, 2)
                    }
                }
            }
            // Reached after every path through the media access branch, including the not-enough
            // dialogs and the condition toasts.
            updateRewardIcons(true)
        }
        // 看视频领红包
        setOnclickNoRepeat(mViewBind.ivRedbagVideo) {
            // Per-day limit: the key starts with today's date, so the count restarts the next day.
            // The ad runs only while the count is below dailyLimit (10), while the click sound
            // plays either way.
            if (KvCache.getInt(
                    TimeUtil.getNowTimeString() + StringDecoder.decode("", ""),
                    0
                ) < dailyLimit
            ) {
                // Slot 22 scene 1; onAdRewardResult later tells scene 4 apart from the others.
                showRewardAdSimple(22, 1)
                YoYoApplication.instance().homePress = HomePress.ad_motivational_video_redbag
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
            SoundManager.playSound(4)
        }

        // 看视频领元宝
        setOnclickNoRepeat(mViewBind.ivYuanbaoVideo) {
            // Same per-day check as the red bag button, with scene 2.
            if (KvCache.getInt(
                    TimeUtil.getNowTimeString() + StringDecoder.decode("", ""),
                    0
                ) < dailyLimit
            ) {
                showRewardAdSimple(22, 2)
                YoYoApplication.instance().homePress =
                    HomePress.ad_motivational_video_yuanbao
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
            SoundManager.playSound(4)
        }
        // Checked once, when listeners are set up. Limits reached later in the session do not
        // change the icon until the next setup.
        if (KvCache.getInt(
                TimeUtil.getNowTimeString() + StringDecoder.decode("", ""),
                0
            ) >= dailyLimit
        ) {
            mViewBind.ivYuanbaoVideo.setImageResource(R.drawable.icon_mine_recive_disable)
        }

        // A second per-day key that sets the same yuanbao icon to its disabled image.
        if (KvCache.getInt(
                TimeUtil.getNowTimeString() + StringDecoder.decode("", ""),
                0
            ) >= dailyLimit
        ) {
            mViewBind.ivYuanbaoVideo.setImageResource(R.drawable.icon_mine_recive_disable)
        }

        // The video reward title and description are fixed texts set at setup.
        mViewBind.tvVideoRewardTitle.text = StringDecoder.decode("", "")
        mViewBind.tvVideoRewardDesc.text = StringDecoder.decode("", "")
    }

    /**
     * Shows the ingots lottery dialog for the given data and, once it is showing, reports it by type
     */
    private fun showIngotsLotteryDialog(data: LowGiftYuanBaoBean) {
        // Logs the dialog that is about to be replaced.
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ingotsLotteryDialog)
        // Dismissing first keeps a second lottery dialog from stacking on top of one that is still
        // open.
        ingotsLotteryDialog?.dismiss()
        ingotsLotteryDialog = IngotsLotteryDialog(requireContext(), data, IngotsLotteryCallback(data, this)).also {
            it.show()
        }
        // Reports only when the dialog is actually showing. Types 1, 2 and 3 send codes 10, 11 and
        // 12, and other types send nothing.
        if (ingotsLotteryDialog?.isShowing == true) {
            if (data.type == 1) {
                requestUserInfoModel.addAliAccount(10)
            } else if (data.type == 2) {
                requestUserInfoModel.addAliAccount(11)
            } else if (data.type == 3) {
                requestUserInfoModel.addAliAccount(12)
            }
        }
    }

    /**
     * Obtain the coordinates of the control on the screen
     *
     * @param view target control
     * @return left (x coordinate), top (y coordinate)
     */
    private fun getViewScreenLocation(view: View): IntArray {
        // getLocationOnScreen fills both slots, so index 0 and 1 are the only valid reads.
        val location = IntArray(2) // [0] left, [1] top
        view.getLocationOnScreen(location)
        return location
    }

    /**
     * Scroll automatically to the target position
     */
    private fun autoScrollToTarget() {
        // When ingots can be withdrawn, scrolls to the target and shows the card guide 500 ms
        // later, once layout has settled. Otherwise it plays the slot 45 ad, but only when the
        // view model holds pending request ids.
        if (canExtractIngots()) {
            mViewBind.scrollView.scrollTo(0, mViewBind.scrollTarget.top)

            mViewBind.contentView.postDelayed({
                showWithdrawGuide()
            }, 500)
        } else {
            // An empty id list means nothing is waiting, so no ad is requested.
            if (requestMineViewModel.getRequestIds().size > 0) {
                showRewardAdSimple(45, 0)
            }
        }
    }

    /**
     * Scrolls the page so that the target section is at the top
     */
    private fun scrollToTargetView() {
        // scrollTarget.top is relative to its parent, so this assumes the target sits directly in
        // the scroll content.
        mViewBind.scrollView.scrollTo(0, mViewBind.scrollTarget.top)
    }

    /**
     * Perform the animation of a coin flying to the target position
     *
     * @param layout layout holding the coins, made visible first
     * @param coinTarget coin image (start element)
     * @param coinTargetView target ImageView (to receive the fly-in)
     * @param index index of the coin in the layout
     */
    private fun animateCoinToTarget(
        layout: RelativeLayout,
        coinTarget: ImageView,
        coinTargetView: ImageView,
        index: Int
    ) {
        // Made visible before measuring so the coin has a valid screen position.
        layout.visibility = View.VISIBLE

        // Calculate the screen position of the view in both coordinates
        val startLocation = getViewScreenLocation(coinTarget)
        val endLocation = getViewScreenLocation(coinTargetView)

        // Horizontal Movement
        val translateX = ObjectAnimator.ofFloat(
            coinTarget, StringDecoder.decode("", ""),
            startLocation[0].toFloat(), endLocation[0].toFloat()
        )
        // Both axes run for 1180 ms so the coin moves in a straight line.
        translateX.duration = 1180
        // Vertical Movement
        val translateY = ObjectAnimator.ofFloat(
            coinTarget, StringDecoder.decode("", ""),
            startLocation[1].toFloat(), endLocation[1].toFloat()
        )
        translateY.duration = 1180
        // actions are synchronized
        val animatorSet = AnimatorSet()
        // playTogether starts both animators at once, and the listener added afterwards still gets
        // the end call.
        animatorSet.playTogether(translateX, translateY)
        animatorSet.start()

        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Restore the coin to its original position
                coinTarget.translationX = 0f
                coinTarget.translationY = 0f
                coinTarget.visibility = View.INVISIBLE
                // Coins fly from the highest index down to 0, so the end of coin 0 means all coins
                // are done and the layout can be hidden.
                if (index == 0) {
                    layout.visibility = View.INVISIBLE
                }
            }
        })
    }

    /**
     * Reports the keys whose cached flag is set, joined into one string
     */
    private fun reportMissingPermissions() {
        // Cleared first so flags that have been switched off since the last call are not reported
        // again.
        missingPermissions.clear()
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            missingPermissions.add(StringDecoder.decode("", ""))
        }
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            missingPermissions.add(StringDecoder.decode("", ""))
        }
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            missingPermissions.add(StringDecoder.decode("", ""))
        }

        // Names are joined with a separator only between entries, so one name produces no
        // separator. With none set, nothing is submitted.
        if (missingPermissions.size > 0) {
            val stringBuffer = StringBuilder()
            missingPermissions.forEach {
                if (stringBuffer.isNotEmpty()) stringBuffer.append(StringDecoder.decode("", ""))
                stringBuffer.append(it)
            }
            LogUtils.ΟoΟΟo(
                StringDecoder.decode("", ""), StringDecoder.decode("", "") + stringBuffer
            )

            // The joined names go to the server as one behaviour string.
            requestHomeViewModel.addUserBehavior(stringBuffer.toString()) // Submit permission list
        }
    }

    /**
     * Display the wechat login window
     */
    private fun showWxLoginDialog() {
        wxLoginDialog?.dismiss()
        // Both buttons lead to onWxLoginOption: 2 for WeChat and 1 for Alipay.
        wxLoginDialog = WxLoginDialog(requireContext(), object : WxLoginDialog.LoginCallback {
            override fun onWxLogin() {
                onWxLoginOption(2)
            }

            override fun onAlipayLogin() {
                onWxLoginOption(1)
            }
        })
        wxLoginDialog?.show()
    }

    /**
     * Plays the coin rain: every tick flies the next child of the rain layout to the target view
     */
    private fun playCoinRain(needGold: Int) {
        try {
            // Ticks every 138 ms for 2525 ms, about 18 ticks for ten coins, so the last ticks find
            // the index below zero and do nothing.
            object : CountDownTimer(2525, 138) {
                // Starts from the last child of the rain layout
                private var currentChildIndex =
                    mViewBind.coinRainLayout.childCount - 1

                /**
                 * Each tick logs the remaining time before moving a coin.
                 */
                override fun onTick(millisUntilFinished: Long) {
                    LogUtils.oOΟoo(
                        StringDecoder.decode("", ""), StringDecoder.decode("", "") + millisUntilFinished
                    )
                    try {
                        // Children are taken from the last to the first, so coin 0 flies last and
                        // its end hides the layout.
                        if (currentChildIndex >= 0) {
                            val newImage = mViewBind.coinRainLayout?.getChildAt(
                                currentChildIndex
                            ) as ImageView
                            // needGold is passed on as the last argument of animateFlyToTarget.
                            animateFlyToTarget(
                                mViewBind.coinRainLayout,
                                newImage,
                                mViewBind.coinTargetView,
                                currentChildIndex,
                                needGold
                            )
                            // Move on to the previous child
                            currentChildIndex--
                        }
                    } catch (e: Throwable) {
                        LogUtils.oOΟoo(
                            StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message
                        )
                    }
                }

                /**
                 * Cleanup runs only while the activity is alive, because the binding views may be
                 * gone after it finishes.
                 */
                override fun onFinish() {
                    if (activity != null && requireActivity().isFinishing.not()) {
                        mViewBind.rainHintView.visibility = View.INVISIBLE
                        mViewBind.coinRainLayout.removeAllViews()
                    }
                }
            }.start()
        } catch (e: Exception) {
            LogUtils.ΟoΟΟo(
                StringDecoder.decode("", "") + e.message
            )
        }
    }

    /**
     * Reports an event for the range the user's average eCPM falls in
     */
    private fun reportEcpmLevel(isFirstReport: Boolean, bean: EcpmAvgBean) {
        // Maps the average to one event and picks the FIRST variant when isFirstReport is true. 0
        // maps to ECPM_0, 1 to 10 to ECPM_1_10, and so on up to 51 and above; negative averages
        // match no range and send nothing.
        if (bean.userEcpmAvg == 0) {
            if (isFirstReport) {
                AppStatsUtil.trackEvent(EventKeys.ECPM_0_FIRST)
            } else {
                AppStatsUtil.trackEvent(EventKeys.ECPM_0)
            }
        } else if (bean.userEcpmAvg in 1..10) {
            if (isFirstReport) {
                AppStatsUtil.trackEvent(EventKeys.ECPM_1_10_FIRST)
            } else {
                AppStatsUtil.trackEvent(EventKeys.ECPM_1_10)
            }
        } else if (bean.userEcpmAvg in 11..20) {
            if (isFirstReport) {
                AppStatsUtil.trackEvent(EventKeys.ECPM_11_20_FIRST)
            } else {
                AppStatsUtil.trackEvent(EventKeys.ECPM_11_20)
            }
        } else if (bean.userEcpmAvg in 21..35) {
            if (isFirstReport) {
                AppStatsUtil.trackEvent(EventKeys.ECPM_21_35_FIRST)
            } else {
                AppStatsUtil.trackEvent(EventKeys.ECPM_21_35)
            }
        } else if (bean.userEcpmAvg in 36..50) {
            if (isFirstReport) {
                AppStatsUtil.trackEvent(EventKeys.ECPM_36_50_FIRST)
            } else {
                AppStatsUtil.trackEvent(EventKeys.ECPM_36_50)
            }
        } else if (bean.userEcpmAvg >= 51) {
            if (isFirstReport) {
                AppStatsUtil.trackEvent(EventKeys.ECPM_ABOVE_50_FIRST)
            } else {
                AppStatsUtil.trackEvent(EventKeys.ECPM_ABOVE_50)
            }
        }
    }

    /**
     * The refresh event only reloads the cash withdrawal config; the result shows up through
     * getExtractConfigs.
     */
    private fun onMineRefresh(result: Boolean?) {
        requestMineViewModel.requestMineWithdrawConfig()
    }

    /**
     * Handles a received WeChat authorization code and logs in with it when a login is awaited
     */
    private fun onWxCodeReceived(code: String?) {
        // A null or empty code does nothing, and the login dialog stays open.
        if (!TextUtils.isEmpty(code)) {
            wxLoginDialog?.dismiss()
            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + code)
            // The code is used once: both flags are reset after binding, so a repeated code event
            // does not bind twice. A cached flag blocks binding when an account is already bound.
            if (awaitingWxCode && !KvCache.getBoolean(StringDecoder.decode("", ""))) {
                // wxLoginFlag is true when handleWithdraw started the login and false when the
                // login dialog did.
                requestLoginViewModel.bindWx(code!!, wxLoginFlag)
                wxLoginFlag = false
                awaitingWxCode = false
            }
        }
    }

    private fun updateRedPacketView(amount: Double) {
        // Asks AppStateHelper for the smallest card money above the amount and the largest at or
        // below it.
        val minAmountLeastAvailableBalance = AppStateHelper.findMinCardMoneyAbove(amount)
        val maxAmountUnderTotalWithdrawal = AppStateHelper.findMaxCardMoneyAtMost(amount)
        // 今日红包已领取数量（key 中带日期，隔天重新计数）
        val numTodayBoxHaveOpened = KvCache.getIntWithDefault(TimeUtil.getNowTimeString() + StringDecoder.decode("", ""), 0)
        // The packet shows only when some card lies above the amount, none lies at or below it,
        // and fewer than smallRedPackageLimit packets have been opened today.
        if (minAmountLeastAvailableBalance > 0.0 && maxAmountUnderTotalWithdrawal == 0.0 && numTodayBoxHaveOpened < smallRedPackageLimit) {
            // 展示可领红包金额
            mViewBind.ivRedPacket.visibility = View.VISIBLE
            // 抖动动画
            ViewAnimations.startBounce(mViewBind.ivRedPacket)
        } else {
            // 停止抖动动画
            ViewAnimations.stopAnimation(mViewBind.ivRedPacket)
            // 隐藏可领红包金额
            mViewBind.ivRedPacket.visibility = View.GONE
        }
        // 延时 1 秒后继续处理
        RxTimer.delay(1000L).subscribe({
            // After one second, refreshIfResumed requests the slot 44 ad; an error in the timer is
            // only printed.
            refreshIfResumed(this, it)
        }, {
            it.printStackTrace()
        })
    }

    private fun updateRewardIcons(rewardResult: Boolean) {
        val currentCount = KvCache.getInt(StringDecoder.decode("", ""))
        // Thresholds add up: a count of 25 sends the 04n, 05n and 06n events. rewardResult picks
        // the CK_ events when true and the SW_ events otherwise.
        if (currentCount >= 5) {
            if (rewardResult) {
                AppStatsUtil.trackEvent(EventKeys.CK_CAUSE_ADDIMESSAGE_AD_POP_04n)
            } else {
                AppStatsUtil.trackEvent(EventKeys.SW_CAUSE_ADDIMESSAGE_AD_POP_04n)
            }
        }
        if (currentCount >= 10) {
            if (rewardResult) {
                AppStatsUtil.trackEvent(EventKeys.CK_CAUSE_ADDIMESSAGE_AD_POP_05n)
            } else {
                AppStatsUtil.trackEvent(EventKeys.SW_CAUSE_ADDIMESSAGE_AD_POP_05n)
            }
        }
        if (currentCount >= 20) {
            if (rewardResult) {
                AppStatsUtil.trackEvent(EventKeys.CK_CAUSE_ADDIMESSAGE_AD_POP_06n)
            } else {
                AppStatsUtil.trackEvent(EventKeys.SW_CAUSE_ADDIMESSAGE_AD_POP_06n)
            }
        }
        if (currentCount >= 50) {
            if (rewardResult) {
                AppStatsUtil.trackEvent(EventKeys.CK_CAUSE_ADDIMESSAGE_AD_POP_07n)
            } else {
                AppStatsUtil.trackEvent(EventKeys.SW_CAUSE_ADDIMESSAGE_AD_POP_07n)
            }
        }

        // A second counter picks exactly one of four events: 0, 1, 2, or 3 and above.
        val showCount = KvCache.getInt(StringDecoder.decode("", ""))
        if (showCount == 0) {
            if (rewardResult) {
                AppStatsUtil.trackEvent(EventKeys.CK_CAUSE_ADDIMESSAGE_AD_POP_135)
            } else {
                AppStatsUtil.trackEvent(EventKeys.SW_CAUSE_ADDIMESSAGE_AD_POP_135)
            }
        } else if (showCount == 1) {
            if (rewardResult) {
                AppStatsUtil.trackEvent(EventKeys.CK_CAUSE_ADDIMESSAGE_AD_POP_136)
            } else {
                AppStatsUtil.trackEvent(EventKeys.SW_CAUSE_ADDIMESSAGE_AD_POP_136)
            }
        } else if (showCount == 2) {
            if (rewardResult) {
                AppStatsUtil.trackEvent(EventKeys.CK_CAUSE_ADDIMESSAGE_AD_POP_137)
            } else {
                AppStatsUtil.trackEvent(EventKeys.SW_CAUSE_ADDIMESSAGE_AD_POP_137)
            }
        } else if (showCount >= 3) {
            if (rewardResult) {
                AppStatsUtil.trackEvent(EventKeys.CK_CAUSE_ADDIMESSAGE_AD_POP_138)
            } else {
                AppStatsUtil.trackEvent(EventKeys.SW_CAUSE_ADDIMESSAGE_AD_POP_138)
            }
        }
    }

    /**
     * Hides both balance indicators and stops their animations, so no bounce keeps running on a
     * hidden view.
     */
    private fun hideBalanceViews() {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        mViewBind.recognitionModel.visibility = View.GONE
        ViewAnimations.stopAnimation(mViewBind.recognitionModel)
        mViewBind.ivLayerMemberIcon.visibility = View.GONE
        ViewAnimations.stopAnimation(mViewBind.ivLayerMemberIcon)
    }

    /**
     * Stores the request in the pending fields first, so any later path (an ad, an Alipay bind or
     * a WeChat login) can submit the same withdrawal through submitPendingWithdrawal.
     */
    internal fun handleWithdraw(amount: Double, count: Int, type: Int, action: Int) {
        this.amount = amount
        this.adCount = count
        this.ecpmRankLevel = type
        this.actionType = action
        // Pay type 1 (Alipay): if no binding is cached, binding starts and this tap submits
        // nothing. Once bound, the slot 41 ad runs when configured, otherwise the request is sent
        // at once.
        if (action == 1) {
            val isNewSession = KvCache.getBoolean(StringDecoder.decode("", ""))
            if (!isNewSession) {
                // When AppStateHelper.checkCachedFlag is false, only a toast and an event follow;
                // no binding starts.
                if (!AppStateHelper.checkCachedFlag()) {
                    paramMap.clear()
                    paramMap[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), paramMap)
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                } else {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    paramMap.clear()
                    paramMap[StringDecoder.decode("", "")] = YoYoApplication.instance().rtaType.toString()
                    // The event tells cash withdrawals (count 3) apart from the others.
                    paramMap[StringDecoder.decode("", "")] = if (count == 3) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), paramMap)
                    // Each call adds another observer to the signature LiveData, and every
                    // delivered signature starts an Alipay auth.
                    requestUserInfoModel.aliSignature().observe(this) { startAlipayAuth(it) }
                }
            } else if (AdConfigManager.getInstance().findAdConfig(41) == null) {
                // With no ad config for slot 41, the withdrawal is sent straight away.
                submitWithdrawal(amount, count, type, action)
            } else {
                showRewardAdSimple(41, 0)
            }

        } else {
            // Any other pay type (WeChat): with a cached binding, same ad or direct submit choice;
            // otherwise a WeChat login starts.
            if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                if (AdConfigManager.getInstance().findAdConfig(41) == null) {
                    submitWithdrawal(amount, count, type, action)
                } else {
                    showRewardAdSimple(41, 0)
                }
            } else {
                // 没有授权过,需要进行授权
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                // These flags let onWxCodeReceived bind the returned code, and the binding result
                // resumes the pending withdrawal through onRewardChanged.
                awaitingWxCode = true
                wxLoginFlag = true

                // The code comes back later through eventViewModel.wxLoginCode, not from this
                // call.
                WechatLogin.loginWithWechat(requireActivity())
            }
        }
    }

    private fun showRedPackets() {
        // Cleared first so packets left from an earlier run are not animated twice.
        mViewBind.rewardContainer.removeAllViews()
        // getLocationInWindow fills x and y of the record button, used as the start of every
        // packet.
        val centerLocation = IntArray(2)
        // 获取了中间按钮的位置
        mViewBind.recordAudio.getLocationInWindow(centerLocation)

        // 添加 10 个红包
        for (i in 0..9) {
            // Ten packets are stacked at the same start point; the countdown then flies them one
            // by one.
            val imageView = ImageView(context)
            imageView.setBackgroundResource(R.drawable.home_red_reward_packed)

            // 设置红包的初始位置为中间按钮的位置
            imageView.x = (centerLocation[0] + if (mViewBind.uploadFiles.visibility == View.VISIBLE) DimensionUtil.dp2px(context, 70f) else 0).toFloat()
            // Only x moves 70 dp to the right when the upload button is visible; y stays at the
            // button's top.
            imageView.y = centerLocation[1].toFloat()

            mViewBind.rewardContainer.addView(imageView)
        }
        // 开始倒计时动画
        startCountdownAnimation()
    }

    private fun bindUserInfo(result: UserInfoVo22?) {
        // 更新UI

        activity?.let {
            // Loads the avatar into a 130 px circle, cached on disk. A null URL or a load failure
            // shows the default head.
            Glide.with(it)
                .load(result?.headImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(130, 130)
                .placeholder(R.drawable.wx_default_head_view)
                .error(R.drawable.wx_default_head_view)
                .transform(CircleCropTransform())
                .into(mViewBind.ivHead)
        }

        // Shows a cached counter (0 when absent) after a fixed prefix.
        mViewBind.tvUserStat.text =
            StringDecoder.decode("", "") + KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) + ""
        // Without media access, a fixed 12 dip text replaces the nickname.
        if (!FeatureFlags.isMediaAccessEnabled()) {
            val span = SpanUtils()
            span.ΟΟoΟ0(StringDecoder.decode("", ""))
            span.setSpans(AbsoluteSizeSpan(12, true))
            mViewBind.tvNickName.text = span.oΟοOΟ()
        } else {
            mViewBind.tvNickName.text = result?.nickName
        }
        // A null user stores the text "null".
        inviteCode = result?.id.toString()
        // Refreshes the account so balance and counters match the user just bound.
        requestUserInfoModel.getUserAccountInfo()
    }

    private fun onWxLoginOption(result: Int) {
        // Option 1 starts the Alipay signature and auth. Any other value starts a WeChat login
        // that awaits a code.
        if (result == 1) {
            requestUserInfoModel.aliSignature().observe(this) { startAlipayAuth(it) }
        } else {
            awaitingWxCode = true
            // False here, while handleWithdraw sets it true; the flag reaches bindWx with the
            // code.
            wxLoginFlag = false
            WechatLogin.loginWithWechat(requireActivity())
        }
    }

    private fun submitWithdrawal(amount: Double, type: Int, extractId: Int, payType: Int) {
        // withAlipayTask is 1 only when hasLoaded is set and the pay type is Alipay (1).
        val withAlipayTask = if (hasLoaded && payType == 1) 1 else 0
        // Held in a Ref so handleWithdrawResult and the error dialog see the type that was really
        // sent.
        val withdrawTypeRef = Ref.IntRef()
        withdrawTypeRef.element = type
        // Type 7 is sent as type 8 while the low gift activity or its cached switch is on
        if (type == 7) {
            // Type 7 becomes 8 while the low gift activity is active or its cached switch is set.
            val lowGiftActive = lowGiftYuanBaoBean?.lowGiftYuanBaoTemplate?.activitySwitch == 1
            if (lowGiftActive || KvCache.getBoolean(StringDecoder.decode("", ""))) {
                withdrawTypeRef.element = 8
            }
        }
        // Stays true until the result arrives; the 500 ms tick shows loading only if it is still
        // true.
        val resultPending = Ref.BooleanRef()
        resultPending.element = true
        // Short requests finish without a loading view flashing up.
        RxTimer.timer(500L).subscribe { onCountdownTick(resultPending, this, it) }
        // The extract id is passed on as moneyChoice and reaches updateWithdrawStats when the
        // condition dialog is confirmed.
        requestUserInfoModel.userWithdrawal(amount, withdrawTypeRef.element, payType, withAlipayTask, extractId)
            .observe(this) { handleWithdrawResult(resultPending, withdrawTypeRef, amount, payType, extractId, it) }
    }

    private fun showWithdrawProgress(visible: Boolean, progress: Int) {
        // True shows the four progress views and a label that ends with the bolded percent, for
        // example "40%".
        if (visible) {
            mViewBind.withdrawProgressBar.visibility = View.VISIBLE
            mViewBind.tvWithdrawProgress.visibility = View.VISIBLE
            mViewBind.withdrawProgressBg.visibility = View.VISIBLE
            mViewBind.withdrawProgressHint.visibility = View.VISIBLE
            mViewBind.withdrawProgressBar.setProgress(progress)
            // The percent text is both appended to the label and passed as the part to highlight.
            val percent = "$progress%"
            val label = StringDecoder.decode("", "") + percent
            mViewBind.tvWithdrawProgress.text =
                TextFormatter.highlightBold(label, percent, StringDecoder.decode("", ""))
        } else {
            mViewBind.withdrawProgressBar.visibility = View.GONE
            mViewBind.tvWithdrawProgress.visibility = View.GONE
            mViewBind.withdrawProgressBg.visibility = View.GONE
            mViewBind.withdrawProgressHint.visibility = View.GONE
        }
    }

    private fun onWithdrawInfoLoaded(info: MineWithdrawBean) {
        mineWithdrawInfo = info
        // With the Alipay switch off, every Alipay view is hidden and hasLoaded is cleared.
        if (info.aliPayExtractSwitch) {
            // During the low gift activity, cached flags decide the Alipay and low gift layouts,
            // but only with media access; the badge is hidden and hasLoaded cleared.
            if (info.lowGiftYuanBaoActivitySwitch == 1) {
                if (FeatureFlags.isMediaAccessEnabled()) {
                    if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                        mViewBind.layoutAlipayWithdraw.visibility = View.VISIBLE
                        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    } else {
                        mViewBind.layoutAlipayWithdraw.visibility = View.GONE
                    }

                    if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                        mViewBind.layoutLowGiftWithdraw.visibility = View.VISIBLE
                    } else {
                        mViewBind.layoutLowGiftWithdraw.visibility = View.GONE
                    }
                }

                // These two run even without media access.
                mViewBind.alipayTodayBadge.visibility = View.GONE
                hasLoaded = false
            } else {
                // Outside the activity, the Alipay layout is always shown and an exposure event is
                // recorded.
                mViewBind.layoutAlipayWithdraw.visibility = View.VISIBLE
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                // Once today's Alipay withdrawal is done, the badge goes away and hasLoaded is
                // cleared.
                if (info.todayAliPayStatus) {
                    hasLoaded = false
                    mViewBind.alipayTodayBadge.visibility = View.GONE
                } else {
                    // Not done today: the badge shows and hasLoaded makes the next Alipay submit
                    // carry withAlipayTask 1.
                    hasLoaded = true
                    mViewBind.alipayTodayBadge.visibility = View.VISIBLE
                }
            }
        } else {
            mViewBind.layoutAlipayWithdraw.visibility = View.GONE
            mViewBind.alipayTodayBadge.visibility = View.GONE
            hasLoaded = false
        }
    }

    private fun animateCashText(preAmount: Float, progress: Float, textView: TextView) {
        // Clears any view animation before the value animator takes over the text.
        textView.clearAnimation()
        // 创建 ValueAnimator
        val animator = ValueAnimator.ofFloat(preAmount, progress).apply {
            // 设置动画持续时间
            duration = 1000

            // 设置插值器
            interpolator = LinearInterpolator()

            // 添加动画更新监听器
            addUpdateListener { animation ->
                onCashAnimatorUpdate(textView, animation)
            }

            // 添加动画监听器
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // At the end the temporary cash views are hidden and the floored final value is
                // posted to appViewModel.currentCash.
                override fun onAnimationEnd(animation: Animator) {
                    mViewBind.cashAnimIcon.visibility = View.GONE
                    mViewBind.cashAnimText.visibility = View.GONE
                    // The floored text is parsed back to a Double, so currentCash carries the
                    // rounded-down value.
                    appViewModel.currentCash.value = CurrentCashBean(
                        TextFormatter.formatFloor(
                            progress.toDouble()
                        ).toDouble(), true
                    )
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // 启动动画
        animator.start()
    }

    private fun onIngotsWithdrawInfo(info: IngotsWithdrawBean) {
        // Every flavour builds the same text, "count=amount" plus a suffix, with the amount at 20
        // dip; only the colour texts given to Color.parseColor differ per flavour.
        if (FeatureFlags.isMainFlavor()) {
            val textView = mViewBind.tvIngotsExchange
            val spanUtils = SpanUtils()
            spanUtils.append(info.userHaveYuanBaoNum.toString() + "=")
            spanUtils.append(TextFormatter.formatAmount(info.canExtractYuanBaoNum).toString())
            spanUtils.setSpans(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                AbsoluteSizeSpan(20, true)
            )
            spanUtils.append(StringDecoder.decode("", ""))
            spanUtils.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
            textView.text = spanUtils.create()
        } else if (!FeatureFlags.isLiteFlavor() && !FeatureFlags.isSpeedFlavor()) {
            if (FeatureFlags.isProFlavor()) {
                val textView = mViewBind.tvIngotsExchange
                val spanUtils = SpanUtils()
                spanUtils.append(info.userHaveYuanBaoNum.toString() + "=")
                spanUtils.append(TextFormatter.formatAmount(info.canExtractYuanBaoNum).toString())
                spanUtils.setSpans(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                    AbsoluteSizeSpan(20, true)
                )
                spanUtils.append(StringDecoder.decode("", ""))
                spanUtils.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                textView.text = spanUtils.create()
            } else {
                val textView = mViewBind.tvIngotsExchange
                val spanUtils = SpanUtils()
                spanUtils.append(info.userHaveYuanBaoNum.toString() + "=")
                spanUtils.append(TextFormatter.formatAmount(info.canExtractYuanBaoNum).toString())
                spanUtils.setSpans(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                    AbsoluteSizeSpan(20, true)
                )
                spanUtils.append(StringDecoder.decode("", ""))
                spanUtils.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                textView.text = spanUtils.create()
            }
        } else {
            val textView = mViewBind.tvIngotsExchange
            val spanUtils = SpanUtils()
            spanUtils.append(info.userHaveYuanBaoNum.toString() + "=")
            spanUtils.append(TextFormatter.formatAmount(info.canExtractYuanBaoNum).toString())
            spanUtils.setSpans(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                AbsoluteSizeSpan(20, true)
            )
            spanUtils.append(StringDecoder.decode("", ""))
            spanUtils.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
            textView.text = spanUtils.create()
        }
        // The plain count is set at once, with no animation, and ingotsTotal follows it.
        mViewBind.tvYuanbaoCount.text = info.userHaveYuanBaoNum.toString()
        ingotsWithdrawInfo = info
        // Later animations start from this total.
        ingotsTotal = info.userHaveYuanBaoNum
        // The red packet check uses the extractable amount, not the ingot count.
        updateRedPacketView(info.canExtractYuanBaoNum)
    }

    private fun onWithdrawConfirmed(confirmed: Boolean) {
        // Same rule as onRewardChanged: with no ad config for slot 41, the stored request is
        // submitted at once; otherwise the slot 41 ad plays first.
        if (AdConfigManager.getInstance().findAdConfig(41) == null) {
            submitWithdrawal(amount, adCount, ecpmRankLevel, actionType)
        } else {
            showRewardAdSimple(41, 0)
        }
    }

    private fun showWithdrawAd(type: Int) {
        // Type 1 plays slot 45. Type 3 plays slot 42, or slot 31 when slot 42 has no config. Other
        // types play nothing.
        if (type != 1) {
            if (type == 3) {
                if (AdConfigManager.getInstance().findAdConfig(42) == null) {
                    showRewardAdSimple(31, 0)
                } else {
                    showRewardAdSimple(42, 0)
                }
            }
        } else {
            showRewardAdSimple(45, 0)
        }
    }

    private fun showRewardTips(view: View, isRewardVideo: Boolean) {
        // Shows the tips views, then plays the enter animation on the given view.
        mViewBind.rewardTipsBackground.visibility = View.VISIBLE
        mViewBind.rewardTipsLayout.visibility = View.VISIBLE
        // The reward video variant shows the extra line and uses 20 sp text; the other variant
        // uses 48 sp.
        if (isRewardVideo) {
            mViewBind.rewardTipsExtra.visibility = View.VISIBLE
            mViewBind.rewardTipsText.textSize = 20f
        } else {
            mViewBind.rewardTipsExtra.visibility = View.GONE
            mViewBind.rewardTipsText.textSize = 48f
        }
        view.visibility = View.VISIBLE
        // The enter animation's listener is DelayedGuideAnimationListener, which gets both the
        // view and the fragment.
        val animation =
            AnimationUtils.loadAnimation(activity, R.anim.fragment_home_reward_tips_anim)
        view.startAnimation(animation)
        // The listener is set after startAnimation, which is before the first frame, so its
        // callbacks still run.
        animation.setAnimationListener(DelayedGuideAnimationListener(view, this))
    }

    private fun onIngotsCountChanged(it: Int) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)
        ingotsCount = it
        // Redraws only after lazyLoadData has set dailyWithdrawLimit and while cashAmount is
        // false. The ingot panel path also sets canWithdraw.
        if (dailyWithdrawLimit && !cashAmount) {
            if (cashTipCount == 1) {
                canWithdraw = true
                loadWithdrawInfo()
            } else {
                loadMineData()
            }
        }
    }

    private fun showRewardAd() {
        // Plays the slot 42 ad with no callback, only when a config exists.
        AdConfigManager.getInstance().findAdConfig(42)?.let {
            AdHelper.showAd(mActivity, it, null as AdHelper.AdBannerCallback?)
        }
    }

    private fun showMineAd() {
        // Plays the slot 12 ad with no callback, only when a config exists.
        AdConfigManager.getInstance().findAdConfig(12)?.let {
            AdHelper.showAd(mActivity, it, null as AdHelper.AdBannerCallback?)
        }
    }

    private fun updateWithdrawList(list: MutableList<ExtractConfig>?) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + list)
        if (list != null) {
            // After the adapter takes the list, the cash panel is redrawn unless cashAmount is
            // set; a null list changes nothing.
            withdrawAdapter.oΟOoο(list)
            mViewBind.rvWithdraw.requestLayout()
            // The redraw picks up whichever option in the new list is marked selected.
            if (!cashAmount) {
                loadMineData()
            }
        }
    }

    private fun dispatchLowGiftReward(bean: LowGiftYuanBaoBean) {
        // When the other template is active and its reward is unclaimed, the lottery dialog is
        // shown for a bean rebuilt from the other config, template and reward list. In every other
        // case the ad for the bean's type plays.
        if (bean.lowGiftYuanBaoOtherTemplate?.activitySwitch == 1) {
            if (bean.rewardStatus == 0) {
                // 用另一组配置、模板和奖励列表重建 bean，最后一个参数取默认值
                val adBean = LowGiftYuanBaoBean(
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
                // The rebuilt bean follows the same lottery dialog path as the main low gift data.
                showIngotsLotteryDialog(adBean)
            } else {
                showWithdrawAd(bean.type)
            }
        } else {
            showWithdrawAd(bean.type)
        }
    }

    // Refreshes the progress bar and the progress texts for the selected withdraw option.
    private fun loadMineData() {
        // Returns when the adapter or its data is not ready, or when no option is selected.
        if (!::withdrawAdapter.isInitialized || withdrawAdapter.data == null) return
        val selectedItem =
                withdrawAdapter.data.firstOrNull { it.selected } ?: return
        // The selected option's money becomes cashBalance, the target for the next withdraw click.
        val money = selectedItem.money
        cashBalance = money

        // The button text is fixed each time the panel is redrawn.
        mViewBind.btnWithdraw.text = StringDecoder.decode("", "")

        mViewBind.tvCashBalance.text = selectedItem.title
        // Below the target, progress is cash over money, for example 0.6 of 1.0 gives 60%. It is
        // shown only when the option's showProgress is 1.
        if (balance < money) {

            // showProgress of 1 turns the bar on; any other value hides it.
            if (selectedItem.showProgress == 1) {
                updateProgressViews(true, (balance * 100 / money).toInt())
            } else {
                updateProgressViews(false, 0)
            }
            // Written after updateProgressViews, so this text replaces the percent label that call
            // set.
            mViewBind.tvProgress.text =
                    StringDecoder.decode(
                            "",
                            ""
                    ) + TextFormatter.formatSignificant(money.toString()) + ""
            // The current amount shows balance as a raw Double, without formatting.
            mViewBind.tvProgressCount.text = StringDecoder.decode("", "") + balance + ""
        } else {
            // Once cash is enough, the option's own requirements and the cached thresholds decide
            // whether the withdrawal can go ahead.
            val answerConditionConfig = selectedItem.answerCondition
            val userLoginDayCondition = selectedItem.continuityLoginDayCondition
            val userLevelCondition = selectedItem.userLevelCondition
            val preferenceUtil = KvCache.instance
            // In this branch the local coinCount holds a cached threshold and shadows the field;
            // the field (videos watched) is read only as this.coinCount.
            val coinCount = preferenceUtil.getIntWithDefault(StringDecoder.decode("", ""), 0)
            // Online time is cached in seconds; dividing by 60 gives minutes, for example 1800 s
            // counts as 30.
            val coinUserMinute =
                    preferenceUtil.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
            val lastWithdrawCoinCount =
                    preferenceUtil.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val lastWithdrawUserMinute =
                    preferenceUtil.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val lastWithdrawAnswerCount =
                    preferenceUtil.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val lastWithdrawTime =
                    preferenceUtil.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
            val lastWithdrawAnswerCondition =
                    preferenceUtil.getIntWithDefault(StringDecoder.decode("", ""), 0)
            val userAnswerCount =
                    preferenceUtil.getIntWithDefault(StringDecoder.decode("", ""), 0)
            // Answers since the last withdrawal: 12 today with 8 cached at that time gives 4.
            val currentUserAnswerCount = currentCount - userAnswerCount

            // Each flag is true while its requirement is still unmet, for example 3 correct
            // answers against a requirement of 5.
            val canWithdrawAnswer = currentCount < answerConditionConfig
            val canWithdrawUserLogin = adRewardCount < userLoginDayCondition
            val canWithdrawUserLevel = extractStatus < userLevelCondition
            // Compares videos watched with one cached threshold, and the next line compares
            // answers with another.
            val canWithdrawCoinCount = this.coinCount < lastWithdrawUserMinute
            val canWithdrawAnswerCount = currentCount < lastWithdrawCoinCount
            // The online time rule applies only when a cached flag is off, and the two speed rules
            // only when it is on.
            val canWithdrawUserMinute =
                    coinUserMinute < coinCount && !preferenceUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            false
                    )
            // Both speed rules count from the last withdrawal, using the answers and minutes since
            // then.
            val canWithdrawSpeedCoinCount =
                    preferenceUtil.getBooleanWithDefault(StringDecoder.decode("", ""), false) && currentUserAnswerCount < lastWithdrawAnswerCondition
            val canWithdrawSpeedUserMinute =
                    preferenceUtil.getBooleanWithDefault(StringDecoder.decode("", ""), false) && lastWithdrawTime < lastWithdrawAnswerCount
            // Any unmet requirement keeps the panel in progress mode; the first matching rule
            // below decides the percent and the texts.
            if (canWithdrawCoinCount
                    || canWithdrawAnswerCount
                    || canWithdrawSpeedCoinCount
                    || canWithdrawAnswer
                    || canWithdrawUserLogin
                    || canWithdrawSpeedUserMinute
                    || canWithdrawUserMinute
                    || canWithdrawUserLevel
            ) {

                // The percent comes from the first unmet rule in a fixed order. A rule is taken
                // only when its count is below its divisor, so with non-negative counts the
                // divisor is above zero.
                if (selectedItem.showProgress == 1) {
                    // For example, 4 videos of 10 required gives 40.
                    updateProgressViews(
                            true,
                            (if (canWithdrawCoinCount && !preferenceUtil.getBooleanWithDefault(
                                            StringDecoder.decode("", ""),
                                            false
                                    ) && canWithdraw) {

                                // The rules that depend on the cached flag also need canWithdraw;
                                // the plain answer, login and level rules do not.
                                this.coinCount * 100 / lastWithdrawUserMinute
                            } else if (canWithdrawAnswerCount && !preferenceUtil.getBooleanWithDefault(
                                            StringDecoder.decode("", ""),
                                            false
                                    ) && canWithdraw
                            ) {

                                currentCount * 100 / lastWithdrawCoinCount
                            } else if (canWithdrawUserMinute && !preferenceUtil.getBooleanWithDefault(
                                            StringDecoder.decode("", ""),
                                            false
                                    ) && canWithdraw
                            ) {

                                coinUserMinute * 100 / coinCount
                            } else if (canWithdrawSpeedCoinCount && preferenceUtil.getBooleanWithDefault(
                                            StringDecoder.decode("", ""),
                                            false
                                    ) && canWithdraw
                            ) {

                                currentUserAnswerCount * 100 / lastWithdrawAnswerCondition
                            } else if (canWithdrawSpeedUserMinute && preferenceUtil.getBooleanWithDefault(
                                            StringDecoder.decode("", ""),
                                            false
                                    ) && canWithdraw
                            ) {

                                lastWithdrawTime * 100 / lastWithdrawAnswerCount
                            } else if (canWithdrawAnswer) {
                                currentCount * 100 / answerConditionConfig
                            } else if (canWithdrawUserLogin) {
                                adRewardCount * 100 / userLoginDayCondition
                            } else if (canWithdrawUserLevel) {
                                extractStatus * 100 / userLevelCondition
                            } else {

                                // The fallback uses the online minutes over their cached
                                // threshold.
                                coinUserMinute * 100 / coinCount
                            }
                            )
                    )
                } else {
                    updateProgressViews(false, 0)
                }

                // The target text follows the same rule order as the percent, so the numbers shown
                // belong to the rule that set the bar.
                var targetMoneyStr: String? = when {
                    canWithdrawCoinCount && !preferenceUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            false
                    ) && canWithdraw -> {

                        StringDecoder.decode("", "") + lastWithdrawUserMinute + ""
                    }
                    canWithdrawAnswerCount && !preferenceUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            false
                    ) && canWithdraw -> {

                        StringDecoder.decode("", "") + lastWithdrawCoinCount + ""
                    }
                    canWithdrawUserMinute && !preferenceUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            false
                    ) && canWithdraw -> {

                        StringDecoder.decode("", "") + coinCount + StringDecoder.decode("", "")
                    }
                    canWithdrawSpeedCoinCount && preferenceUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            false
                    ) && canWithdraw -> {

                        StringDecoder.decode("", "") + lastWithdrawAnswerCondition + ""
                    }

                    canWithdrawSpeedUserMinute && preferenceUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            false
                    ) && canWithdraw -> {

                        StringDecoder.decode("", "") + lastWithdrawAnswerCount + StringDecoder.decode("", "")
                    }
                    canWithdrawAnswer -> {

                        StringDecoder.decode("", "") + answerConditionConfig + ""
                    }
                    canWithdrawUserLogin -> {

                        StringDecoder.decode("", "") + userLoginDayCondition + ""
                    }
                    canWithdrawUserLevel -> {

                        StringDecoder.decode("", "") + userLevelCondition + ""
                    }
                    else -> {

                        StringDecoder.decode("", "") + coinCount + StringDecoder.decode("", "")
                    }
                }

                mViewBind.tvProgress.text = StringDecoder.decode("", "") + targetMoneyStr

                // The current value text uses the same order again. The two speed branches here
                // skip the canWithdraw test, unlike the percent and the target text.
                var curMoneyStr: String? = when {
                    canWithdrawCoinCount && !preferenceUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            false
                    ) && canWithdraw -> {

                        StringDecoder.decode(
                                "",
                                ""
                        ) + this.coinCount + StringDecoder.decode("", "")
                    }
                    canWithdrawAnswerCount && !preferenceUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            false
                    ) && canWithdraw -> {

                        StringDecoder.decode("", "") + currentCount + ""
                    }
                    canWithdrawUserMinute && !preferenceUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            false
                    ) && canWithdraw -> {

                        StringDecoder.decode("", "") + coinUserMinute + StringDecoder.decode(
                                "",
                                ""
                        )
                    }
                    canWithdrawSpeedCoinCount && preferenceUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            false
                    ) -> {

                        StringDecoder.decode("", "") + currentUserAnswerCount + ""
                    }

                    canWithdrawSpeedUserMinute && preferenceUtil.getBooleanWithDefault(
                            StringDecoder.decode("", ""),
                            false
                    ) -> {

                        StringDecoder.decode("", "") + lastWithdrawTime + StringDecoder.decode(
                                "",
                                ""
                        )
                    }
                    canWithdrawAnswer -> {

                        StringDecoder.decode("", "") + currentCount + ""
                    }
                    canWithdrawUserLogin -> {

                        StringDecoder.decode("", "") + adRewardCount + ""
                    }
                    canWithdrawUserLevel -> {

                        extractStatus.toString() + ""
                    }
                    else -> {

                        StringDecoder.decode("", "") + coinUserMinute + StringDecoder.decode(
                                "",
                                ""
                        )
                    }
                }

                mViewBind.tvProgressCount.text = StringDecoder.decode("", "") + curMoneyStr
            } else {
                // Every requirement is met: the bar is full when shown, and the texts come from
                // the first non-zero threshold in a fixed order.
                if (selectedItem.showProgress == 1) {
                    updateProgressViews(true, 100)
                } else {
                    updateProgressViews(false, 0)
                }
                // The local coinCount here is the cached minute threshold, not the video count
                // field.
                if (coinCount != 0 && !preferenceUtil.getBooleanWithDefault(
                                StringDecoder.decode("", ""),
                                false
                        ) && canWithdraw
                ) {
                    mViewBind.tvProgress.text =
                            StringDecoder.decode("", "") + coinCount + StringDecoder.decode(
                                    "",
                                    ""
                            )
                    mViewBind.tvProgressCount.text =
                            StringDecoder.decode("", "") + coinUserMinute + StringDecoder.decode(
                                    "",
                                    ""
                            )
                } else if (lastWithdrawUserMinute != 0 && !preferenceUtil.getBooleanWithDefault(
                                StringDecoder.decode("", ""),
                                false
                        ) && canWithdraw
                ) {
                    mViewBind.tvProgress.text = StringDecoder.decode("", "") + lastWithdrawUserMinute + ""
                    mViewBind.tvProgressCount.text =
                            StringDecoder.decode("", "") + this.coinCount + ""
                } else if (lastWithdrawCoinCount != 0 && !preferenceUtil.getBooleanWithDefault(
                                StringDecoder.decode("", ""),
                                false
                        ) && canWithdraw
                ) {
                    mViewBind.tvProgress.text =
                            StringDecoder.decode("", "") + lastWithdrawCoinCount + ""
                    mViewBind.tvProgressCount.text =
                            StringDecoder.decode("", "") + currentCount + ""
                } else if (lastWithdrawAnswerCount != 0 && preferenceUtil.getBooleanWithDefault(
                                StringDecoder.decode("", ""),
                                false
                        ) && canWithdraw
                ) {
                    mViewBind.tvProgress.text =
                            StringDecoder.decode("", "") + lastWithdrawAnswerCount + StringDecoder.decode(
                                    "",
                                    ""
                            )
                    mViewBind.tvProgressCount.text =
                            StringDecoder.decode("", "") + lastWithdrawTime + StringDecoder.decode(
                                    "",
                                    ""
                            )
                } else if (lastWithdrawAnswerCondition != 0 && preferenceUtil.getBooleanWithDefault(
                                StringDecoder.decode("", ""),
                                false
                        ) && canWithdraw
                ) {
                    mViewBind.tvProgress.text =
                            StringDecoder.decode("", "") + (lastWithdrawCoinCount + lastWithdrawAnswerCondition) + ""
                    mViewBind.tvProgressCount.text =
                            StringDecoder.decode("", "") + currentCount + ""
                } else if (userLoginDayCondition != 0) {
                    mViewBind.tvProgress.text =
                            StringDecoder.decode("", "") + userLevelCondition + ""
                    mViewBind.tvProgressCount.text = StringDecoder.decode("", "") + extractStatus + ""
                } else if (userLevelCondition != 0) {
                    mViewBind.tvProgress.text =
                            StringDecoder.decode("", "") + userLoginDayCondition + ""
                    mViewBind.tvProgressCount.text = StringDecoder.decode("", "") + adRewardCount + ""
                } else if (answerConditionConfig != 0) {
                    mViewBind.tvProgress.text =
                            StringDecoder.decode("", "") + answerConditionConfig + ""
                    mViewBind.tvProgressCount.text = StringDecoder.decode("", "") + currentCount + ""
                } else {
                    mViewBind.tvProgress.text =
                            StringDecoder.decode(
                                    "",
                                    ""
                            ) + TextFormatter.formatSignificant(money.toString()) + ""
                    mViewBind.tvProgressCount.text = StringDecoder.decode("", "") + balance + ""
                }

                // Logs once the panel shows every requirement as met.
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
    }

    internal fun playRewardTipsAnim(view: View) {
        // Plays the exit animation. RewardTipsAnimationListener hides the view with GONE when it
        // ends.
        val loadAnimation = AnimationUtils.loadAnimation(
            activity,
            R.anim.fragment_home_reward_tips_anim_end
        )
        // The listener is set before start so the end callback is not missed.
        loadAnimation.setAnimationListener(RewardTipsAnimationListener(view))
        view.startAnimation(loadAnimation)
    }

    /**
     * Inner so it can be created for any view; only the end callback does work, hiding the view
     * with GONE so it no longer takes layout space.
     */
    private inner class RewardTipsAnimationListener internal constructor(private val mView: View) :
        Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            mView.setVisibility(View.GONE)
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    private fun updateProgressViews(
        toggle: Boolean,
        value: Int
    ) {
        // Controls all four progress views together, so the bar, label, background and icon never
        // show separately.
        if (toggle) {
            mViewBind.progressBar.visibility = View.VISIBLE
            mViewBind.tvProgress.visibility = View.VISIBLE
            mViewBind.progressBg.visibility = View.VISIBLE
            mViewBind.progressIcon.visibility = View.VISIBLE
            // value is a percent from 0 to 100; ProgressBar clamps values outside its max.
            mViewBind.progressBar.progress = value
            // The percent text is appended to a fixed prefix and passed again as the part to
            // highlight.
            val str = "$value%"
            val fullText = StringDecoder.decode("", "") + str
            mViewBind.tvProgress.text =
                TextFormatter.highlightBold(fullText, str, StringDecoder.decode("", ""))
        } else {
            mViewBind.progressBar.visibility = View.GONE
            mViewBind.tvProgress.visibility = View.GONE
            mViewBind.progressBg.visibility = View.GONE
            mViewBind.progressIcon.visibility = View.GONE
        }
    }

    // Shows the cash indicator only once the balance reaches the threshold and the user is eligible.
    private fun updateCanExtract(currentMoney: Double) {
        // Logs the amount, the selected card money and eligible before the decision.
        AppStateHelper.findMaxCardMoneyAtMost(currentMoney)

        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),StringDecoder.decode("", "") + currentMoney + StringDecoder.decode("", "") + cashBalance2 +StringDecoder.decode("", "") + eligible)
        // The indicator shows only while an ingot card is the selection and the extractable amount
        // is positive and at least the card money; for example, 1.5 against a 1.0 card shows it.
        // Otherwise both indicators are hidden.
        if (currentMoney > 0 && currentMoney >= cashBalance2 && eligible) {
            // With media access, a cached flag picks which of the two indicators bounces; the
            // other is hidden and stopped.
            if (FeatureFlags.isMediaAccessEnabled()) {
                if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                    mViewBind.currentCash.visibility = View.GONE
                    ViewAnimations.stopAnimation(mViewBind.currentCash)
                    mViewBind.cashIconBg.visibility = View.VISIBLE
                    ViewAnimations.startBounce(mViewBind.cashIconBg)
                } else {
                    mViewBind.currentCash.visibility = View.VISIBLE
                    ViewAnimations.startBounce(mViewBind.currentCash)
                    mViewBind.cashIconBg.visibility = View.GONE
                    ViewAnimations.stopAnimation(mViewBind.cashIconBg)
                }
            } else {
                // Without media access, the cash icon indicator is always the one shown.
                mViewBind.currentCash.visibility = View.GONE
                ViewAnimations.stopAnimation(mViewBind.currentCash)
                mViewBind.cashIconBg.visibility = View.VISIBLE
                ViewAnimations.startBounce(mViewBind.cashIconBg)
            }

        } else {
            hideBalanceViews()
        }
    }

    private fun animateFlyToTarget(
        layout: RelativeLayout,
        view: ImageView,
        target: ImageView,
        index: Int,
        totalDelay: Int
    ) {
       // Made visible so the moving view has a screen position to start from.
       layout.visibility = View.VISIBLE
        // Both positions are screen coordinates, so the move is right only when the layout sits at
        // the screen origin.
        val startLoc = getViewScreenLocation(view)!!
        val endLoc = getViewScreenLocation(target)!!


       // Both axes take 1180 ms so the view moves in a straight line.
       val xAnim = ObjectAnimator.ofFloat(
            view,
            StringDecoder.decode("", ""),
            *floatArrayOf(startLoc[0].toFloat(), endLoc[0].toFloat())
        ).apply {
            duration = 1180L
        }
        val yAnim = ObjectAnimator.ofFloat(
            view,
            StringDecoder.decode("", ""),
            *floatArrayOf(startLoc[1].toFloat(), endLoc[1].toFloat())
        ).apply {
            duration = 1180L
        }
        // RemoveViewAnimatorListener gets the index, layout and view and handles the end of the
        // move.
        AnimatorSet().apply {
            playTogether(xAnim, yAnim)
            start()
        }.addListener(RemoveViewAnimatorListener(index, layout, view))
    }

    private fun showRewardAd(
        adConfigId: Int,
        nameId: Int,
        coin: Int,
        positive: Boolean,
        adNamePlace: Int
    ) {
        // Without a config, or with an adId of 0 or less, nothing happens and no callback runs.
        val adConfigBean: AdConfigBean? = AdConfigManager.getInstance().findAdConfig(adConfigId)
        adConfigBean?.let {
            if (it.adId > 0) {
                // MineFragment11 receives every argument and the config, so the code that runs
                // after the ad knows the slot, the ids and whether the result was positive.
                AdHelper.showAdById(
                    activity,
                    it.adPlace,
                    MineFragment11(positive, this, coin, nameId, adNamePlace, it, adConfigId)
                )
            }
        }
    }


    private fun startCountdownAnimation() {
        try {




            // Same timing as the coin rain: 138 ms ticks over 2525 ms, one red packet per tick,
            // ten packets in all.
            object : CountDownTimer(2525L, 138L) {
                /**
                 * Starts at the last child so packet 0 flies last.
                 */
                private var index = this@MineFragment.mViewBind.rewardContainer.childCount -1


                override fun onTick(millisUntilFinished: Long) {
                    try {
                        // Once all packets are used the index is below zero and later ticks do
                        // nothing.
                        if (index>=0) {
                            val iterator: ImageView = this@MineFragment.mViewBind.rewardContainer.getChildAt(index) as ImageView

                            // Packets fly to pointerImage; the last argument is fixed at 0.
                            animateFlyToTarget(this@MineFragment.mViewBind.rewardContainer, iterator, this@MineFragment.mViewBind.pointerImage, index, 0)
                            this.index--
                        }
                    } catch (e: Throwable) {
                        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message )
                    }
                }

                /**
                 * Runs only while the activity exists and is not finishing: it hides the countdown
                 * text, assigns a scale animation to the icon and clears the packets.
                 */
                override fun onFinish() {
                    activity?.let {
                        if (!it.isFinishing) {
                            this@MineFragment.mViewBind.countdownText.visibility = View.INVISIBLE
                            this@MineFragment.mViewBind.countdownIcon.animation = AnimationUtils.loadAnimation(it, R.anim.common_scale_view)
                            this@MineFragment.mViewBind.rewardContainer.removeAllViews()
                        }
                    }
                }




            }.start()
        } catch (e: Exception) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", "") + e.message)
        }
    }

    /**
     * 加载提现信息 + 进度条
     */
    private fun loadWithdrawInfo() {
        // Returns when the ingot adapter or a selected card is missing.
        val list = ingotsWithdrawAdapter?.data ?: return
        val currentItem = list.firstOrNull { it.selected } ?: return

        // The ingot panel also writes cashBalance, so a later cash panel redraw or withdraw click
        // must reselect a cash option first.
        cashBalance = currentItem.money

        mViewBind.tvWithdrawLabel.text = StringDecoder.decode("", "")
        // amount here is a local that shadows the pending withdrawal field.
        val amount = currentItem.money
        mViewBind.tvWithdrawAmount.text = ""
        // Ingots are turned into money at 10000 per unit: 5000 ingots are 0.5.
        val total = ingotsTotal
        // Below the card money, progress is total / 100.0 / amount. For 5000 ingots and a 1.0 card
        // that gives 50.
        if (total / 10000.0 < amount) {
            // 金币不足：按金币占比显示进度
            updateProgressViews(true, (total / 100.0 / amount).toInt())
            // The target shows the card money and the current value shows the ingots converted to
            // money.
            val prefix = StringDecoder.decode("", "")
            val formatter = TextFormatter
            mViewBind.tvWithdrawTarget.text =
                prefix + formatter.formatSignificant(amount.toString()) + StringDecoder.decode("", "")
            mViewBind.tvWithdrawCurrent.text =
                StringDecoder.decode("", "") + formatter.formatSignificant((ingotsTotal / 10000.0).toString()) + ""
        } else {
            // Five cached thresholds: minutes, answer count, video count, and the minutes and
            // answers needed after a previous withdrawal.
            val minuteTarget = KvCache.getInt(StringDecoder.decode("", ""), 0)
            val elapsedMinutes = KvCache.getInt(StringDecoder.decode("", ""), 0) / 60
            val countTarget = KvCache.getInt(StringDecoder.decode("", ""), 0)
            val coinTarget = KvCache.getInt(StringDecoder.decode("", ""), 0)
            val extraMinuteTarget = KvCache.getInt(StringDecoder.decode("", ""), 0)
            val extraMinutes = KvCache.getInt(StringDecoder.decode("", ""), 0) / 60
            val extraCountTarget = KvCache.getInt(StringDecoder.decode("", ""), 0)
            // Answers since the last withdrawal, for example 12 now minus 8 cached gives 4.
            val extraCount = currentCount - KvCache.getInt(StringDecoder.decode("", ""), 0)

            // Each flag is true while its requirement is still unmet.
            val coinPending = coinCount < coinTarget
            val countPending = currentCount < countTarget
            // The plain minute rule applies only while a cached flag is off; the two
            // post-withdrawal rules need it on.
            val minutePending =
                !KvCache.getBoolean(StringDecoder.decode("", ""), false) && elapsedMinutes < minuteTarget
            val extraCountPending =
                KvCache.getBoolean(StringDecoder.decode("", ""), false) && extraCount < extraCountTarget
            val extraMinutePending =
                KvCache.getBoolean(StringDecoder.decode("", ""), false) && extraMinutes < extraMinuteTarget

            // 级联条件校验
            if (coinPending || countPending || minutePending || extraCountPending || extraMinutePending) {
                // 进度 & 文案 计算
                if (coinTarget != 0 && countTarget != 0 && minuteTarget != 0 && extraCountTarget != 0 && extraMinuteTarget != 0) {
                    // The percent comes from the first unmet rule in a fixed order. It is shown
                    // only when all five thresholds are non-zero, so no division by zero can
                    // happen here.
                    val stepProgress = when {
                        coinPending && !KvCache.getBoolean(StringDecoder.decode("", ""), false) -> coinCount * 100 / coinTarget
                        countPending && !KvCache.getBoolean(StringDecoder.decode("", ""), false) -> currentCount * 100 / countTarget
                        minutePending && !KvCache.getBoolean(StringDecoder.decode("", ""), false) -> elapsedMinutes * 100 / minuteTarget
                        extraCountPending && KvCache.getBoolean(StringDecoder.decode("", ""), false) -> extraCount * 100 / extraCountTarget
                        extraMinutePending && KvCache.getBoolean(StringDecoder.decode("", ""), false) -> extraMinutes * 100 / extraMinuteTarget
                        else -> elapsedMinutes * 100 / minuteTarget
                    }
                    // For example, 3 of 5 required answers gives 60.
                    updateProgressViews(true, stepProgress)
                } else {
                    // When some threshold is zero the bar is hidden, but the texts are still
                    // written.
                    updateProgressViews(false, 0)
                }

                // The target text follows the same order, so the numbers belong to the rule that
                // set the bar.
                val targetText = when {
                    coinPending && !KvCache.getBoolean(StringDecoder.decode("", ""), false) ->
                        StringDecoder.decode("", "") + coinTarget + ""
                    countPending && !KvCache.getBoolean(StringDecoder.decode("", ""), false) ->
                        StringDecoder.decode("", "") + countTarget + ""
                    minutePending && !KvCache.getBoolean(StringDecoder.decode("", ""), false) ->
                        StringDecoder.decode("", "") + minuteTarget + StringDecoder.decode("", "")
                    extraCountPending && KvCache.getBoolean(StringDecoder.decode("", ""), false) ->
                        StringDecoder.decode("", "") + extraCountTarget + ""
                    extraMinutePending && KvCache.getBoolean(StringDecoder.decode("", ""), false) ->
                        StringDecoder.decode("", "") + extraMinuteTarget + StringDecoder.decode("", "")
                    else -> StringDecoder.decode("", "") + minuteTarget + StringDecoder.decode("", "")
                }
                mViewBind.tvWithdrawTarget.text = StringDecoder.decode("", "") + targetText

                // The current value text follows the same order as the target text.
                val currentText = when {
                    coinPending && !KvCache.getBoolean(StringDecoder.decode("", ""), false) ->
                        StringDecoder.decode("", "") + coinCount + StringDecoder.decode("", "")
                    countPending && !KvCache.getBoolean(StringDecoder.decode("", ""), false) ->
                        StringDecoder.decode("", "") + currentCount + ""
                    minutePending && !KvCache.getBoolean(StringDecoder.decode("", ""), false) ->
                        StringDecoder.decode("", "") + elapsedMinutes + StringDecoder.decode("", "")
                    extraCountPending && KvCache.getBoolean(StringDecoder.decode("", ""), false) ->
                        StringDecoder.decode("", "") + extraCount + ""
                    extraMinutePending && KvCache.getBoolean(StringDecoder.decode("", ""), false) ->
                        StringDecoder.decode("", "") + extraMinutes + StringDecoder.decode("", "")
                    else -> StringDecoder.decode("", "") + elapsedMinutes + StringDecoder.decode("", "")
                }
                mViewBind.tvWithdrawCurrent.text = StringDecoder.decode("", "") + currentText
            } else {
                // 条件均已达成
                updateProgressViews(true, 100)

                // All met: the bar shows 100%, and the texts come from the first non-zero
                // threshold. Minute, answer and video thresholds apply while the cached flag is
                // off, and the post-withdrawal ones while it is on.
                if (minuteTarget != 0 && !KvCache.getBoolean(StringDecoder.decode("", ""), false)) {
                    mViewBind.tvWithdrawTarget.text =
                        StringDecoder.decode("", "") + minuteTarget + StringDecoder.decode("", "")
                    mViewBind.tvWithdrawCurrent.text =
                        StringDecoder.decode("", "") + elapsedMinutes + StringDecoder.decode("", "")
                } else if (countTarget != 0 && !KvCache.getBoolean(StringDecoder.decode("", ""), false)) {
                    mViewBind.tvWithdrawTarget.text = StringDecoder.decode("", "") + countTarget + ""
                    mViewBind.tvWithdrawCurrent.text = StringDecoder.decode("", "") + currentCount + ""
                } else if (coinTarget != 0 && !KvCache.getBoolean(StringDecoder.decode("", ""), false)) {
                    mViewBind.tvWithdrawTarget.text = StringDecoder.decode("", "") + coinTarget + ""
                    mViewBind.tvWithdrawCurrent.text = StringDecoder.decode("", "") + coinCount + ""
                } else if (extraMinuteTarget != 0 && KvCache.getBoolean(StringDecoder.decode("", ""), false)) {
                    mViewBind.tvWithdrawTarget.text =
                        StringDecoder.decode("", "") + extraMinuteTarget + StringDecoder.decode("", "")
                    mViewBind.tvWithdrawCurrent.text =
                        StringDecoder.decode("", "") + extraMinutes + StringDecoder.decode("", "")
                } else if (extraCountTarget != 0 && KvCache.getBoolean(StringDecoder.decode("", ""), false)) {
                    // The after-withdrawal answer target adds the base target, for example 5 + 3
                    // shows 8.
                    mViewBind.tvWithdrawTarget.text =
                        StringDecoder.decode("", "") + (countTarget + extraCountTarget) + ""
                    mViewBind.tvWithdrawCurrent.text = StringDecoder.decode("", "") + currentCount + ""
                } else {
                    // With no thresholds at all, the texts fall back to the card money and the
                    // ingots converted to money.
                    val prefix = StringDecoder.decode("", "")
                    val formatter = TextFormatter
                    mViewBind.tvWithdrawTarget.text = prefix + formatter.formatSignificant(amount.toString()) + ""
                    mViewBind.tvWithdrawCurrent.text =
                        StringDecoder.decode("", "") + formatter.formatSignificant((ingotsTotal / 10000.0).toString()) + ""
                }
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
    }

    /**
     * 观察 LiveData 数据
     *
     * @param T 任意
     * @param data LiveData
     * @param observer lambda回调
     */
    fun <T> observeData(data: MutableLiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) {
        // Every value goes through invokeObserverSafely, so an exception in the observer is caught
        // there and does not escape the LiveData dispatch.
        data.observe(owner) {
            invokeObserverSafely(observer, data, it)
        }

    }

    /**
     * Plays a rewarded ad with the first argument as the ad config id and the rest passed through,
     * with a place of 0.
     */
    fun updateWithdrawStats(
        singleVideoCur: Int,
        backAdCur: Int,
        certainVideoCur: Int,
        isAdBack: Boolean
    ) = showRewardAd(singleVideoCur, backAdCur, certainVideoCur, isAdBack, 0)

    /**
     * Registers every stream the tab reacts to. Some are tied to viewLifecycleOwner and others to
     * the fragment itself, so the second kind stays active between view creations.
     */
    override fun createObserver() {
        // The WeChat code is bound only while a login is awaited; see onWxCodeReceived.
        eventViewModel.wxLoginCode.observeInFragment(this) {
            onWxCodeReceived(it)
        }
        // Threshold updates go through observeData so a failing handler cannot end delivery.
        observeData(requestMineViewModel.getWithdrawlConditionResult(), viewLifecycleOwner) {
            onWithdrawCondition(it)
        }
        eventViewModel.rewardRefresh.observeInFragment(
            this,
            Observer {
                onMineRefresh(it)
            })
        // A bind result resumes the pending withdrawal: an ad when slot 41 is configured,
        // otherwise a direct submit.
        requestLoginViewModel.typeLiveData.observe(this, {
            onRewardChanged(this, it)
        })

        // withdrawalLiveData leads to the same resume step; its value is not used.
        requestLoginViewModel.withdrawalLiveData.observe(this, {
            onRewardChanged(this, actionType)
        })
        // A mine refresh event selects the first unclaimed ingot card.
        eventViewModel.mineRefresh.observeInFragment(
            this,
            Observer {
                onRewardStateChanged(this, it)
            })
        // A location change event selects the first unclaimed cash option, unless ingots can be
        // withdrawn.
        eventViewModel.locationChanged.observeInFragment(this, Observer { it ->
            onWithdrawRefresh(it)
        })

        eventViewModel.loginChanged.observeInFragment(this, Observer {
            onRewardFinished(it)
        })

        // Login info rebinds the user and reloads every config.
        eventViewModel.userLoginInfo.observeInFragment(this, Observer {
            onLoginInfoLoaded(this, it)
        })

        // User info updates the header, the balance and every counter, then redraws the active
        // panel.
        requestUserInfoModel.userInfo.observe(
            viewLifecycleOwner,
            {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)

                // Without media access, a fixed 12 dip text replaces the nickname, matching
                // bindUserInfo.
                if (!FeatureFlags.isMediaAccessEnabled()) {
                    mViewBind.tvNickname.text = SpanUtils()
                        .ΟΟoΟ0(StringDecoder.decode("", ""))
                        .OoοOO(AbsoluteSizeSpan(12, true))
                        .oΟοOΟ()
                } else {
                    mViewBind.tvNickname.text = it.userInfoVo?.nickName
                }
                mViewBind.tvCoin.text = "${StringDecoder.decode("", "")}${KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)}"
                // A missing user stores the text "null".
                inviteCode = it.userInfoVo?.id.toString()
                mViewBind.tvCash.text = SpanUtils()
                    .ΟΟoΟ0(it.userHaveCashNum.toString())
                    .ΟΟoΟ0(StringDecoder.decode("", ""))
                    .OoοOO(AbsoluteSizeSpan(20, true))
                    .oΟοOΟ()
                mViewBind.tvCashValue.text = TextFormatter.formatFloor(it.userHaveCashNum)
                // balance and the counters must be set before the redraw below, which reads them.
                balance = it.userHaveCashNum
                extractStatus = it.userLevel
                currentCount = it.userRightAnswerDay
                adRewardCount = it.userContinuationLoginDay
                coinCount = it.adVideoCount
                // Redraws only while cashAmount is false; the ingot panel path also sets
                // canWithdraw.
                if (!cashAmount) {
                    if (cashTipCount == 1) {
                        canWithdraw = true
                        loadWithdrawInfo()
                    } else {
                        loadMineData()
                    }
                }
            })

        // Cash withdraw info only switches the Alipay views and hasLoaded.
        requestMineViewModel.getMineWithdraw().observe(this, Observer {
            onWithdrawInfoLoaded(it)
        })

        requestMineViewModel.getExtractConfigs().observe(this, Observer {
            updateWithdrawList(it)
        })

        requestMineViewModel.getExtractCardList().observe(this, Observer {
            onIngotsCards(it)
        })

        requestMineViewModel.getExtractExplainText().observe(this, Observer {
            setTipsText(it)
        })

        // Low gift data can start the lottery dialog, an ad, a scroll or a config reload; see
        // onLowGiftChanged.
        requestMineViewModel.getLowGiftYuanBao().observe(this, Observer {
            onLowGiftChanged(this, it)
        })

        // Null values are ignored; others go to dispatchLowGiftReward.
        requestMineViewModel.getLowGiftYuanBaoOther().observe(this, Observer {
            it?.let { bean -> dispatchLowGiftReward(bean) }
        })

        eventViewModel.ingotsWithdraw.observeInFragment(this, Observer {
            onIngotsWithdrawInfo(it)
        })

        eventViewModel.currentCash.observeInFragment(this, Observer {
            onCurrentCashLoaded(it)
        })

        // Ingot count events redraw only after lazyLoadData; see onIngotsCountChanged.
        eventViewModel.ingotsCount.observeInFragment(this, Observer {
            onIngotsCountChanged(it)
        })

        appViewModel.rtaTypeChanged.observeInFragment(this, Observer {
            onEcpmRankChanged( it)
        })

        appViewModel.userTotalAnswer.observeInFragment(this, Observer {
            onCurrentCount( it)
        })

        // Ad reward results drive the follow-up reports and, for scene 4, another ad.
        requestHomeViewModel.adReward.observe(viewLifecycleOwner, Observer { it ->
            onAdRewardResult( it)
        })

        requestHomeViewModel.videoReport.observe(viewLifecycleOwner, Observer { it ->
            onVideoReport( it)
        })

        // Low gift events open the lottery dialog when not null.
        eventViewModel.lowGiftBean.observeInFragment(this, Observer { it ->
            onLowGiftYuanBao( it)
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The grid sits inside a scroll view, so nested scrolling is turned off and the page
        // scrolls as one.
        mViewBind.rvWithdraw.isNestedScrollingEnabled = false
        extractConfigs = arrayListOf()
        extractCards = arrayListOf()
        extractConfigs?.clear()
        // Adapters must exist before initClickListeners, which sets their item click listeners.
        withdrawAdapter = MineWithdrawAdapter(extractConfigs!!)
        ingotsWithdrawAdapter = MineIngotsWithdrawAdapter(extractCards!!)
        // Three-column grids with a spacing of 2 for both lists.
        mViewBind.rvWithdraw.setupRecyclerView(
            GridLayoutManager(context, 3),
            withdrawAdapter
        )
        mViewBind.rvWithdraw.addItemDecoration(
            SpaceItemDecoration(2)
        )
        mViewBind.rvIngotsWithdraw.setupRecyclerView(
            GridLayoutManager(context, 3),
            ingotsWithdrawAdapter!!
        )
        mViewBind.rvIngotsWithdraw.addItemDecoration(
            SpaceItemDecoration(2)
        )
        // Starts the first loads of cash config, ingot config and the other low gift config; their
        // results come back through createObserver.
        requestMineViewModel.requestMineWithdrawConfig()
        requestHomeViewModel.getIngotsWithdrawConfig()
        requestMineViewModel.getLowGiftYuanBaoOtherConfig()
        // Runs last so withdrawAdapter is already created.
        initClickListeners()
    }

    override fun lazyLoadData() {

        // Binds the cached user first, so the header shows data before the network answers.
        val cachedUserInfo =
            KvCache.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java)
        bindUserInfo(cachedUserInfo)

        // From here on, ingot count events also redraw the progress panel.
        dailyWithdrawLimit = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // With no activity attached, the disposal is skipped.
        val activity = activity ?: return
        // The countdown is disposed only when the activity is finishing, not on a simple destroy
        // of the fragment.
        if (!activity.isFinishing) {

        } else {
            // Set to null after disposing so a second call does not dispose it again.
            countdownDisposable?.dispose()
            countdownDisposable = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Tracking is switched off while the tab is paused and on again in onResume.
        com.peltenia.ptphoto.network.FeatureFlags.setTrackingEnabled(false)
        val activity = activity ?: return
        // As in onDestroy, the countdown is disposed only when the activity is finishing.
        if (!activity.isFinishing) {

        } else {
            countdownDisposable?.dispose()
            countdownDisposable = null
        }

    }

    override fun onResume() {
        super.onResume()
        // Turns tracking back on as the tab becomes visible.
        com.peltenia.ptphoto.network.FeatureFlags.setTrackingEnabled(true)
        // Marks this tab as the current screen for home button handling.
        YoYoApplication.instance.homePress = (HomePress.mine_fragment)
        // The entry exposure event is recorded only while that entry is visible.
        if (mViewBind.layoutWithdrawEntry.visibility == View.VISIBLE) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        // Thresholds are reloaded on every resume, so withdraw checks use fresh server values.
        requestMineViewModel.getWithdrawlCondition()

        // Restores the rank and the limit cached by earlier sessions.
        ecpmRank = KvCache.getInt(StringDecoder.decode("", ""))
        limit = KvCache.getInt(StringDecoder.decode("", ""))
    }

    /**
     * Plays a rewarded ad for the given config id with no name id, no coin and a non-positive
     * result. slotId is passed as the ad place.
     */
    internal fun showRewardAdSimple(type: Int, slotId: Int) {
        showRewardAd(type, 0, 0, false, slotId)
    }

    /**
     * Returns withdrawLimitCount, not the limit read on resume.
     */
    fun getLimit(): Int{
        return withdrawLimitCount
    }

    /**
     * Called by WithdrawTipsDialog: moves the app to the home tab through eventViewModel.
     */
    override fun onBack() {
        eventViewModel.selectedTab.value = Tab.HOME
    }

    /**
     * Sends the withdrawal stored by handleWithdraw. It is reached after an ad, a login or a bind,
     * so it uses the stored values, not the current selection.
     */
    internal fun submitPendingWithdrawal() = submitWithdrawal(amount, adCount, ecpmRankLevel, actionType)

    companion object {

         // Runs once, 500 ms after a submit, and shows loading only while the result is still
         // pending.
         private fun onCountdownTick(w: Ref.BooleanRef,fragment: MineFragment, t: Long) {

                if (w.element) {
                    AdHelper.showLoading(fragment.requireActivity(), 1)
                }
        }
         // The incoming value is not read; every bind result resumes the stored withdrawal the
         // same way.
         private fun onRewardChanged(mineFragment: MineFragment, t: Int?) {

                        // Without an ad config for slot 41 the withdrawal is requested directly
                        if (AdConfigManager.getInstance().findAdConfig(41) == null) {
                            mineFragment.submitPendingWithdrawal()
                        } else {
                            mineFragment.showRewardAdSimple(41, 0)
                        }
                }



        /**
         * 处理消息文本，添加可点击链接
         */
        private fun MineFragment.setTipsText(text: String) {
            // Separator texts become line breaks before the text is shown.
            val message = text.replace(StringDecoder.decode("", ""), "\n")
            // Only text that contains the link marker gets a clickable span; other text is shown
            // as plain text.
            if (message.contains(StringDecoder.decode("", ""))) {
                val spannableString = SpannableString(message)
                // The span starts at the index of one marker text and covers 4 characters from the
                // index of a marker text. A click opens WebActivity with two fixed extras.
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent(mActivity, WebActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        mActivity.startActivity(intent)
                    }

                    // Keeps the default link paint but sets a fixed colour and removes the
                    // underline.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor(StringDecoder.decode("", ""))
                        ds.isUnderlineText = false
                    }
                }, message.indexOf(StringDecoder.decode("", "")), message.indexOf(StringDecoder.decode("", "")) + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // LinkMovementMethod is needed so taps on the span reach onClick.
                mViewBind.risk.setText(spannableString)
                mViewBind.risk.movementMethod = LinkMovementMethod.getInstance()
            } else {
                mViewBind.risk.setText(message)
            }
            // Stored after the text is set, so it holds the same text the user sees.
            lastMessage = message
        }


        // Lets code outside the class set the amount used by the double reward dialog.
        @JvmStatic
        fun setCashAmount2(obj: MineFragment, d: Double) {
            obj.cashAmount2 = d
        }

        // Exposes canWithdraw, which gates every threshold check on withdraw clicks.
        @JvmStatic
        fun getLotteryEnabled(obj: MineFragment): Boolean {
            return obj.canWithdraw
        }

        // Claimed options only update cashBalance. Otherwise the clicked option becomes the only
        // cash selection, unclaimed ingot cards are deselected, eligible is cleared, and the cash
        // path is used.
        @JvmStatic
        private fun onExtractItemClick(
            obj: MineFragment,
            baseQuickAdapter: BaseQuickAdapter<*, *>,
            view: View,
            i: Int
        ) {
            // The click event is recorded before the received check, so claimed options are
            // counted too.
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            val item = obj.withdrawAdapter.data[i]
            val cfg = item
            // A claimed option sets cashBalance but changes no selection or panel.
            if (cfg.received) {
                obj.cashBalance = cfg.money
                return
            }
            // only the clicked unclaimed item stays selected
            val data = obj.withdrawAdapter.data
            for (idx in data.indices) {
                val cfgUnit = data[idx]
                if (!cfgUnit.received) {
                    cfgUnit.selected = idx == i
                    if (cfgUnit.selected) {
                        obj.cashBalance = cfgUnit.money
                    }
                }
            }
            // Both adapters are notified, so the grid shows the new selection right away.
            obj.withdrawAdapter.notifyDataSetChanged()
            // The null check keeps the ingot loop from running before that adapter exists.
            if (obj.ingotsWithdrawAdapter != null) {
                val list = obj.ingotsWithdrawAdapter?.data ?: emptyList()
                for (idx in list.indices) {
                    val cardsUnit = list[idx]
                    if (!cardsUnit.received) {
                        cardsUnit.selected = false
                    }
                }
            }
            obj.ingotsWithdrawAdapter?.notifyDataSetChanged()
            // Sends the next withdraw click to the cash path and hides the ingot indicators.
            obj.eligible = false
            obj.hideBalanceViews()
            SoundManager.playSound(4)
            // A cached tip flag of 1, also the default when absent, shows the cash panel. Other
            // values hide it and set cashTipCount to 0.
            val anInt = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1)
            if (anInt == 1) {
                obj.mViewBind.withdrawTipLayout.setVisibility(View.VISIBLE)
                // Threshold checks apply only to options of type 1.
                obj.canWithdraw = obj.withdrawAdapter.data[i].type == 1
                obj.cashTipCount = 2
                obj.loadMineData()
            } else {
                obj.cashTipCount = 0
                obj.mViewBind.withdrawTipLayout.setVisibility(View.GONE)
            }
        }

        @JvmStatic
        private fun showGuideForView(view: Ref.ObjectRef<View>, obj: MineFragment) {
            // getDrawingRect gives the view's size at origin 0,0; adding the screen position turns
            // it into screen bounds. A 100x40 view at (30,500) gives (30,500,130,540).
            val rect = Rect()
            view.element?.getDrawingRect(rect)
            val locate = IntArray(2)
            // The view is read through the Ref, so the caller can fill it before this runs.
            view.element!!.getLocationOnScreen(locate)
            rect.left = locate[0]
            rect.top = locate[1]
            rect.right += rect.left
            rect.bottom += rect.top
            // The tips sit 37 dp from the left and 20 dp below the target's bottom edge.
            val layoutParams = obj.mViewBind.guideTipsView.getLayoutParams() as RelativeLayout.LayoutParams
            layoutParams.setMargins(
                DensityUtil.dp2px(obj.getContext(), 37.0f),
                rect.bottom + DensityUtil.dp2px(obj.getContext(), 20.0f),
                0,
                0
            )
            obj.mViewBind.guideTipsView.setLayoutParams(layoutParams)
            // The guide highlights the target. On dismiss a cached flag is set to false and the
            // overlay is hidden.
            obj.mViewBind.guideView.setTargetView(view.element!!, object : GuideView.GuideListener {
                override fun onDismiss() {
                    // Writing false here keeps the guide from showing again in later sessions.
                    KvCache.putBoolean(StringDecoder.decode("", ""), false)
                    obj.mViewBind.guideOverlay.setVisibility(View.GONE)
                }

                override fun finish() {
                }
            }, true)
            obj.mViewBind.guideView.show()
            // Tapping the overlay dismisses the guide through GuideDismissLambda.
            setOnclickNoRepeat(obj.mViewBind.guideOverlay, onClick = GuideDismissLambda(obj))
        }


        // Gives code outside the class access to the home view model.
        fun homeViewModelOf(f: MineFragment) = f.requestHomeViewModel


        // Lets code outside the class read the current ingot total.
        fun ingotsTotalOf(f: MineFragment): Int = f.ingotsTotal

        // Lets code outside the class read today's correct answer count.
        fun currentCountOf(f: MineFragment): Int = f.currentCount

        // After a login, reloads account, configs and ingot info, rebinds the cached user, then
        // fills the header and counters from the login info.
        private fun onLoginInfoLoaded(fragment: MineFragment, info: UserLoginInfo) {
            val kv = KvCache
            // A missing value gives an empty string, which is only logged.
            val cashRight = kv.getStringOrEmpty(StringDecoder.decode("", ""))
            u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + cashRight)
            fragment.requestUserInfoModel.getUserAccountInfo()
            fragment.requestMineViewModel.requestMineWithdrawConfig()
            fragment.requestMineViewModel.getLowGiftYuanBaoConfig(1)
            fragment.requestHomeViewModel.getIngotsWithdrawConfig()
            // bindUserInfo runs before the nickname below is set, so the login info nickname
            // replaces the text it sets.
            val userLoginVo2 = kv.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java)
            fragment.bindUserInfo(userLoginVo2)
            val moneyView = fragment.mViewBind.tvCashNum
            val ssb = SpanUtils()
            ssb.ΟΟoΟ0(info.userHaveCashNum.toString())
            ssb.ΟΟoΟ0(StringDecoder.decode("", ""))
            ssb.OoοOO(
                AbsoluteSizeSpan(20, true)
            )
            moneyView.text = ssb.oΟοOΟ()

            // Sets the nickname even without media access, replacing the fixed text bindUserInfo
            // used.
            fragment.mViewBind.tvNickName.text = info.userInfoVo?.nickName


            fragment.inviteCode = info.userInfoVo?.id.toString()


            fragment.mViewBind.tvUserLevel.text = info.userLevel.toString() + ""


            // The counters are set here so the next redraw uses the logged-in user's values.
            fragment.balance = info.userHaveCashNum.toDouble()
            fragment.extractStatus = info.userLevel
            fragment.currentCount = info.userRightAnswerDay
            fragment.adRewardCount = info.userContinuationLoginDay
            // Reports permission flags once the login has been handled.
            fragment.reportMissingPermissions()
        }


        // Binds the Alipay auth code with action 1 whatever the outcome, and sets inviteCode to a
        // fixed text. Errors only record an event.
        private fun authenticateAlipay(fragment: MineFragment, model: AliSignBean) {
            AlipayAuthHelper.authenticate(
                fragment.requireActivity(),

                model.url,
                object : AlipayAuthHelper.AuthCallback {
                    override fun onResult(
                        success: Boolean,
                        payResult: PayResult?
                    ) {
                        // A null result sends the text "null" as the auth code.
                        fragment.requestLoginViewModel.bindAlipay(
                            payResult?.authCode.toString(),
                            1
                        )
                        fragment.inviteCode = StringDecoder.decode("", "")
                    }

                    override fun onError(
                        showMsg: String,
                        detail: String
                    ) {
                        fragment.paramMap.clear()
                        fragment.paramMap
                            .put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        // The event name depends on whether the message contains a fixed text.
                        if (showMsg.contains(StringDecoder.decode("", ""))) {
                            AppStatsUtil.trackEventWithParams(
                                StringDecoder.decode("", ""),
                                fragment.paramMap
                            )
                        } else {
                            AppStatsUtil.trackEventWithParams(
                                StringDecoder.decode("", ""),
                                fragment.paramMap
                            )
                        }
                    }
                })
        }

        // Lets code outside the class reach the cash option adapter.
        fun withdrawAdapterOf(f: MineFragment) = f.withdrawAdapter


        // Writes the raw animated value as text, with no formatting.
        private fun onAnimationUpdate(target: TextView, it: ValueAnimator) {
            val newBalance = it.animatedValue.toString()
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + newBalance)
            target.text = newBalance
        }

        // Scrolls to the withdraw section and selects the first unclaimed ingot card. With no
        // unclaimed card, the index is -1 (RecyclerView.NO_POSITION) and nothing else changes.
        private fun onRewardStateChanged(fragment: MineFragment, needAnim: Boolean?) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))

            // The scroll is posted so it runs after the layout pass.
            fragment.mViewBind.layoutIngotsWithdraw.post { fragment.scrollToWithdrawSection() }
            // The adapter or its data missing ends the call.
            if (fragment.ingotsWithdrawAdapter?.data == null) return
            val remainder =
                fragment.ingotsWithdrawAdapter!!.data.filter { item -> !item.received }
            // indexOf(null) returns -1 when every card is claimed.
            val afterDate =
                fragment.ingotsWithdrawAdapter!!.data.indexOf(
                    remainder.firstOrNull()
                )
            if (afterDate != RecyclerView.NO_POSITION) {
                fragment.ingotsWithdrawAdapter?.data?.forEachIndexed { index, item ->
                    item.selected = index == afterDate
                    if (item.selected) {
                        fragment.cashBalance2 = item.money
                        if (!item.received) {
                            fragment.ingotsWithdrawInfo?.let { info ->
                                fragment.updateCanExtract(info.canExtractYuanBaoNum)
                            }
                        } else {
                            fragment.hideBalanceViews()
                        }
                    }
                }
                fragment.ingotsWithdrawAdapter?.notifyDataSetChanged()
                fragment.withdrawAdapter.data.filter { item -> !item.received }
                    .forEach { item ->
                        item.selected = false
                    }
                fragment.withdrawAdapter.notifyDataSetChanged()
                // Set at the end so the next withdraw click takes the ingot path.
                fragment.eligible = true
            }
        }

        private fun onLowGiftChanged(
            fragment: MineFragment,
            it: LowGiftYuanBaoBean?
        ) {
            // Stored before any branch so withdraw clicks see the latest activity switch.
            fragment.lowGiftYuanBaoBean = it
            // When ingots can be withdrawn, the page only scrolls to the card; no ad, dialog or
            // reload runs.
            if (fragment.canExtractIngots()) {
                fragment.autoScrollToTarget()
            } else {
                // Null data plays the ad for the view model's current low gift type, refreshes the
                // indicator and reloads the cash config.
                if (it == null) {
                    fragment.showWithdrawAd(fragment.requestMineViewModel.getLowGiftType())
                    fragment.ingotsWithdrawInfo?.let { info ->
                        fragment.updateCanExtract(info.canExtractYuanBaoNum)
                    }
                    fragment.requestMineViewModel.requestMineWithdrawConfig()
                    return
                }
                // With the activity on and the reward unclaimed, the lottery dialog opens.
                // Otherwise type 1 reloads the cash config and other types play their ad.
                if (it.lowGiftYuanBaoTemplate?.activitySwitch == 1) {
                    if (it.rewardStatus == 0) {
                        fragment.showIngotsLotteryDialog(it)
                    } else {
                        if (it.type == 1) {
                            fragment.requestMineViewModel.requestMineWithdrawConfig()
                        } else {
                            fragment.showWithdrawAd(it.type)
                        }
                    }
                } else {
                    if (it.type == 1) {
                        fragment.requestMineViewModel.requestMineWithdrawConfig()
                    } else {
                        fragment.showWithdrawAd(it.type)
                    }
                }
                // For types other than 4 the suggestion views follow the template's
                // suggestionSwitch, and the indicator is recomputed.
                if (it.type != 4) {
                    if (it.lowGiftYuanBaoTemplate?.suggestionSwitch == 1) {
                        AppStatsUtil.trackEvent(EventKeys.SUGGESTION_SHOW)
                        fragment.mViewBind.layoutSuggestion.visibility = View.VISIBLE
                        fragment.mViewBind.tvSuggestion.visibility = View.VISIBLE
                    } else {
                        fragment.mViewBind.layoutSuggestion.visibility = View.GONE
                        fragment.mViewBind.tvSuggestion.visibility = View.GONE
                    }
                    fragment.ingotsWithdrawInfo?.let { info ->
                        fragment.updateCanExtract(info.canExtractYuanBaoNum)
                    }
                }
            }
        }

        private fun refreshIfResumed(
            fragment: MineFragment,
            it: Long?
        ) {
            // Requests the slot 44 reward ad for the fragment; the timestamp argument is not used.
            fragment.showRewardAdSimple(
                44,
                0
            )
        }


    }
}
