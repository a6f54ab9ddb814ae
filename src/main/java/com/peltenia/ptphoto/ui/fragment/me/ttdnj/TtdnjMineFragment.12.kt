package com.peltenia.ptphoto.ui.fragment.me.ttdnj

import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appSharedViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.ext.setupRecyclerView
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.weidget.recyclerview.CustomSpaceItemDecoration
import com.peltenia.ptphoto.data.model.bean.CommonUserInfo
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.databinding.FragmentTtdnjMineBinding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.Tab
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable

// Excerpt: this part of the ttdnj mine screen holds the live-data observers, the view
// setup, the lifecycle callbacks, and the navigation and observe helpers.
// It relies on the members below, which other parts of the class declare.
//   fun onWxLoginResult(s: String?)
//   fun onWxLoginChanged(b: Boolean?)
//   fun onIngotsLoaded(integer: Int?)
//   fun onLoginChanged(b: Boolean?)
//   fun onCardsUpdated(b: Boolean?)
//   fun onRefreshResult(b: Boolean?)
//   fun onRewardStateChanged(b: Boolean?)
//   fun onUserInfoLoaded(info: UserLoginInfo?)
//   fun onWithdrawLoaded(bean: MineWithdrawBean?)
//   fun updateIngotsView(bean: IngotsWithdrawBean?)
//   fun updateCashMoney(bean: CurrentCashBean?)
//   fun onSelectedTabChanged(integer: Int?)
//   fun onRtaTypeChanged(integer: Int?)
//   fun onVideoCountChanged(integer: Int?)
//   fun onVideoReportLoaded(response: VideoReportResponse?)
//   fun handleAdReward(response: AdRewardResponse?)
//   fun onLowGiftYuanBaoLoaded(bean: LowGiftYuanBaoBean?)
//   fun updateWithdrawList(list: List<ExtractConfig>?)
//   fun updateCardList(list: List<ExtractCards>?)
//   fun setAgreementText(s: String?)
//   fun handleLowGiftBean(bean: LowGiftYuanBaoBean?)
//   fun handleLowGiftReward(bean: LowGiftYuanBaoBean?)
//   fun showRewardAd(i: Int, i1: Int, i2: Int, z: Boolean, i3: Int)
//   fun setUserId(id: String)
//   fun setCashAmount(amount: Double)
//   fun setRewardLevel(level: Int)
//   fun setPageIndex(index: Int)
//   fun setRewardCount(count: Int)
//   fun scrollToTargetView()
//   fun setupClickListeners()
//   fun bindUserInfo(vo: UserInfoVo22?)
//   fun getUserInfoModel(): RequestUserInfoModel
//   fun getRequestMineViewModel(): RequestMineViewModel
//   fun getRequestHomeViewModel(): RequestHomeViewModel
//   fun getLoginViewModel(): RequestLoginViewModel
class TtdnjMineFragment : BaseFragment1<MineViewModel, FragmentTtdnjMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {

    private var cardPosition = 0

    private var withdrawBean: MineWithdrawBean? = null
    private var ingotsPage = 0
    private var selectedIndex = 0
    private var tabIndex = 0

    private var hasCashLoaded = false
    private var selectedMoney = 0.0
    private var cashBalance = 0.0
    private var ingotsBalance = 0.0
    private var isAdPending = false
    private var hasLazyLoaded = false

    private var disposable: Disposable? = null

    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var ingotsWithdrawInfo: IngotsWithdrawBean? = null
    private var extractCardList: ArrayList<ExtractCards>? = null
    private lateinit var withdrawAdapter: MineWithdrawAdapter
    private var ingotsAdapter: MineIngotsWithdrawAdapter? = null

    private val textConstant = StringDecoder.decode("", "")

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.recyclerViewCash.setNestedScrollingEnabled(false)

        extractConfigs = ArrayList()
        extractCardList = ArrayList()

        extractConfigs?.clear()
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
            CustomSpaceItemDecoration(2, 2)
        )
        mViewBind.recyclerViewIngots
            .setupRecyclerView(
                GridLayoutManager(context, 3),
                ingotsAdapter
            )
        mViewBind.recyclerViewIngots.addItemDecoration(
            CustomSpaceItemDecoration(2, 2)
        )


        getRequestMineViewModel().requestMineWithdrawConfig()
        getRequestHomeViewModel().requestHomeInfo()
        getRequestHomeViewModel().requestHomeTasks()

        setupClickListeners()
    }

    override fun createObserver() {
        appSharedViewModel().wxLoginResult.observeInFragment(this) {
            onWxLoginResult(it)
        }
        appSharedViewModel().wxLoginChanged.observeInFragment(this) { isLogin ->
            onWxLoginChanged(isLogin)
        }
        getLoginViewModel().ingotsLoaded.observe(this) { ingots ->
            onIngotsLoaded(ingots)
        }
        getLoginViewModel().loginChanged.observe(this) { isLogin ->
            onLoginChanged(isLogin)
        }
        appSharedViewModel().cardsUpdated.observeInFragment(this) { startLoginResult ->
            onCardsUpdated(startLoginResult)
        }
        appSharedViewModel().refreshResult.observeInFragment(this) { startLoginResult ->
            onRefreshResult(startLoginResult)
        }
        appSharedViewModel().rewardStateChanged.observeInFragment(this) { notInStartLifecycle ->
            onRewardStateChanged(notInStartLifecycle)
        }
        appSharedViewModel().userLoginInfo.observeInFragment(this) {
            onUserInfoLoaded(it)
        }

        getUserInfoModel().commonUserInfo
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
                    StringDecoder.decode("", "") + KvCache.Prefs.getIntWithDefault(
                        StringDecoder.decode("", ""), 0
                    ) + ""
                setUserId("${userInfo.userInfoVo?.id}")
                mViewBind.mineCoinTypeTabName3.text = SpanUtils().ΟΟoΟ0("${userInfo.userHaveCashNum}")
                    .ΟΟoΟ0(StringDecoder.decode("", ""))
                    .OoοOO(AbsoluteSizeSpan(20, true)).oΟοOΟ()
                mViewBind.mineCoinTypeTabName3II.text =
                    TextFormatter.Formatter.formatFloor(userInfo.userHaveCashNum)
                setCashAmount(userInfo.userHaveCashNum)
                setRewardLevel(userInfo.userLevel)
                setPageIndex(userInfo.userRightAnswerDay)
                setRewardCount(userInfo.userContinuationLoginDay)
                scrollToTargetView()
            }

        getRequestMineViewModel().mineWithdraw.observe(this) { bean ->
            onWithdrawLoaded(bean)
        }
        getRequestMineViewModel().extractConfigs.observe(this) { configs ->
            updateWithdrawList(configs)
        }

        getRequestMineViewModel().extractCardList.observe(this) { cards ->
            updateCardList(cards)
        }

        getRequestMineViewModel().extractExplainText.observe(this) { agreement ->
            setAgreementText(agreement)
        }

        getRequestMineViewModel().lowGiftYuanBao.observe(this) { lowGiftYuanBao ->
            handleLowGiftBean(lowGiftYuanBao)
        }

        getRequestMineViewModel().lowGiftYuanBaoOther.observe(this) { lowGiftYuanBaoOther ->
            handleLowGiftReward(lowGiftYuanBaoOther)
        }

        appSharedViewModel().ingotsWithdraw.observeInFragment(this) { ingotsWithdrawBean: IngotsWithdrawBean? ->
            updateIngotsView(
                ingotsWithdrawBean
            )
        }
        appSharedViewModel().currentCash.observeInFragment(this) {
            updateCashMoney(it)
        }
        appSharedViewModel().selectedTab.observeInFragment(this) {
            onSelectedTabChanged(it)
        }
        appSharedViewModel().rtaTypeChanged.observeInFragment(this) {
            onRtaTypeChanged(it)
        }

        appSharedViewModel().videoCount.observeInFragment(this) {
            onVideoCountChanged(it)
        }

        getRequestHomeViewModel().adRewardResponse.observe(this.viewLifecycleOwner) {
            handleAdReward(it)
        }

        getRequestHomeViewModel().videoReport.observe(this.viewLifecycleOwner) {
            onVideoReportLoaded(it)
        }

        appSharedViewModel().lowGiftBean.observeInFragment(this) {
            onLowGiftYuanBaoLoaded(it)
        }
    }

    override fun lazyLoadData() {
        val cached = KvCache.Prefs.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java)
        bindUserInfo(cached)
        hasLazyLoaded = true

    }



    override fun onDestroy() {
        super.onDestroy()
        val isActivityFinish = activity?.isFinishing == true
        if (isActivityFinish) {
            disposable?.dispose()
            disposable = null
        }
    }

    override fun onPause() {
        super.onPause()
        FeatureFlags.setTrackingEnabled(false)
        val isActivityFinishing = activity?.isFinishing == true
        if (isActivityFinishing) {
            disposable?.dispose()
            disposable = null
        }
    }
    override fun onResume() {
        super.onResume()
        FeatureFlags.setTrackingEnabled(true)
        YoYoApplication.instance.setHomePress(HomePress.mine_fragment)
        if (mViewBind.yubiBg.isVisible) {
            AppStatsUtil.tracPageViewMine(StringDecoder.decode("", ""))
        }
        AppStatsUtil.tracPageViewMine(StringDecoder.decode("", ""))
        AppStatsUtil.tracPageViewMine(StringDecoder.decode("", ""))
        AppStatsUtil.tracPageViewMine(StringDecoder.decode("", ""))

    }


    fun navigateWithDefault(
        defaultTabId: Int,
        defaultRank: Int,
        defaultIsContinuous: Int,
        defaultIsSureLogin: Boolean
    ) {
        showRewardAd(defaultTabId, defaultRank, defaultIsContinuous, defaultIsSureLogin, 0)

    }


    override fun onBack() {
        appSharedViewModel().tabLiveData.setValue(Tab.HOME)
    }

    fun <T> MutableLiveData<T>.observeWithOwner(owner: LifecycleOwner, callback: (T) -> Unit) {
        observe(owner) { value -> callback(value) }
    }

}
