package com.peltenia.ptphoto.ui.fragment.me.ttdnj

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.CurrentCashBean
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.databinding.FragmentTtdnjMineBinding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestAdConfigModel
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import kotlin.jvm.internal.Ref

class TtdnjMineFragment : BaseFragment1<MineViewModel, FragmentTtdnjMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {
    
    private val userInfoModel: RequestUserInfoModel by viewModels()

    private val loginViewModel: RequestLoginViewModel by viewModels()

    private val requestHomeViewModel by lazy {
        getAppViewModel<RequestHomeViewModel>()
    }

    private val lazyConfigModel by lazy {
        getAppViewModel<RequestAdConfigModel>()
    }

    private var withdrawAdapter: MineWithdrawAdapter? = null

    private var cardIndex = 0
    private var cashMoney: Double = 0.0
    private var selectedMoney = 0.00

    var extractCardList: ArrayList<ExtractCards>? = null
    var ingotsWithdrawInfo: IngotsWithdrawBean? = null

    private var cashBalance: Double = 0.0
    private var selectedMoney2 = 0.0
    var isWithdrawing: Boolean = false
    private var hasCashLoaded = false
    private var activityOpen = false

    var lowGiftYuanBaoBean: LowGiftYuanBaoBean? = null

    private var adRewardTimes: Int = 0
    private var lotteryDialog: IngotsLotteryDialog? = null

    private fun showLotteryResult(wrapper: LowGiftYuanBaoBean?) {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + lotteryDialog)
        lotteryDialog?.dismiss()
        lotteryDialog = IngotsLotteryDialog(requireContext(), wrapper!!, object : IngotsLotteryDialog.OnLotteryCallback {
            override fun onClose() {
            }
            override fun onUnbind() {
                ingotsAdapter?.setBindAli(false)
            }
            override fun onBindAli() {
            }
            override fun onGoBatteryClean() {
            }
        })
        lotteryDialog?.show()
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
        if (withdrawType == 1) {
            userInfoModel.aliSignature().observe(this@TtdnjMineFragment) { aliSignBean -> handleAliSign(this, aliSignBean) }
        } else {
            isWithdrawing = true
            hasCashLoaded = false
            WechatLogin.loginWithWechat(requireActivity())
        }
    }

    private fun onCurrentCashLoaded(fragment: TtdnjMineFragment, bean: CurrentCashBean) {
        fragment.cashBalance = bean.money
        fragment.mViewBind.tvCash.text = SpanUtils().apply {
            ΟΟoΟ0(bean.money.toString())
            ΟΟoΟ0(StringDecoder.decode("", ""))
            OoοOO(AbsoluteSizeSpan(20, true))
        }.oΟοOΟ()
    }

    private fun showMineAd() {
        val bean: AdConfigBean? = AdConfigManager.getInstance().getAdConfig(42)
        if (bean != null) {
            AdHelper.showAd(mActivity, bean, null)
        }
    }

    private fun requestLottery(moneyAmount: Double, activityId: Int, reason: Int, failReason: Int) {
        val shouldTestActivity = activityOpen && failReason == 1

        // 活动 7 在礼包开关打开或已记录时改为 8
        val finalActivityId = Ref.IntRef()
        finalActivityId.element = activityId
        if (activityId == 7) {
            val shouldShowActivity8 = (lowGiftYuanBaoBean?.lowGiftYuanBaoTemplate?.activitySwitch == 1 ||
                    KvCache.getBoolean(StringDecoder.decode("", "")))
            if (shouldShowActivity8) {
                finalActivityId.element = 8
            }
        }
        
        val delayEntry = Ref.BooleanRef()
        delayEntry.element = true
        RxTimer.timer(500L)
            .subscribe { l -> onDelayedLoginCheck(delayEntry, this, l) }
        
        userInfoModel.userWithdrawal(
            moneyAmount, 
            finalActivityId.element, 
            failReason, 
            if (shouldTestActivity) 1 else 0, 
            reason
        ).observe(this@TtdnjMineFragment) { result ->
            handleWithdrawResult(delayEntry, finalActivityId, this, moneyAmount, failReason, reason, result)
        }
    }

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
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                layout.visibility = View.GONE
            }
        })
    }

    private fun onIngotsCardsLoaded(fragment: TtdnjMineFragment, list: List<ExtractCards>?) {
        if (list != null) {
            fragment.ingotsAdapter?.oΟOoο(list)
            fragment.mViewBind.rvIngots.requestLayout()
            val selectedCard = fragment.ingotsAdapter?.data?.firstOrNull { it.selected }
            fragment.selectedMoney = selectedCard?.money ?: 0.0
            fragment.ingotsWithdrawInfo?.let {
                fragment.setCanExtractYuanBao(it.canExtractYuanBaoNum)
            }
            if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 1) {
                fragment.mViewBind.ingotsExtraLayout.visibility = View.VISIBLE
            } else {
                fragment.mViewBind.ingotsExtraLayout.visibility = View.GONE
            }
        }
    }

    private fun onRefreshTimer(fragment: TtdnjMineFragment, l: Long?) {
        fragment.refreshWithParams(44, 0)
    }

    private val extraParams: Map<String, String> = HashMap()
    private var adShown = false
    val zoneInfo: Int = 0

    fun refreshWithParams(adScene: Int, slotOverride: Int) {
        showRewardAd(adScene, 0, 0, false, slotOverride)
    }

    private fun updateRewardBadges(skipTracking: Boolean) {
        val kv = KvCache
        val savedCount = kv.getInt(StringDecoder.decode("", ""))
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

        requestHomeViewModel.ecpmAvgLiveData().observe(this@TtdnjMineFragment) {
            reportEcpmLevel(skipTracking, it)
        }

        val savedTier = kv.getInt(StringDecoder.decode("", ""))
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

    private var currentUserId = ""

    private var ingotsAdapter: MineIngotsWithdrawAdapter? = null

    private var ingotsPage = 0

    private fun bindUserInfo(userInfoVo: UserInfoVo22?) {
        activity?.let {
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
        if (fragment.isResumed) {
            fragment.mViewBind.guideLayout.visibility = View.VISIBLE
            val firstItem = Ref.ObjectRef<View?>()
            firstItem.element = fragment.mViewBind.rvIngots.layoutManager?.findViewByPosition(0)
            firstItem.element?.post { showGuide(firstItem, fragment) }
        }
    }
}
