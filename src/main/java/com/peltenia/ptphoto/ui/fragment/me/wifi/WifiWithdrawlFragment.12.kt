package com.peltenia.ptphoto.ui.fragment.me.wifi

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.ext.setupRecyclerView
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.weidget.recyclerview.CustomSpaceItemDecoration
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.databinding.FragmentWifiWithdrawlBinding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.adapter.WifiWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.Tab
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * 我的--> 提现 首页
 */
class WifiWithdrawlFragment : BaseFragment1<MineViewModel, FragmentWifiWithdrawlBinding>(),
    WithdrawTipsDialog.OnBackCallback {
    //提现列表适配器
    private lateinit var mAdapterWifi: WifiWithdrawAdapter

    //提现列表数据
    private var extractConfigs: ArrayList<ExtractConfig>? = null

    //剩余提现次数
    private var leftCount = 0
    private var mDisposable: Disposable? = null
    //余额
    private var mCoinCount = 0

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.recyclerView.isNestedScrollingEnabled = false
        extractConfigs = ArrayList()
        extractConfigs?.clear()
        mAdapterWifi =
            WifiWithdrawAdapter(
                extractConfigs!!
            )
        mViewBind.recyclerView.setupRecyclerView(
            layoutManager = GridLayoutManager(context, 3),
            adapter = mAdapterWifi
        )
        mViewBind.recyclerView.addItemDecoration(CustomSpaceItemDecoration(2, 2))
        requestMineViewModel.setSceneType(0)
        obtainWifiViewModel().setSceneType()
        obtainWifiViewModel().getExtractConfig()
        obtainWifiViewModel().getMessageState()
        obtainWifiViewModel().getBasicInfo()
        obtainWifiViewModel().canShowHaiBaoInfoState()
        obtainWifiViewModel().queryMarkCode()
        userInfoViewModel.loadUserInfoData()
        EventBus.getDefault().register(this)
        initClickListeners()
    }


    override fun createObserver() {
        uiLoadState()
        userInfoViewModel.userInfoVO.observe(viewLifecycleOwner) { vo ->
            if (vo != null) {
                KvCache.putObject(StringDecoder.decode("", ""), vo)
                onUserInfoLoaded(vo)
            }
        }


    }

    override fun lazyLoadData() {
        val userInfo = KvCache.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java)
        onUserInfoLoaded(userInfo)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (activity != null && activity!!.isFinishing) {
            mDisposable?.dispose()
            mDisposable = null
        }
    }

    override fun onPause() {
        super.onPause()
        FeatureFlags.setTrackingEnabled(false)
        if (activity != null && activity!!.isFinishing) {
            mDisposable?.dispose()
            mDisposable = null
        }
    }

    override fun onResume() {
        super.onResume()
        FeatureFlags.setTrackingEnabled(true)
        YoYoApplication.instance.homePress = HomePress.mine_fragment
        if(mViewBind.emptyView.visibility == View.VISIBLE) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        requestMineViewModel.getRequestMineData()
        leftCount = KvCache.getInt(StringDecoder.decode("", ""))
        mCoinCount = KvCache.getInt(StringDecoder.decode("", ""))
        KvCache.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        YoYoApplication.instance.homePress = HomePress.home_click
    }


    private fun initClickListeners() {

        mViewBind.btServiceExplain.onClick {
            "与全区服务器断开连接" to "yoyo://message/service_explanation".navigateTo()
        }
    }

    fun <T> MutableLiveData<T>.observeSafely(
        lifecycleOwner: LifecycleOwner,
        invokeObserver: (T) -> Unit
    ) {
        observe(lifecycleOwner) {
            runCatching { invokeObserver(it) }
        }
    }

    override fun onBack() {
        appViewModel().selectedTab().setValue(Tab.HOME)
    }


    private fun loadUserAd(
        positionId: Int,
        adWidth: Int = 0,
        adHeight: Int = 0,
        float: Boolean = false,
        showCloseBtn: Int = 0
    ) {
        KvCache.putBoolean("withdraw_float", false)
        loadAd(positionId, adWidth, adHeight, float, showCloseBtn)
        obtainWifiViewModel().loadReportData(Constants.AD_LOAD, positionId.toString(),
            AdContants.BASE_CONFIG)
    }
    fun loadUserAdWithoutCloseBtn(
        positionId: Int,
        adWidth: Int,
        adHeight: Int,
        float: Boolean
    ) {
        loadUserAd(positionId, adWidth, adHeight, float, 0)
    }
    fun loadSimpleTip(
        positionId: Int,
        showCloseBtn: Int = 0
    ) {
        loadUserAd(positionId, 0, 0, false, showCloseBtn)
    }
    private fun uiLoadState() {
        //请求广告专用
        mViewModel.adBean.observeSafely(this) {
            KvCache.putObject(StringDecoder.decode("ad_config", ""), it)
            Timber.i("广告返回xxxx:"+it?.let { col -> com.alibaba.fastjson.JSONObject.toJSONString(col) })
            when (it?.status) {
                AdStatus.STATUS_BIND -> {
                    if (it.customAdSdkConfigVO != null && it.customAdSdkConfigVO.isShowHaiBao) {
                        val random = (0..100).random()
                        when {
                            random > 60 -> {
                                it.customAdSdkConfigVO.adMode =
                                    AdContants.AD_MODE_DOUBLE_INCENTIVE
                                if (activity != null && !activity!!.isFinishing && isAdded) {
                                    loadUserAd(
                                        it.usePositionId,
                                        it.materialWidth,
                                        it.materialHeight,
                                        it.hasFloatAd,
                                        it.adType
                                    )
                                }

                            }
                            else -> {
                                if (activity != null && !activity!!.isFinishing && isAdded) {
                                    rebindAdData(it)
                                }
                            }
                        }
                    } else {
                        if (activity != null && !activity!!.isFinishing && isAdded) {
                            rebindAdData(it)
                        }
                    }
                }
                AdStatus.STATUS_LOAD -> {
                    when {
                        else -> {
                            if (activity != null && !activity!!.isFinishing && isAdded) {
                                loadUserAd(
                                    it.usePositionId,
                                    it.materialWidth,
                                    it.materialHeight,
                                    it.hasFloatAd,
                                    it.adType
                                )
                            }



                        }
                    }
                }
            }
        }
    }



    private fun rebindAdData(adBean: AdDataBean?) {
        adBean?.run {
            if (customAdSdkConfigVO != null) {
                customAdSdkConfigVO.adMode = AdContants.AD_MODE_LEVEL_2
            }
            loadAd(
                this.usePositionId,
                materialWidth,
                materialHeight,
                hasFloatAd,
                adType,
                customAdSdkConfigVO = customAdSdkConfigVO
            )
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
