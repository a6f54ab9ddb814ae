package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.ext.setupRecyclerView
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.weidget.recyclerview.CustomSpaceItemDecoration
import com.peltenia.ptphoto.common.AppState
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.CommonUserInfo
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.databinding.FragmentDtzzMineBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.Tab
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class DtzzMineFragment : BaseFragment1<MineViewModel, FragmentDtzzMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {

    private val logTag: String = StringDecoder.decode("", "")

    fun loadRewardAd(a: Int, e: Int) {
        loadRewardAd(a, 0, 0, false, e)
    }

    // Observes the live data and hands every emitted value to the given block.
    fun <T> observeLiveData(data: MutableLiveData<T>, owner: LifecycleOwner, block: (T) -> Unit) {
        data.observe(owner, Observer { block(it) })
    }

    override fun createObserver() {
        appViewModel().wxLoginResult().observeInFragment(this) { dispatchLoginResult(
            this,
            it
        ) }
        requestMineViewModel.mineWithdrawResult().observe(viewLifecycleOwner, Observer { applyWithdrawBean(it) })
        appViewModel().refreshEvent().observeInFragment(this) { onRefreshEvent(this, it) }
        loginViewModel.adRewardChanged().observe(this, Observer { onAdRewardChanged(this, it) })
        loginViewModel.refreshFlag().observe(this, Observer { onSelectedIndexChanged(this, it) })
        appViewModel().withdrawRefresh().observeInFragment(this) { onWithdrawRefresh(this, it) }
        appViewModel().payCodeEvent().observeInFragment(this) { setPayCode(this, it) }
        appViewModel().rewardStateEvent().observeInFragment(this) { onRewardStateChanged(this, it) }
        appViewModel().dispatchEvent().observeInFragment(this) { onDispatchEvent(this, it) }
        observeLiveData(getUserInfoModel().userInfoLiveData(), viewLifecycleOwner) { commonUserInfo: CommonUserInfo ->
            u3bfOu3bfu39f0.ΟoΟΟo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + commonUserInfo
            )
            if (!AppState.isMediaAccessEnabled()) {
                mViewBind.tvNickname.text =
                    SpanUtils().apply {
                        ΟΟoΟ0(StringDecoder.decode("", ""))
                        setSpans(AbsoluteSizeSpan(12, true))
                    }.oΟοOΟ()
            } else {
                mViewBind.tvNickname.text =
                    commonUserInfo.userInfoVo?.nickName
            }
            mViewBind.tvUserId.text = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0).toString()
            setUserIdText(this, commonUserInfo.userInfoVo?.id.toString())
            mViewBind.tvAccountId.text =
                StringDecoder.decode("", "") + getUserId(this)
            mViewBind.tvBalance.text =
                SpanUtils().apply {
                    ΟΟoΟ0(commonUserInfo.userHaveCashNum.toString())
                    ΟΟoΟ0(StringDecoder.decode("", ""))
                    setSpans(AbsoluteSizeSpan(20, true))
                }.oΟοOΟ()
            mViewBind.tvBalanceYuan.text =
                TextFormatter.instance.formatFloor(commonUserInfo.userHaveCashNum)
            setWithdrawMoney(
                this,
                commonUserInfo.userHaveCashNum
            )
            setExtractCount(
                this,
                commonUserInfo.userLevel
            )
            setMaxShowCount(
                this,
                commonUserInfo.userRightAnswerDay
            )
            setAnswerCount(
                this,
                commonUserInfo.userContinuationLoginDay
            )
            setIngotsRewardCount(
                this,
                commonUserInfo.adVideoCount
            )
            if (FeatureFlags.isFeatureDisabled()) {
                refreshRewards(this)
            } else if (!isRewardReady(this)) {
                when {
                    getUserLevel(this) == 1 -> {
                        setRewardShown(this, true)
                        refreshBalance(this)
                    }
                    getUserLevel(this) == 2 -> {
                        refreshRewards(this)
                    }
                }
            }
        }
        requestMineViewModel.requestMineWithdrawTwoConfig().observe(this, Observer { onWithdrawTwoConfig(this, it) })
        requestMineViewModel.extractConfigs().observe(this, Observer { onListLoaded(this, it) })
        requestMineViewModel.extractCardList().observe(this, Observer { onCardListLoaded(this, it) })
        requestMineViewModel.submitResult().observe(this, Observer { onSubmitResult(this, it) })
        requestMineViewModel.lowGiftYuanBao().observe(this, Observer { onReceivedIdChanged(
            this,
            it
        ) })
        requestMineViewModel.withdrawlCondition().observe(this, Observer { setUserStats(
            this,
            it
        ) })
        appViewModel().userIdEvent().observeInFragment(this) { setWithdrawProgress(
            this,
            it
        ) }
        appViewModel().lowGiftEvent().observeInFragment(this) { setAnswerCountView(
            this,
            it
        ) }
        appViewModel().countEvent().observeInFragment(this) { setLotteryCount(
            this,
            it
        ) }
        appViewModel().bannerEvent().observeInFragment(this) { onBannerEvent(this, it) }
        appViewModel().rewardEvent().observeInFragment(this) { onRewardEvent(this, it) }
        homeViewModel.adRewardResponse().observe(
            getViewLifecycleOwner(), Observer { onAdRewardLoaded(this, it) })
        homeViewModel.videoReport().observe(
            getViewLifecycleOwner(), Observer { handleVideoReport(this, it) })
        appViewModel().rewardCountEvent().observeInFragment(this) { onWxLoginResult(
            this,
            it
        ) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.rvWithdraw.isNestedScrollingEnabled = false
        extractConfigs = ArrayList()
        extractCardList = ArrayList()
        extractConfigs?.clear()
        withdrawAdapter = MineWithdrawAdapter(extractConfigs!!)

        ingotsWithdrawAdapter = MineIngotsWithdrawAdapter(extractCardList!!)
        mViewBind.rvWithdraw.setupRecyclerView(
            GridLayoutManager(context, 3),
            withdrawAdapter
        )
        mViewBind.rvWithdraw.addItemDecoration(CustomSpaceItemDecoration(2, 2))
        mViewBind.rvIngotsWithdraw.setupRecyclerView(
            GridLayoutManager(context, 3),
            ingotsWithdrawAdapter!!
        )
        mViewBind.rvIngotsWithdraw.addItemDecoration(CustomSpaceItemDecoration(2, 2))
        requestMineViewModel.requestMineWithdrawConfig()
        homeViewModel.requestHomeConfig()
        homeViewModel.requestRewardTotal()
        initClickListeners()
    }

    override fun lazyLoadData() {
        showUserInfo(
            KvCache.instance.getObject(
                StringDecoder.decode("", ""),
                UserInfoVo22::class.java
            )
        )
        activitySwitchOn = true
        if (FeatureFlags.isFeatureDisabled()) {
            appViewModel().payCodeEvent().value = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val activity = this.activity
        if (activity != null && activity.isFinishing) {
            countdownDisposable?.dispose()
            countdownDisposable = null
        }
    }

    override fun onPause() {
        super.onPause()
        AppState.setMineResumed(false)
        val activity = this.activity
        if (activity != null && activity.isFinishing) {
            countdownDisposable?.dispose()
            countdownDisposable = null
        }
    }

    override fun onResume() {
        super.onResume()
        AppState.setMineResumed(true)
        YoYoApplication.instance.setHomePress(HomePress.mine_fragment)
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
        requestMineViewModel.requestWithdrawlCondition()
        KvCache.instance.let {
            pageIndex = it.getInt(StringDecoder.decode("", ""))
            rewardCount = it.getInt(StringDecoder.decode("", ""))
            it.putString(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )

        }
        YoYoApplication.instance.setHomePress(HomePress.home_click)
    }

    override fun onBack() {
        appViewModel().tabEvent().value = Tab.HOME
    }

    fun getRightAnswerDayLimit(): Int = maxShowCount

    fun loadRewardAd(a: Int, b: Int, c: Int, d: Boolean) {
        loadRewardAd(a, b, c, d, 0)
    }

    private fun swallowError(it: Throwable?) {
    }

    private fun swallowErrorTwo(it: Throwable?) {
    }

    private fun swallowErrorThree(it: Throwable?) {
    }

    private val maxShowCount: Int = 0
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var ingotsWithdrawBean: IngotsWithdrawBean?=null
    private var extractCardList: ArrayList<ExtractCards>? = null
    private var mineWithdrawBean: MineWithdrawBean?=null
    private var activitySwitchOn: Boolean = false
    private var balance :Double = 0.0
    private var answerCount:Int = 0
    private var adScene:Int = 0
    private var adVideoCount:Int = 0
    private var continuationLoginDay:Int = 0
    private var pageIndex:Int = 0
    private var rewardCount:Int = 0
    private var baseYuanbaoNum:Int = 0
    private var adPlaceIndex:Int = 0
    private var adRewardPending:Boolean = false
    private var hasRequested:Boolean = false
    private var wxLoginDialog: WxLoginDialog?=null
    private var countdownDisposable: Disposable? = null
    private lateinit var withdrawAdapter: MineWithdrawAdapter
    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null
    private var adRewardResponse: AdRewardResponse? = null
    private val labelList: ArrayList<String> = ArrayList()

    private val requestMineViewModel: RequestMineViewModel by viewModels()
    private val homeViewModel: RequestHomeViewModel by viewModels()
    private val loginViewModel: RequestLoginViewModel by viewModels()

}
