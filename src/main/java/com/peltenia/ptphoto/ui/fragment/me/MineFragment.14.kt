package com.peltenia.ptphoto.ui.fragment.me

import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.weidget.recyclerview.CustomSpaceItemDecoration
import com.peltenia.ptphoto.app.eventViewModel
import com.peltenia.ptphoto.app.ext.setup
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
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class MineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {

    private var cashBalance = 0.0
    private var coinSyncEnabled = false
    private var extractCards: ArrayList<ExtractCards>? = null
    private var inviteCode: String? = null
    private var ingotsWithdrawBean: IngotsWithdrawBean? = null
    private var scrollTargetY = 0
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var limit = 0
    private var mineWithdrawBean: MineWithdrawBean? = null
    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null
    private var lotteryType = 0
    private var videoReportResponse: VideoReportResponse? = null
    private lateinit var withdrawAdapter: MineWithdrawAdapter
    private var withdrawCash = 0.0
    private var ecpmRank = 0
    private var withdrawRequested = false
    private var tabIndex = 0
    private var rewardAdShowing = false
    private var dailyWithdrawLimit = false
    private var countdownDisposable: Disposable? = null
    private val logTag = StringDecoder.decode("", "")
    private var loggedIn = false
    private val eventNames = ArrayList<String>()
    private val withdrawLimitCount = 0

    override fun createObserver() {
        eventViewModel.wxLoginCode.observeInFragment(this) {
            handleWxLoginCode(it)
        }
        getRequestMineViewModel().withdrawlCondition.observe(viewLifecycleOwner){
            saveWithdrawCondition(it)
        }
        eventViewModel.rewardRefresh.observeInFragment(
            this,
            Observer {
                onRewardRefresh(it)
            })
        getRequestLoginViewModel().loginStatus.observe(this, {
            onRewardChanged(it)
        })

        getRequestLoginViewModel().loginResult.observe(this, {
            onFeatureChecked(it)
        })
        eventViewModel.mediaChanged.observeInFragment(
            this,
            Observer {
                onMediaChanged(it)
            })
        eventViewModel.locationChanged.observeInFragment(this, Observer { it ->
            onLocationChanged(it)
        })

        eventViewModel.loginChanged.observeInFragment(this, Observer {
            onLoginChanged(it)
        })

        eventViewModel.userLoginInfo.observeInFragment(this, Observer {
            onUserLoginInfo(it)
        })

        getRequestUserInfoModel().userInfoState.observeData(
            viewLifecycleOwner,
            onSuccess = {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)

                if (!FeatureFlags.isMediaAccessEnabled()) {
                    mViewBind.tvNickname.text = SpanUtils()
                        .ΟΟoΟ0(StringDecoder.decode("", ""))
                        .OoοOO(AbsoluteSizeSpan(12, true))
                        .oΟοOΟ()
                } else {
                    mViewBind.tvNickname.text = it.userInfoVo?.nickName
                }
                mViewBind.tvCoin.text = "${StringDecoder.decode("", "")}${KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)}"
                setInviteCode(it.userInfoVo?.id.toString())
                mViewBind.tvCash.text = SpanUtils()
                    .ΟΟoΟ0(it.userHaveCashNum.toString())
                    .ΟΟoΟ0(StringDecoder.decode("", ""))
                    .OoοOO(AbsoluteSizeSpan(20, true))
                    .oΟοOΟ()
                mViewBind.tvCashValue.text = TextFormatter.formatFloor(it.userHaveCashNum)
                setCashAmount(it.userHaveCashNum)
                setIngotsLotteryType(it.userLevel)
                setScrollTargetY(it.userRightAnswerDay)
                setTabIndex(it.userContinuationLoginDay)
                setLotteryTotalCount(it.adVideoCount)
                if (!getLoggedIn()) {
                    if (getTabIndex() == 1) {
                        setCoinSyncEnabled(true)
                        refreshFragment()
                    } else {
                        triggerReload()
                    }
                }
            })

        getRequestMineViewModel().mineWithdraw.observe(this, Observer {
            onWithdrawInfoLoaded(it)
        })

        getRequestMineViewModel().extractConfigs.observe(this, Observer {
            updateWithdrawList(it)
        })

        getRequestMineViewModel().extractCardList.observe(this, Observer {
            updateCardList(it)
        })

        getRequestMineViewModel().extractExplainText.observe(this, Observer {
            setTipsText(it)
        })

        getRequestMineViewModel().lowGiftYuanBao.observe(this, Observer {
            onLowGiftChanged(it)
        })

        getRequestMineViewModel().lowGiftYuanBaoOther.observe(this, Observer {
            dispatchLowGiftReward(it)
        })

        eventViewModel.ingotsWithdraw.observeInFragment(this, Observer {
            onIngotsWithdrawLoaded(it)
        })

        eventViewModel.currentCash.observeInFragment(this, Observer {
            onCurrentCashLoaded(it)
        })

        eventViewModel.ingotsCount.observeInFragment(this, Observer {
            onIngotsCountChanged(it)
        })

        eventViewModel.coinCount.observeInFragment(this, Observer {
            onCoinCountChanged( it)
        })

        eventViewModel.rewardCount.observeInFragment(this, Observer {
            onRewardCountChanged( it)
        })

        getRequestHomeViewModel().adReward.observe(viewLifecycleOwner, Observer { it ->
            onAdRewardLoaded( it)
        })

        getRequestHomeViewModel().videoReport.observe(viewLifecycleOwner, Observer { it ->
            onVideoReportLoaded( it)
        })

        eventViewModel.lowGiftBean.observeInFragment(this, Observer { it ->
            onLowGiftBean( it)
        })
    }


    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.rvWithdraw.isNestedScrollingEnabled = false
        extractConfigs = arrayListOf()
        extractCards = arrayListOf()
        extractConfigs?.clear()
        withdrawAdapter = MineWithdrawAdapter(extractConfigs!!)
        ingotsWithdrawAdapter = MineIngotsWithdrawAdapter(extractCards!!)
        mViewBind.rvWithdraw.setup(
            GridLayoutManager(context, 3),
            withdrawAdapter
        )
        mViewBind.rvWithdraw.addItemDecoration(
            CustomSpaceItemDecoration(2, 2)
        )
        mViewBind.rvIngotsWithdraw.setup(
            GridLayoutManager(context, 3),
            ingotsWithdrawAdapter!!
        )
        mViewBind.rvIngotsWithdraw.addItemDecoration(
            CustomSpaceItemDecoration(2, 2)
        )
        getRequestMineViewModel().requestMineWithdrawConfig()
        getRequestHomeViewModel().requestAdReward()
        getRequestHomeViewModel().requestVideoReport()
        initClickListeners()
    }


    override fun lazyLoadData() {

        val cachedUserInfo =
            KvCache.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java)
        bindUserInfo(cachedUserInfo)

        dailyWithdrawLimit = true
    }


    override fun onDestroy() {
        super.onDestroy()
        val activity = activity ?: return
        if (!activity.isFinishing) {

        } else {
            countdownDisposable?.dispose()
            countdownDisposable = null
        }
    }

    override fun onPause() {
        super.onPause()
        FeatureFlags.setTrackingEnabled(false)
        val activity = activity ?: return
        if (!activity.isFinishing) {

        } else {
            countdownDisposable?.dispose()
            countdownDisposable = null
        }

    }


    override fun onResume() {
        super.onResume()
        FeatureFlags.setTrackingEnabled(true)
        YoYoApplication.instance.setHomePress(HomePress.mine_fragment)
        if (mViewBind.layoutWithdrawEntry.visibility == View.VISIBLE) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        getRequestMineViewModel().requestWithdrawlCondition()

        ecpmRank = KvCache.getInt(StringDecoder.decode("", ""))
        limit = KvCache.getInt(StringDecoder.decode("", ""))
    }

    fun showRewardAdSimple(type: Int, slotId: Int) {
        showRewardAd(type, 0, 0, false, slotId)
    }

    fun getLimit(): Int{
        return withdrawLimitCount
    }

    override fun onBack() {
        eventViewModel.selectedTab.value = Tab.HOME
    }

}
