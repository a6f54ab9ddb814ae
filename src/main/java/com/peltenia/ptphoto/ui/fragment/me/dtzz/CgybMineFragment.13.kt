package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.ext.setupRecyclerView
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.weidget.recyclerview.CustomSpaceItemDecoration
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentCgybMineBinding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.ArchitecturePolicy
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.Tab
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable

class CgybMineFragment : BaseFragment1<MineViewModel, FragmentCgybMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {

    /** 提现列表 */
    private var extractConfigs: ArrayList<ExtractConfig>? = null

    /** 提现列表（银包） */
    private var cardList: ArrayList<ExtractCards>? = null
    private var mineWithdraw: MineWithdrawBean? = null
    private var ingotsWithdraw: IngotsWithdrawBean? = null


    private var selectedMoney = 0.0
    private var answerCount = 0
    private var answerProgress = 0
    private var cachedContinuationDay = -1
    private var cachedCashLevel = 0
    private var extractCount = 0
    private var hasLoaded = false
    private var adEnabled = false
    private var adLoaded = false
    private var canWithdraw = false

    private var adRewardPending = false
    private var timerDisposable: Disposable? = null
    private var adPlace: String? = null

    private lateinit var withdrawAdapter: MineWithdrawAdapter

    private lateinit var ingotsAdapter: MineIngotsWithdrawAdapter
    private var adRewardResponse: AdRewardResponse? = null
    private var videoReport: VideoReportResponse? = null
    private var bannerVisible = 0
    private val homeViewModel: RequestHomeViewModel by viewModels()
    private val loginModel: RequestLoginViewModel by viewModels()
    private val userInfoModel: RequestUserInfoModel by viewModels()
    private val mineViewModel: RequestMineViewModel by viewModels()

    override fun createObserver() {
        appViewModel().wxLoginCode.observeInFragment(this) { code ->
            handleWxLogin(this, code)
        }

        mineViewModel.withdrawlCondition.observe(viewLifecycleOwner) { bean ->
            saveExtractConditions(bean)
        }

        homeViewModel.answerWelfareLive.observe(this) { result ->
            onWelfareUpdated(this, result)
        }

        appViewModel().taskFinished.observeInFragment(this) { success ->
            onTaskFinished(this, success)
        }

        loginModel.taskChange.observe(this) { eventId ->
            handleTaskChange(this, eventId)
        }

        loginModel.configLoaded.observe(this) { success ->
            onConfigLoaded(this, success)
        }

        appViewModel().extractCardsChanged.observeInFragment(this) { changed ->
            onExtractCardsChanged(this, changed)
        }

        appViewModel().withdrawReset.observeInFragment(this) { force ->
            onWithdrawLoaded(this, force)
        }

        appViewModel().userStateChanged.observeInFragment(this) { event ->
            onUserStateChanged(this, event)
        }

        //用户登录信息
        appViewModel().userLoginInfo.observeInFragment(this) { info ->
            onUserLoginInfo(this, info)
        }
        //用户信息
        observeWithOwner(userInfoModel.userInfo, viewLifecycleOwner) { data ->
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + data)
            //设置用户信息
            setLoginCode(this, data.userInfoVo?.id.toString())
            mViewBind.tvCash.text = SpanUtils().apply {
                ΟΟoΟ0(data.userHaveCashNum.toString())
                ΟΟoΟ0(StringDecoder.decode("", ""))
                OoοOO(AbsoluteSizeSpan(20, true))
            }.oΟοOΟ()
            //待提现金额
            mViewBind.tvCashFormatted.text =
                TextFormatter.formatFloor(data.userHaveCashNum)
            //设置代提取
            setPendingMoney(this, data.userHaveCashNum)
            //用户等级信息
            setUserLevel(this, data.userLevel)
            setSelectedType(this, data.userRightAnswerDay)
            setSelectedTab(this, data.userContinuationLoginDay)
            setCashType(this, data.adVideoCount)
            // --- 在获取到数据之后，统一判断业务逻辑 ---
            if (ArchitecturePolicy.isFeatureDisabled13()) {
                requestData(this)
            } else if (!isAdLoaded(this)) {
                if (getCoinCount(this) == 1) {
                    setWithdrawEnabled(this, true)
                    refreshAll(this)
                } else if (getCoinCount(this) == 2) {
                    requestData(this)
                }
            }
        }

        //提现信息
        mineViewModel.mineWithdraw.observe(this) { data ->
            onMineWithdraw(this, data)
        }

        //提现配置列表
        mineViewModel.extractConfigs.observe(this) { data ->
            onExtractConfigLoaded(this, data)
        }

        //我的金币提现信息
        mineViewModel.extractCardList.observe(this) { data ->
            onCardsLoaded(this, data)
        }
        //bannerText
        mineViewModel.extractExplainText.observe(this) { data ->
            showNoticeText(this, data)
        }
        //低价礼包
        mineViewModel.lowGiftYuanBao.observe(this) { data ->
            onLowGiftBeanChanged(this, data)
        }
        //低价礼包倒计时
        mineViewModel.lowGiftYuanBaoOther.observe(this) { data ->
            handleLowGiftBean(this, data)
        }
        //金锭提现信息
        appViewModel().ingotsWithdrawLive.observeInFragment(this) { data ->
            onIngotsWithdraw(this, data)
        }
        //当前现金、金币等信息
        appViewModel().currentCashLive.observeInFragment(this) { data ->
            onCurrentCash(this, data)
        }
        //coins
        appViewModel().coinsLive.observeInFragment(this) { data ->
            onCoinsChanged(this, data)
        }
        //status
        appViewModel().statusLive.observeInFragment(this) { data ->
            onStatusChanged(this, data)
        }

        //Tabs
        appViewModel().tabChanged.observeInFragment(this) { data ->
            onTabChanged(this, data)
        }
        //AdReward
        homeViewModel.adRewardLive.observe(viewLifecycleOwner) { data ->
            onAdReward(this, data)
        }
        //videoReport
        homeViewModel.videoReportLive.observe(viewLifecycleOwner) { data ->
            handleVideoReport(this, data)
        }
        appViewModel().lowGiftBeanLive.observeInFragment(this) { data ->
            onLowGiftBeanChanged2(this, data)
        }
    }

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
        mViewBind.rvWithdraw.addItemDecoration(CustomSpaceItemDecoration(2, 2))
        //获取提现配置
        mineViewModel.requestMineWithdrawConfig()
        //获取常驻-低价礼包
        homeViewModel.loadLowGiftBean()
        //获取广告奖励值
        homeViewModel.loadRewardAmount()
        userInfoModel.loadUserInfo()
        initWithdrawList()
    }

    override fun lazyLoadData() {
        val info =
            KvCache.getObject<UserInfoVo22>(
                StringDecoder.decode("", ""), UserInfoVo22::class.java
            )
        applyUserInfo(info)
        adEnabled = true
    }


    /** 以默认参数调用 showRewardAd */
    fun updateTaskProgress(task: Int, signTab: Int) {
        showRewardAd(task, 0, 0, false, signTab)
    }

    override fun onResume() {
        super.onResume()
        FeatureFlags.trackingEnabled = true

        YoYoApplication.instance.homePress = HomePress.mine_fragment
        if (mViewBind.trackedView.isVisible) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        mineViewModel.requestWithdrawlCondition()
        val kvCacheLevel = KvCache
        cachedCashLevel = kvCacheLevel.getInt(StringDecoder.decode("", ""))
        answerCount = kvCacheLevel.getInt(StringDecoder.decode("", ""))
        kvCacheLevel.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        YoYoApplication.instance.homePress = HomePress.home_click
    }


    override fun onPause() {
        super.onPause()
        FeatureFlags.trackingEnabled = false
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
        appViewModel().tabSelect.value = Tab.HOME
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
        data.observe(owner) {
            safeInvokeLiveData(callback, data, it)
        }
    }


}
