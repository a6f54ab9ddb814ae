package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ToastUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.RtaBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentDtzzMineBinding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

class DtzzMineFragment : BaseFragment1<MineViewModel, FragmentDtzzMineBinding>(), WithdrawTipsDialog.OnBackCallback {
    private var balance2 = 0.0
    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null
    private var mineWithdrawBean: MineWithdrawBean? = null
    private var withdrawAdapter: MineWithdrawAdapter? = null
    private var videoReportResponse: VideoReportResponse? = null
    private var adScene = 0
    private var adRewardResponse: AdRewardResponse? = null
    private var bannerCount = 0
    private var adPlaceIndex = 0
    private var adVideoCount = 0
    private var rewardCount = 0
    private var baseYuanbaoNum = 0
    private var cashBalance = 0.0
    private var cashCount = 0
    private var balance = 0.0
    private var userLevel = 0
    private var withdrawEnabled = false
    private var lastToken: String? = null
    private var aliPayExtractEnabled = false
    private var lotteryDialog: IngotsLotteryDialog? = null
    private var wxLoginDialog: WxLoginDialog? = null
    private var hasRequested = false
    private var needWxLogin = false
    private var extractCardList: ArrayList<ExtractCards>? = null
    private var adRewardPending = false
    private val labelText = StringDecoder.decode("", "")
    private val configViewModel by lazy { getAppViewModel<RequestConfigViewModel>() }
    private val userInfoViewModel by lazy { getAppViewModel<RequestUserInfoModel>() }
    private val loginViewModel by lazy { getAppViewModel<RequestLoginViewModel>() }
    private val homeViewModel by lazy { getAppViewModel<RequestHomeViewModel>() }
    private val requestParams = mutableMapOf<String, String>()

    private fun onWithdrawConfigLoaded(fragment: DtzzMineFragment, bean: MineWithdrawBean) {
        fragment.mineWithdrawBean = bean
        val aliPayExtractSwitch = bean.aliPayExtractSwitch
        if (aliPayExtractSwitch) {
            if (bean.lowGiftYuanBaoActivitySwitch == 1) {
                if (FeatureFlags.instance.isEnabled()) {
                    val kvCache = KvCache.instance
                    if (kvCache.getBoolean(StringDecoder.decode("", ""))) {
                        fragment.mViewBind.aliPayWithdrawLayout.visibility = View.VISIBLE
                        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    } else {
                        fragment.mViewBind.aliPayWithdrawLayout.visibility = View.GONE
                    }
                    if (kvCache.getBoolean(StringDecoder.decode("", ""))) {
                        fragment.mViewBind.lowGiftLayout.visibility = View.VISIBLE
                    } else {
                        fragment.mViewBind.lowGiftLayout.visibility = View.GONE
                    }
                }
                fragment.mViewBind.aliPayTipLayout.visibility = View.GONE
                fragment.aliPayExtractEnabled = false
            } else {
                fragment.mViewBind.aliPayWithdrawLayout.visibility = View.VISIBLE
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                if (bean.todayAliPayStatus) {
                    fragment.aliPayExtractEnabled = false
                    fragment.mViewBind.aliPayTipLayout.visibility = View.GONE
                } else {
                    fragment.aliPayExtractEnabled = true
                    fragment.mViewBind.aliPayTipLayout.visibility = View.VISIBLE
                }
            }
        } else {
            fragment.mViewBind.aliPayWithdrawLayout.visibility = View.GONE
            fragment.mViewBind.aliPayTipLayout.visibility = View.GONE
            fragment.aliPayExtractEnabled = false
        }
        if (fragment.mineWithdrawBean?.redBagExtractCashButtonSwitch == 1) {
            fragment.mViewBind.redBagWithdrawLayout.visibility = View.VISIBLE
        } else {
            fragment.mViewBind.redBagWithdrawLayout.visibility = View.GONE
        }
    }

    private fun fetchRtaStatus(token: String) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        getRequestConfigViewModel().requestRtaStatus(object : RequestConfigViewModel.RtaStatusCallback {
            override fun onFailed(message: String?) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }

            override fun onSuccess(bean: RtaBean?) {
                requestParams.clear()
                requestParams[StringDecoder.decode("", "")] = token
                requestParams[StringDecoder.decode("", "")] = bean?.rtaStatus.toString()
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), requestParams)
                requestParams[StringDecoder.decode("", "")] = bean?.rtaStatus.toString()
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), requestParams)
            }
        })
    }

    private fun handleAdReward(amount: Double, videoCount: Int, scene: Int, placeIndex: Int) {
        balance = amount
        adVideoCount = videoCount
        adScene = scene
        adPlaceIndex = placeIndex
        if (placeIndex == 1) {
            if (!KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                if (!AppStateHelper.instance.checkCachedFlag()) {
                    requestParams.clear()
                    requestParams[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), requestParams)
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                } else {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    requestParams.clear()
                    requestParams[StringDecoder.decode("", "")] = YoYoApplication.getAppInstance().getRtaType().toString()
                    requestParams[StringDecoder.decode("", "")] = if (videoCount == 3) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), requestParams)
                    getUserInfoModel().getLiveData().observe(this) { bean -> launchAliSign(this@DtzzMineFragment,bean) }
                }
            } else if (AdConfigManager.getInstance().findAdConfig(41) == null) {
                requestWithdraw(amount, videoCount, scene, placeIndex)
            } else {
                showWithdrawProgress(41, 0)
            }
        } else if (KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
            if (AdConfigManager.getInstance().findAdConfig(41) == null) {
                requestWithdraw(amount, videoCount, scene, placeIndex)
            } else {
                showWithdrawProgress(41, 0)
            }
        } else {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            hasRequested = true
            needWxLogin = true
            WechatLogin.instance.loginWithWechat(requireActivity())
        }
    }

    private fun handleLoginResult(loginType: Int) {
        if (loginType == 1) {
            getUserInfoModel().getLiveData().observe(this) { bean -> handleAliSign(this@DtzzMineFragment,bean) }
        } else {
            hasRequested = true
            needWxLogin = false
            WechatLogin.instance.loginWithWechat(requireActivity())
        }
    }

    private fun getLoginViewModel(): RequestLoginViewModel = loginViewModel

    private fun showWxLoginDialog() {
        wxLoginDialog?.dismiss()
        wxLoginDialog = WxLoginDialog(requireContext(), object : WxLoginDialog.LoginCallback {
            override fun onAlipayLogin() {
                handleLoginResult(1)
            }

            override fun onWxLogin() {
                handleLoginResult(2)
            }
        })
        wxLoginDialog?.show()
    }

    private fun animateCoinTransfer(layout: RelativeLayout, startView: ImageView, endView: ImageView, index: Int, count: Int) {
        layout.visibility = View.VISIBLE
        val startPos = getLocationOnScreen2(startView)!!
        val endPos = getLocationOnScreen2(endView)!!
        val animatorX = ObjectAnimator.ofFloat(startView, StringDecoder.decode("", ""), startPos[0].toFloat(), endPos[0].toFloat()).apply { duration = 1180 }
        val animatorY = ObjectAnimator.ofFloat(startView, StringDecoder.decode("", ""), startPos[1].toFloat(), endPos[1].toFloat()).apply { duration = 1180 }
        val animatorSet = AnimatorSet().apply { playTogether(animatorX, animatorY) }
        animatorSet.start()
        animatorSet.addListener(CoinAnimatorListener(index, layout, startView))
    }

    private fun onAdRewardLoaded(fragment: DtzzMineFragment, response: AdRewardResponse) {
        fragment.adRewardResponse = response
        fragment.adRewardPending = false
        if (response.yuanBao != 0) {
            fragment.mViewBind.rewardIngotsText.text = "+" + (response.userHaveYuanBaoNum - fragment.baseYuanbaoNum)
            if (response.adPlace == 22 || response.adPlace == 77) {
                if (response.scene == 4) {
                    fragment.cashBalance = AppStateHelper.instance.getCachedCash()
                    fragment.getHomeViewModel().reportAdReward(fragment.cashBalance, response.yuanBao,
                        response.userHaveYuanBaoNum - response.yuanBao, 4)
                    RxTimer.delay(2500L).subscribe({ l -> onDelayElapsed(fragment, l) }, { e -> swallowErrorTwo(e) })
                } else {
                    fragment.adRewardPending = true
                    if (response.adPlace == 22 || response.adPlace == 77) {
                        fragment.getHomeViewModel().reportAdReward(fragment.cashBalance, response.yuanBao,
                            fragment.baseYuanbaoNum, 3)
                    }
                }
            }
        }
    }



}
