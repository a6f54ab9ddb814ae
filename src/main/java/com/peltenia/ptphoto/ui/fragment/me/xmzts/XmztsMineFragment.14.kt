package com.peltenia.ptphoto.ui.fragment.me.xmzts

import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.ext.initRecycler
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.weidget.recyclerview.CustomSpaceItemDecoration
import com.peltenia.ptphoto.data.model.bean.CommonUserInfo
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.Tab
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable

/**
 * 个人中心
 */
class XmztsMineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {
    private var selectedMoney = 0.0
    private var bound8 = false
    private var extractCards: ArrayList<ExtractCards>? = null
    private var _id: String? = null
    private var ingotsWithdrawBean: IngotsWithdrawBean? = null
    private var _scrollOffset = 0
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var tabIndex = 0
    private var mineWithdrawBean: MineWithdrawBean? = null
    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null
    private var _tabIndex = 0
    private var videoReportResponse: VideoReportResponse? = null
    private lateinit var withdrawAdapter: MineWithdrawAdapter
    private var pendingCount = 0.0
    private var _selectedIndex = 0
    private var isWithdrawing = false
    private var _pageIndex = 0
    private var loggedIn = false
    private var dataLoaded = false
    private var disposable: Disposable? = null
    private val pageTag = StringDecoder.decode("", "")
    private val mineViewModelLazy = viewModels<RequestMineViewModel>()
    private val loginViewModel = activityViewModels<RequestLoginViewModel>()
    private val configViewModelLazy = viewModels<RequestHomeViewModel>()
    private var isVideoRewarded = false
    private val tipsList: ArrayList<String>
    val pageType: Int

    fun requestPage(position: Int, id: Int) {
        startWithdraw(position, 0, 0, false, id)
    }

    override fun createObserver() {
        appViewModel().wxCode().observeInFragment(this) {
            setWxCode(it)
        }
        getRequestMineViewModel().getWithdrawlCondition().observe(viewLifecycleOwner) {
            reportWithdrawCondition(it)
        }
        appViewModel().withdrawResult().observeInFragment(this) {
            onWithdrawResult(it)

        }
        getRequestLoginViewModel().loginAmount().observe(this) {
            onBalanceChanged(it)
        }
        getRequestLoginViewModel().cashStatus().observe(this) {
            onCashStatusChanged(it)
        }

        appViewModel().refreshUserState().observeInFragment(this) { isRefresh ->
            if (!loggedIn) {
                if (tabIndex == 1) {
                    bound8 = true
                    triggerRefresh()
                } else {
                    reloadCards()
                }
            }
        }

        appViewModel().loginState().observeInFragment(this) {
            onLoginStateChanged(it)
        }

        appViewModel().clearTournament().observeInFragment(this@XmztsMineFragment) {
            clearTournamentCache(it)
        }

        appViewModel().userLoginInfo().observeInFragment(this@XmztsMineFragment) {
            onUserLoginInfo(it)
        }

        observeData(getUserInfoModel().userInfo(), viewLifecycleOwner) { info: CommonUserInfo ->
            u3bfOu3bfu39f0.ΟoΟΟo(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + info
            )
            if (!FeatureFlags.isMediaAccessEnabled()) {
                mViewBind.tvNickName.text =
                    SpanUtils().apply {
                        ΟΟoΟ0(StringDecoder.decode("", ""))
                        OoοOO(AbsoluteSizeSpan(12, true))
                    }.oΟοOΟ()
            } else {
                mViewBind.tvNickName.text = info.userInfoVo?.nickName
            }
            mViewBind.tvVersion.text = StringDecoder.decode("", "") +
                    KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
            _id = info.userInfoVo?.id.toString()
            mViewBind.tvCash.text =
                SpanUtils().apply {
                    ΟΟoΟ0(info.userHaveCashNum.toString())
                    ΟΟoΟ0(StringDecoder.decode("", ""))
                    OoοOO(AbsoluteSizeSpan(20, true))
                }.oΟοOΟ()
            mViewBind.tvCashFloor.text = TextFormatter.formatFloor(info.userHaveCashNum)
            pendingCount = info.userHaveCashNum
            _tabIndex = info.userLevel
            _scrollOffset = info.userRightAnswerDay
            _pageIndex = info.userContinuationLoginDay
            _selectedIndex = info.adVideoCount
            if (!loggedIn) {
                if (tabIndex == 1) {
                    bound8 = true
                    triggerRefresh()
                } else {
                    reloadCards()
                }
            }
        }

        getRequestMineViewModel().also { mineViewModel ->
            mineViewModel.getMineWithdraw().observe(this) {
                onWithdrawInfo(it)
            }
            mineViewModel.getExtractConfigs().observe(this) {
                onWithdrawListLoaded(it)
            }
            mineViewModel.getExtractCardList().observe(this) {
                updateCardList(it)
            }
            mineViewModel.getExtractExplainText().observe(this) {
                applyAgreementText(it)
            }
            mineViewModel.getLowGiftYuanBao().observe(this@XmztsMineFragment) {
                handleLowGiftBean(it)
            }

            mineViewModel.getLowGiftYuanBaoOther().observe(this@XmztsMineFragment) {
                handleLowGiftReward(it)
            }
        }

        appViewModel().ingotsWithdraw().observeInFragment(this@XmztsMineFragment) {
            onIngotsWithdraw(it)
        }
        appViewModel().currentCash().observeInFragment(this@XmztsMineFragment) {
            showCurrentCash(it)
        }
        appViewModel().ingotsChanged().observeInFragment(this@XmztsMineFragment) {
            onIngotsChanged(it)
        }
        appViewModel().lotteryCount().observeInFragment(this@XmztsMineFragment) {
            updateLotteryCount(it)
        }
        appViewModel().ingotsCount().observeInFragment(this@XmztsMineFragment) {
            updateIngotsCount(it)
        }

        getHomeViewModel().adReward().observe(viewLifecycleOwner) {
            showAdReward(it)
        }

        getHomeViewModel().videoReport().observe(viewLifecycleOwner) {
            onVideoReport(it)
        }

        appViewModel().lowGiftYuanBao().observeInFragment(this) {
            onLowGiftYuanBaoEvent(it)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.rvWithdraw.isNestedScrollingEnabled = false
        extractConfigs = ArrayList()
        extractCards = ArrayList()
        extractConfigs?.clear()
        withdrawAdapter = MineWithdrawAdapter(extractConfigs!!)
        ingotsWithdrawAdapter = MineIngotsWithdrawAdapter(extractCards!!)
        mViewBind.rvWithdraw.initRecycler(GridLayoutManager(context, 3), withdrawAdapter)
        mViewBind.rvWithdraw.addItemDecoration(CustomSpaceItemDecoration(2, 2))
        mViewBind.rvIngotsWithdraw.initRecycler(GridLayoutManager(context, 3), ingotsWithdrawAdapter!!)
        mViewBind.rvIngotsWithdraw.addItemDecoration(CustomSpaceItemDecoration(2, 2))
        getRequestMineViewModel().requestExtractConfigs()
        getHomeViewModel().requestAdReward()
        getHomeViewModel().requestVideoReport()
        initListener()
    }

    override fun lazyLoadData() {
        showUserInfo(KvCache.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java))
        dataLoaded = true
    }

    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isFinishing == true) {
            disposable?.dispose()
            disposable = null
        }
    }

    override fun onPause() {
        super.onPause()
        FeatureFlags.setMineVisible(false)
        if (activity?.isFinishing == true) {
            disposable?.dispose()
            disposable = null
        }
    }

    override fun onResume() {
        super.onResume()
        FeatureFlags.setMineVisible(true)
        YoYoApplication.instance().setHomePress(HomePress.mine_fragment)
        if (mViewBind.layoutPromo.visibility == View.VISIBLE) {
            AppStatsUtil.reportEvent(StringDecoder.decode("", ""))
        }
        AppStatsUtil.reportEvent(StringDecoder.decode("", ""))
        AppStatsUtil.reportEvent(StringDecoder.decode("", ""))
        AppStatsUtil.reportEvent(StringDecoder.decode("", ""))
        getRequestMineViewModel().requestMineWithdraw()
        _selectedIndex = KvCache.getInt(StringDecoder.decode("", ""))
        tabIndex = KvCache.getInt(StringDecoder.decode("", ""))
    }

    override fun onBack() {
        appViewModel().selectedTab().value = Tab.HOME
    }

}
