package com.peltenia.ptphoto.ui.fragment.me.wifi

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.AliSignBean
import com.peltenia.ptphoto.data.model.bean.CommonWithdrawlUserDataBean
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.WithdrawlRandowResultBean
import com.peltenia.ptphoto.databinding.FragmentWifiWithdrawlBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.adapter.WifiWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WifiSelectWithdrawlTypeDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.TextStyleUtils
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

class WifiWithdrawlFragment :
    BaseFragment1<MineViewModel, FragmentWifiWithdrawlBinding>(), WithdrawTipsDialog.OnBackCallback {

    private var hasLoaded: Boolean = false
    private lateinit var withdrawAdapter: WifiWithdrawAdapter
    private var lowGiftBean: LowGiftYuanBaoBean? = null
    private var selectedMoney: Double = 0.0
    private var cashAmount: Double = 0.0//可兑现金额
    private var payType: Int = 0
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var adRewardResponse: AdRewardResponse? = null
    private var retryCount: Int = 0
    private var bonusAmount: Double = 0.0
    private var amount: Double = 0.0
    private var selectTypeDialog: WifiSelectWithdrawlTypeDialog? = null
    private var adVideoFlag: Boolean = false
    private var dialogLevel: Int = 0
    private var adStep: Int = 0
    private var dialogShowing = false
    private var hasReward = false
    private var autoWithdraw = false
    private var firstLoad = false
    private var balance = 0.0
    private var currentTurn = 0
    @JvmField
    var viewCache35: MutableMap<Int, View> = mutableMapOf()
    private val userInfoViewModel: Lazy<RequestUserInfoModel> = viewModels()
    private val userInfoModelLazy: Lazy<RequestConfigViewModel> = viewModels()
    private fun checkLoginAndObserve() {
        if (!AppStateHelper.checkCachedFlag()) {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("",""))
            SoundManager.playSound(20)
        } else {
            getUserInfoViewModel().aliSignData().observe(this) { aliSignBean ->
                openAliSignPay(aliSignBean)
            }
        }
    }
    private fun getConfigViewModel(): RequestConfigViewModel = userInfoModelLazy.value

    private val wifiViewModel: Lazy<RequestWifiViewModel> = viewModels()

    private val homeViewModel: Lazy<RequestHomeViewModel> = viewModels()

    private val paramMap: MutableMap<String, String> = LinkedHashMap()
    private var lastCode: Int = 0

    /**
     * 显示广告
     */
    private fun showWithdrawAd() {
        val configBean = AdConfigManager.getInstance().findAdConfig(12)
        configBean?.apply {
            AdHelper.showAd(mActivity, this, null)
        }
    }
    companion object {

        private fun applyWithdrawUserData(
            fragment: WifiWithdrawlFragment,
            bean: CommonWithdrawlUserDataBean?
        ) {
            if (bean != null) {
                if (bean.have > 0) {
                    KvCache.putDouble(StringDecoder.decode("",""), bean.have)
                    fragment.cashAmount = bean.have
                    fragment.mViewBind.haveLayout.visibility = View.VISIBLE
                    val placeholder = StringDecoder.decode("","")
                    val suffix = StringDecoder.decode("","")
                    val haveStr = "${placeholder}${bean.have}${suffix}"
                    fragment.mViewBind.haveText.text =
                        TextStyleUtils.highlightText(
                            haveStr,
                            bean.have.toString(),
                            Color.parseColor(StringDecoder.decode("","")),
                            null
                        )
                } else {
                    fragment.mViewBind.haveLayout.visibility = View.GONE
                }
            }
        }

        private fun handleAdReward(fragment: WifiWithdrawlFragment, adRewardResponse: AdRewardResponse) {
            fragment.adRewardResponse = adRewardResponse
            fragment.dialogShowing = false
            fragment.dialogShowing = true
            // 广告位 104 不标记弹窗
            if (adRewardResponse.adPlace == 104) {
                fragment.dialogShowing = false
            }
            fragment.getHomeViewModel().addYuanBao(adRewardResponse.yuanBao, fragment.dialogLevel, 2)
        }
        private fun refreshWifiData(fragment: WifiWithdrawlFragment, b: Boolean) {
            fragment.obtainWifiViewModel().refreshWithdrawInfo()
            fragment.obtainWifiViewModel().refreshWithdrawConfig()
        }

        private fun onWithdrawSuccess(
            fragment: WifiWithdrawlFragment, bean: WithdrawlRandowResultBean) {
            bean.let {
                if (fragment.selectTypeDialog != null) {
                    fragment.selectTypeDialog?.dismiss()
                }
                fragment.getUserInfoViewModel().refreshUserInfo()
                fragment.obtainWifiViewModel().refreshUserData()
                fragment.obtainWifiViewModel().refreshRewardData()
            }
        }
        private fun updateAnimatedAmount(view: TextView, animator: ValueAnimator) {
            val animatedValue = animator.animatedValue.toString().toDouble()
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("",""), StringDecoder.decode("","") + animatedValue)
            view.text = TextFormatter.formatFloor(animatedValue.toDouble()) + ""
        }

        private fun startAlipayAuth(
            fragment: WifiWithdrawlFragment,
            bean: AliSignBean
        ) {
            AlipayAuthHelper.authenticate(
                fragment.requireActivity(),
                bean.url,
                object : AlipayAuthHelper.AuthCallback {
                    override fun onResult(success: Boolean, result: PayResult?) {
                        fragment.getLoginViewModel().submitAuthCode(result?.authCode.toString(), 1)
                        fragment.setUserIdText(StringDecoder.decode("",""))
                    }

                    override fun onError(code: String, msg: String) {
                        fragment.paramMap.clear()
                        fragment.paramMap[StringDecoder.decode("","")] = StringDecoder.decode("","")
                        if (code.contains(StringDecoder.decode("",""))) {
                            AppStatsUtil.trackEventWithParams(StringDecoder.decode("",""), fragment.paramMap)
                        }else{
                            AppStatsUtil.trackEventWithParams(StringDecoder.decode("",""), fragment.paramMap)
                        }
                    }
                }
            )
        }
    }

}
